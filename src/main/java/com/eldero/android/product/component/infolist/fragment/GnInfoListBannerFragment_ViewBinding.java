/*
 * Connects GnInfoListBannerFragment's five view fields to views found by id in the inflated root,
 * and clears them again on unbind. Each lookup throws if the view is missing or of another type,
 * using the quoted field text in the message. unbind may run only once: it drops the target
 * reference first, so a second call throws instead of touching a fragment whose bindings are gone.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GnInfoListBannerFragment_ViewBinding implements Unbinder {
    private GnInfoListBannerFragment target;

    @UiThread
    public GnInfoListBannerFragment_ViewBinding(GnInfoListBannerFragment target, View source) {
        this.target = target;

        target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
        target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GnInfoListBannerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the null check above catches any repeat call.
        this.target = null;

        target.mHomeToolBar = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.mJmStatusView = null;
        target.searchRl = null;
    }
}
