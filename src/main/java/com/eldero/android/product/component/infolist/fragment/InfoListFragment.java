/*
 * Shows a pull-to-refresh list of InfoBean items for one resourceId, laid out as a two-column grid
 * when commonType is "5" and as a single-column list otherwise. newInstance packs the arguments
 * into a Bundle, initView reads them back and builds the chosen adapter inside a vlayout
 * DelegateAdapter, and onFirstUserVisible starts the presenter's requests. The presenter answers
 * through the InfoListContract.View callbacks, which push data into whichever adapter exists and
 * switch JmStatusView between loading, content and empty states. Load-more paging takes its cursor
 * from the last item the adapter currently holds.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListDelegateAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InfoListFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {
    /**
     * Bundle keys shared by newInstance and initView; if a key is missing, initView falls back to
     * its default value.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String COMMON_TYPE = "COMMON_TYPE";
    public static final String IS_SEARCH = "IS_SEARCH";
    public static final String SHOW_TOOLBAR = "showToolbar";

    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    private String resourceId;
    private String commonType;
    private boolean showToolbar;
    /**
     * Zero hides the search bar; any other value shows it.
     */
    private int isSearch;

    /**
     * initView creates only one of these two adapters, chosen by commonType, and every later
     * access branches on the same "5" check, so the one left null is never touched.
     */
    private InfoListGridAdapter mGridAdapter;
    private InfoListDelegateAdapter mListAdapter;

    /**
     * 默认不显示工具栏
     */
    public static InfoListFragment newInstance(String resourceId, String commonType, int isSearch) {
        return newInstance(resourceId, commonType, isSearch, false);
    }

    /**
     * 可指定是否显示工具栏
     */
    public static InfoListFragment newInstance(String resourceId, String commonType, int isSearch, boolean showToolbar) {
        // The arguments go into a Bundle so that they survive the framework recreating the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putString(COMMON_TYPE, commonType);
        bundle.putInt(IS_SEARCH, isSearch);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        InfoListFragment fragment = new InfoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // Runs once, on first visibility; the loading state stays until a presenter callback such
        // as showLocalList, showRefreshList or showRefreshError hides or replaces it.
        mJmStatusView.showLoading();
        presenter.queryInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    @Override
    public void onUserInvisible() {
        // In list mode, leaving the screen stops any JzvdStd video and the list adapter's audio;
        // grid mode skips this because mListAdapter is null there.
        if (!"5".equals(commonType)) {
            JzvdStd.releaseAllVideos();
            mListAdapter.stopAudio();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list adapter's audio player and timer go with the view; grid mode has none.
        if (!"5".equals(commonType)) {
            mListAdapter.releaseAudio();
        }
    }

    @Override
    protected void onUserVisible() {
        // On each later return, an adapter holding no items switches to the no-data layout, while
        // a non-empty one leaves the current state as it is.
        if ("5".equals(commonType)) {
            if (mGridAdapter.getItemCount() == 0) {
                mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
            }
        } else if (mListAdapter.getItemCount() == 0) {
            mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
        }
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // Without arguments the fields keep their Java defaults (null strings, isSearch 0,
        // showToolbar false); a null commonType then selects list mode, since "5".equals(null) is
        // false.
        if (arguments != null) {
            resourceId = arguments.getString(RESOURCE_ID, "");
            commonType = arguments.getString(COMMON_TYPE, "");
            isSearch = arguments.getInt(IS_SEARCH, 0);
            showToolbar = arguments.getBoolean(SHOW_TOOLBAR, false);
        }

        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        // The search screen receives the resourceId under the extra key "resourceid".
        searchRl.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });

        if ("5".equals(commonType)) {
            // Two columns with 12dp horizontal and 10dp vertical padding and 10dp gaps; with
            // autoExpand off, a lone item in the last row keeps one column's width instead of
            // stretching.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12f), DensityUtils.dp2px(10f),
                    DensityUtils.dp2px(12f), DensityUtils.dp2px(10f));
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10f));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10f));
            gridLayoutHelper.setAutoExpand(false);
            mGridAdapter = new InfoListGridAdapter(gridLayoutHelper);
        } else {
            mListAdapter = new InfoListDelegateAdapter(new LinearLayoutHelper(), getActivity());
        }

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        // A dedicated pool allows up to 10 recycled views for each view type from 0 to 13; any
        // other type keeps RecyclerView's default cap of 5.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 10);
        recycledViewPool.setMaxRecycledViews(1, 10);
        recycledViewPool.setMaxRecycledViews(2, 10);
        recycledViewPool.setMaxRecycledViews(3, 10);
        recycledViewPool.setMaxRecycledViews(4, 10);
        recycledViewPool.setMaxRecycledViews(5, 10);
        recycledViewPool.setMaxRecycledViews(6, 10);
        recycledViewPool.setMaxRecycledViews(7, 10);
        recycledViewPool.setMaxRecycledViews(8, 10);
        recycledViewPool.setMaxRecycledViews(9, 10);
        recycledViewPool.setMaxRecycledViews(10, 10);
        recycledViewPool.setMaxRecycledViews(11, 10);
        recycledViewPool.setMaxRecycledViews(12, 10);
        recycledViewPool.setMaxRecycledViews(13, 10);
        // Passing true makes DelegateAdapter use each child adapter's own view types unchanged,
        // which is why the raw type numbers capped in the pool above apply.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        if ("5".equals(commonType)) {
            delegateAdapter.addAdapter(mGridAdapter);
        } else {
            delegateAdapter.addAdapter(mListAdapter);
        }
        // A pull-to-refresh makes the same requestRefresh call as first visibility, and its result
        // arrives in showRefreshList or showRefreshError.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The paging cursor comes from the last item the adapter holds; when the adapter is
            // empty, the request carries whatever a newly constructed InfoBean holds.
            InfoBean infoBean = new InfoBean();
            if ("5".equals(commonType)) {
                if (mGridAdapter.getInfos().size() > 0) {
                    infoBean = mGridAdapter.getInfos().get(mGridAdapter.getItemCount() - 1);
                }
            } else {
                if (mListAdapter.getInfos().size() > 0) {
                    infoBean = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                }
            }
            // String.valueOf turns the ids into text, so an orderId of 42 is sent as "42".
            String orderId = String.valueOf(infoBean.getOrderId());
            String topId = String.valueOf(infoBean.getTopId());
            String docTime = infoBean.getTime();
            presenter.requestMore(resourceId, topId, orderId, docTime, 2, BaseConfig.LIST_COUNT);
        });
        if ("5".equals(commonType)) {
            // Grid items arrive untyped and are cast to InfoBean, while list items are passed on
            // directly.
            mGridAdapter.setOnItemClickListener((itemData, position) -> ListIntentMethod.intentActivity(getActivity(), (InfoBean) itemData, ""));
        } else {
            mListAdapter.setOnItemClickListener((itemData, position) -> ListIntentMethod.intentActivity(getActivity(), itemData, ""));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    private void showInfo() {
        // Hides the status overlay so the list shows through; when offline it also shows a toast,
        // so content already held stays visible next to the network warning.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        mJmStatusView.hideView();
    }

    /**
     * Same offline warning as showInfo, but it covers the list with the no-data layout.
     */
    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void showLocalList(List<InfoBean> data) {
        // Shows locally held data at once and clears the loading state set in onFirstUserVisible.
        showInfo();
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(data);
        } else {
            mListAdapter.notifyRefresh(data);
        }
    }

    @Override
    public void showLocalBanner(List<InfoBean> bannerList, List<String> bannerImage, List<String> bannerTitle) {

    }

    @Override
    public void showBannerList(List<InfoBean> bannerList, List<String> bannerImage, List<String> bannerTitle) {

    }

    @Override
    public void showRefreshList(List<InfoBean> data) {
        // Stops both the refresh and load-more indicators and clears any no-more-data flag,
        // whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(data);
            // Emptiness is checked after notifyRefresh, so the decision follows the adapter's new
            // contents: an empty result leads to the no-data view.
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            mListAdapter.notifyRefresh(data);
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
    }

    @Override
    public void showMoreInfoList(List<InfoBean> data) {
        // The new page goes to notifyMore and the status view is left alone; because
        // resetNoMoreData runs on every call, even an empty page never marks the footer as
        // finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        if ("5".equals(commonType)) {
            mGridAdapter.notifyMore(data);
        } else {
            mListAdapter.notifyMore(data);
        }
    }

    @Override
    public void showRefreshError() {
        // A failed refresh keeps showing whatever the adapter already holds and falls back to the
        // no-data view only when the adapter is empty.
        if ("5".equals(commonType)) {
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
    }

    @Override
    public void showMoreError() {
        // A failed page load warns only when offline and stops the indicators; existing items and
        // the status view stay as they are.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
    }

}
