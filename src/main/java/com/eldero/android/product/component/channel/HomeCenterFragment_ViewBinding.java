/*
 * Looks up HomeCenterFragment's four bound views in the given root view by id and assigns them to
 * its fields, then sets those fields back to null on unbind.
 */
package com.eldero.android.product.component.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmLoadingView;
import com.eldero.android.product.R;

public class HomeCenterFragment_ViewBinding implements Unbinder {
    private HomeCenterFragment target;

    @UiThread
    public HomeCenterFragment_ViewBinding(HomeCenterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type. The
        // quoted field name is used in that error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.home_bottom_ll, "field 'bottomLl'", LinearLayout.class);
        target.homePb = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'homePb'", JmLoadingView.class);
        target.reloadTv = Utils.findRequiredViewAsType(source, R.id.home_reload_tv, "field 'reloadTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCenterFragment target = this.target;
        // Unbinding works once. The target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.bottomLl = null;
        target.homePb = null;
        target.reloadTv = null;
    }
}
