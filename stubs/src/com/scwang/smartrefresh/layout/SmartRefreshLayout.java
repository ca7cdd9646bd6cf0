// Working replacement for SmartRefreshLayout 1.x: the app's class name on the served refresh-layout-kernel 2.0.6, which does all the work.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
    static {
        // 1.x fell back to its own header and footer; 2.x has none, and without them neither
        // pull-to-refresh nor load-more runs.
        setDefaultRefreshHeaderCreator((c, l) -> new com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper(new android.view.View(c)));
        setDefaultRefreshFooterCreator((c, l) -> new com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper(new android.view.View(c)));
    }

    @Override
    protected void onAttachedToWindow() {
        // As in 1.x, the fallback footer does not switch load-more on.
        boolean load = mEnableLoadMore, fallback = getRefreshFooter() == null;
        super.onAttachedToWindow();
        if (fallback) mEnableLoadMore = load;
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
