/*
 * Binds SearchActivity's view fields by looking up each id in a source view and casting it to the
 * field's type, then clears them all again in unbind. Each constructor fills all fifteen fields,
 * and unbind nulls the same set.
 */
package com.eldero.android.product.component.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // The one-argument constructor searches the window's decor view, so the activity's content
        // view must already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has a different type.
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.search_cancel_tv, "field 'cancelTv'", TextView.class);
        target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", JmEditText.class);
        target.resultSv = Utils.findRequiredViewAsType(source, R.id.result_content_sv, "field 'resultSv'", NestedScrollView.class);
        target.workLl = Utils.findRequiredViewAsType(source, R.id.search_work_ll, "field 'workLl'", LinearLayout.class);
        target.workRv = Utils.findRequiredViewAsType(source, R.id.search_work_rv, "field 'workRv'", RecyclerView.class);
        target.workMoreTv = Utils.findRequiredViewAsType(source, R.id.search_work_more, "field 'workMoreTv'", TextView.class);
        target.infoLl = Utils.findRequiredViewAsType(source, R.id.search_info_ll, "field 'infoLl'", LinearLayout.class);
        target.infoRv = Utils.findRequiredViewAsType(source, R.id.search_info_rv, "field 'infoRv'", RecyclerView.class);
        target.infoMoreTv = Utils.findRequiredViewAsType(source, R.id.search_info_more, "field 'infoMoreTv'", TextView.class);

        target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'clearTv'", TextView.class);
        target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
        target.historyFl = Utils.findRequiredViewAsType(source, R.id.search_history_flowlayout, "field 'historyFl'", TagFlowLayout.class);
        target.hotLl = Utils.findRequiredViewAsType(source, R.id.hot_ll, "field 'hotLl'", LinearLayout.class);
        target.hotFl = Utils.findRequiredViewAsType(source, R.id.search_hot_flowlayout, "field 'hotFl'", TagFlowLayout.class);
        target.loadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'loadingRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the null check above catches any later call.
        this.target = null;

        target.cancelTv = null;
        target.keywordEdit = null;
        target.resultSv = null;
        target.workLl = null;
        target.workRv = null;
        target.workMoreTv = null;
        target.infoLl = null;
        target.infoRv = null;
        target.infoMoreTv = null;

        target.clearTv = null;
        target.historyLl = null;
        target.historyFl = null;
        target.hotLl = null;
        target.hotFl = null;
        target.loadingRl = null;
    }
}
