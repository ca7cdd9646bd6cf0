/*
 * Wires a voice row's views into an InfoListDelegateAdapter.VoiceHolder: title, time and cover
 * image, plus the clickable audio container, the play-state icon and the duration text that the
 * adapter's playback code updates. ButterKnife.bind in the holder's constructor finds this class
 * by the holder's binary name plus _ViewBinding.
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

public class InfoListDelegateAdapter$VoiceHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.VoiceHolder target;

  /**
   * rl_iv_audio must be a RelativeLayout, because findRequiredViewAsType casts to the requested
   * class. Any missing or mistyped view throws IllegalStateException naming the quoted field.
   */
  @UiThread
  public InfoListDelegateAdapter$VoiceHolder_ViewBinding(InfoListDelegateAdapter.VoiceHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.rl_iv_audio = Utils.findRequiredViewAsType(source, R.id.rl_iv_audio, "field 'rl_iv_audio'", RelativeLayout.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.longtime = Utils.findRequiredViewAsType(source, R.id.audio_longtime, "field 'longtime'", TextView.class);
  }

  /**
   * Clears all six references once. A repeated call throws. Note that a timer task started by the
   * adapter may still hold the duration view independently of this field.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.VoiceHolder target = this.target;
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
