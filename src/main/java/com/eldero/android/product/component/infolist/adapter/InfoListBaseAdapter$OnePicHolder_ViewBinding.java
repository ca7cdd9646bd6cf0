/*
 * Binds a single-picture row: the constructor looks up title, time, source and image views by id
 * and stores them in a OnePicHolder, and unbind nulls them again. The holder serves both left- and
 * right-picture layouts, so both must carry these four ids.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListBaseAdapter$OnePicHolder_ViewBinding implements Unbinder {
  private InfoListBaseAdapter.OnePicHolder target;

  @UiThread
  public InfoListBaseAdapter$OnePicHolder_ViewBinding(InfoListBaseAdapter.OnePicHolder target,
      View source) {
    this.target = target;

    // Required lookup: fails with an exception naming the field if the id is absent.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before nulling fields; a second unbind finds null and throws.
    InfoListBaseAdapter.OnePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView = null;
  }
}
