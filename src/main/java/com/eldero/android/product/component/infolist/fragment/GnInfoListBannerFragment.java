/*
 * Shows a pull-to-refresh, pageable list of info items with a banner block pinned at its top, both
 * loaded through an InfoListPresenter. On first visibility and on each pull, it requests the
 * banner feed for bannerId and the item feed for resourceId. Results return through the
 * InfoListContract.View callbacks, which fill a GnInfoListDelegateAdapter and an InfoBannerAdapter
 * stacked in one vlayout DelegateAdapter. Further pages are requested from the last item's ids and
 * time. The status view switches between loading, content and empty depending on whether the list
 * or the banner holds data, and leaving the screen stops video and list audio.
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.GnInfoListDelegateAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoBannerAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GnInfoListBannerFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {
    /**
     * Argument keys written by newInstance; initView reads them back under the same names.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String IS_SEARCH = "IS_SEARCH";
    public static final String BANNER_ID = "BANNER_ID";
    public static final String SHOW_TOOLBAR = "showToolbar";

    private String resourceId;
    private String bannerId;
    /**
     * Zero hides the search bar; any other value shows it.
     */
    private int isSearch;
    private boolean showToolbar;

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

    private DelegateAdapter delegateAdapter;
    private InfoBannerAdapter mBannerAdapter;
    private GnInfoListDelegateAdapter mListAdapter;
    /**
     * Banner items as last delivered by a banner callback. A banner click indexes into it by
     * position, and the empty checks count it as content. It is null until the first banner
     * result.
     */
    private List<InfoBean> bannerList;

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    /**
     * Short form: toolbar hidden and an empty type string.
     */
    public static GnInfoListBannerFragment newInstance(String resourceid, String bannerid, int isSearch) {
        return newInstance(resourceid, bannerid, isSearch, false, "");
    }

    public static GnInfoListBannerFragment newInstance(String resourceid, String bannerid, int isSearch, boolean showToolbar, String type) {
        GnInfoListBannerFragment fragment = new GnInfoListBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceid);
        bundle.putString(BANNER_ID, bannerid);
        bundle.putInt(IS_SEARCH, isSearch);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Shows the loading state, then sends the banner and list refresh requests. The two requests
     * differ in id, count and the boolean flag, and their results arrive in the show callbacks
     * below.
     */
    @Override
    protected void onFirstUserVisible() {
        mJmStatusView.showLoading();
        presenter.requestGnRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.requestGnRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    @Override
    public void onUserInvisible() {
        JzvdStd.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    /**
     * Releases the list audio's player and timer with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListAdapter.releaseAudio();
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads the arguments and wires the views, adapters and refresh listeners. It must run before
     * any presenter callback, since those callbacks use mListAdapter, mBannerAdapter and
     * delegateAdapter.
     */
    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: null ids, isSearch 0 and no toolbar.
        // getString also yields null for a missing key.
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID);
            bannerId = bundle.getString(BANNER_ID);
            isSearch = bundle.getInt(IS_SEARCH, 0);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, false);
        }

        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        // The search page receives the current resourceId under the "resourceid" extra.
        searchRl.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });

        mListAdapter = new GnInfoListDelegateAdapter(new LinearLayoutHelper(), getActivity());
        // Only the list adapter is added below; the banner adapter joins at index 0 once banner
        // data arrives.
        mBannerAdapter = new InfoBannerAdapter(new SingleLayoutHelper(), "7");
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        // A fresh pool caps each view type from 0 to 15 at ten kept views, above RecyclerView's
        // default of five, so scrolled-off rows are reused instead of re-inflated. Types outside
        // that range keep the default.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 10);
        viewPool.setMaxRecycledViews(5, 10);
        viewPool.setMaxRecycledViews(6, 10);
        viewPool.setMaxRecycledViews(7, 10);
        viewPool.setMaxRecycledViews(8, 10);
        viewPool.setMaxRecycledViews(9, 10);
        viewPool.setMaxRecycledViews(10, 10);
        viewPool.setMaxRecycledViews(11, 10);
        viewPool.setMaxRecycledViews(12, 10);
        viewPool.setMaxRecycledViews(13, 10);
        viewPool.setMaxRecycledViews(14, 10);
        viewPool.setMaxRecycledViews(15, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        delegateAdapter.addAdapter(mListAdapter);

        // A pull repeats both first-load requests, so the banner and the list are replaced
        // together.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.requestGnRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
            presenter.requestGnRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        });

        // Pages from the last item shown: its order id, top id and time form the cursor for the
        // next page. With an empty list no request is sent.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mListAdapter.getInfos().size() > 0) {
                InfoBean infoBean = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                String orderId = String.valueOf(infoBean.getOrderId());
                String topId = String.valueOf(infoBean.getTopId());
                String time = infoBean.getTime();
                presenter.requestGnMore(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
            }
        });

        // The position indexes bannerList, so the banner adapter's positions must match the list
        // last stored by a banner callback.
        mBannerAdapter.setOnBannerClickListener(position -> ListIntentMethod.GnintentActivity(getActivity(), bannerList.get(position), ""));

        mListAdapter.setOnItemClickListener((infoBean, position) -> ListIntentMethod.GnintentActivity(getActivity(), infoBean, ""));
    }

    /**
     * Both helpers toast a network error when offline. showInfo then hides the status view to
     * reveal the content, and showNodata shows the no-data layout.
     */
    private void showInfo() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        mJmStatusView.hideView();
    }

    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void showLocalList(List<InfoBean> listLocalList) {
        showInfo();
        mListAdapter.notifyRefresh(listLocalList);
    }

    @Override
    public void showLocalBanner(List<InfoBean> bannerList, List<String> bannerImage, List<String> bannerTitle) {
        showInfo();
        this.bannerList = bannerList;
        delegateAdapter.addAdapter(0, mBannerAdapter);
        mBannerAdapter.notifyRefresh(bannerImage, bannerTitle);
    }

    @Override
    public void showRefreshList(List<InfoBean> listRefreshList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        mListAdapter.notifyRefresh(listRefreshList);
        if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0 || bannerList != null && bannerList.size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreInfoList(List<InfoBean> listMoreList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        mListAdapter.notifyMore(listMoreList);
    }

    @Override
    public void showBannerList(List<InfoBean> bannerList, List<String> bannerImage, List<String> bannerTitle) {
        this.bannerList = bannerList;
        if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0 || this.bannerList != null && this.bannerList.size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
        // Removing before adding keeps exactly one banner adapter at the top across repeated
        // refreshes.
        delegateAdapter.removeAdapter(mBannerAdapter);
        delegateAdapter.addAdapter(0, mBannerAdapter);
        mBannerAdapter.notifyRefresh(bannerImage, bannerTitle);
    }

    @Override
    public void showRefreshError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0 || bannerList != null && bannerList.size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreError() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }
}
