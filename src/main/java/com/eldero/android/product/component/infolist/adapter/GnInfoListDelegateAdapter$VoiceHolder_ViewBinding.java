/*
 * Fills the audio row holder's six views from the row view: title, time, picture, the tappable
 * audio area, its state icon and the duration text. unbind nulls them again. The holder's
 * ButterKnife.bind call reaches this class by name.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GnInfoListDelegateAdapter$VoiceHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.VoiceHolder target;

  /**
   * The tap area is cast to RelativeLayout and the state icon to ImageView. If a type does not
   * match or an id is missing, binding throws with the field name.
   */
  @UiThread
  public GnInfoListDelegateAdapter$VoiceHolder_ViewBinding(
      GnInfoListDelegateAdapter.VoiceHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.rl_iv_audio = Utils.findRequiredViewAsType(source, R.id.rl_iv_audio, "field 'rl_iv_audio'", RelativeLayout.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.longtime = Utils.findRequiredViewAsType(source, R.id.audio_longtime, "field 'longtime'", TextView.class);
  }

  /**
   * Clearing the target first makes a second call throw. Overrides must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.VoiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.mImageView = null;
    target.rl_iv_audio = null;
    target.iv_audio = null;
    target.longtime = null;
  }
}
