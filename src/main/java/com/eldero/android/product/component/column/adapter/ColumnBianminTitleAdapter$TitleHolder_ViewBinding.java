/*
 * Finds the four views of one ColumnBianminTitleAdapter.TitleHolder row and stores them in the
 * holder's fields, and unbind clears them. ButterKnife.bind in the holder's constructor reaches
 * this class. Each instance can be unbound once; a second call throws IllegalStateException.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnBianminTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
    private ColumnBianminTitleAdapter.TitleHolder target;

    @UiThread
    public ColumnBianminTitleAdapter$TitleHolder_ViewBinding(ColumnBianminTitleAdapter.TitleHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if column_bianmin_title_item lacks the id or holds
        // another widget type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
        target.lightapp_item_image = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'lightapp_item_image'", ImageView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_view_amount, "field 'tv_amount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColumnBianminTitleAdapter.TitleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first lets the check above reject any repeated unbind.
        this.target = null;

        target.titleTv = null;
        target.lightapp_item_image = null;
        target.tv_more = null;
        target.tv_amount = null;
    }
}
