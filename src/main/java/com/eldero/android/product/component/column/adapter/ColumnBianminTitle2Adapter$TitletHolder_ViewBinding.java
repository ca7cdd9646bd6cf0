/*
 * Finds the six views of one ColumnBianminTitle2Adapter.TitletHolder row in the inflated layout
 * and stores them in the holder's fields, and unbind clears them again. ButterKnife.bind in the
 * holder's constructor reaches this class, so the constructor always runs before unbind. Only one
 * unbind call is allowed per instance.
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

public class ColumnBianminTitle2Adapter$TitletHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ColumnBianminTitle2Adapter.TitletHolder target;

    @UiThread
    public ColumnBianminTitle2Adapter$TitletHolder_ViewBinding(ColumnBianminTitle2Adapter.TitletHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is missing from the layout or
        // the view has another type, so column_bianmin_title2_item must contain all six ids with
        // these widget types.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
        target.title2Tv = Utils.findRequiredViewAsType(source, R.id.column_title2_tv, "field 'title2Tv'", TextView.class);
        target.lightapp_item_image = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'lightapp_item_image'", ImageView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.tv_more2 = Utils.findRequiredViewAsType(source, R.id.tv_more2, "field 'tv_more2'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_view_amount, "field 'tv_amount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColumnBianminTitle2Adapter.TitletHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind stop at the null check above.
        this.target = null;

        target.titleTv = null;
        target.title2Tv = null;
        target.lightapp_item_image = null;
        target.tv_more = null;
        target.tv_more2 = null;
        target.tv_amount =null;
    }
}
