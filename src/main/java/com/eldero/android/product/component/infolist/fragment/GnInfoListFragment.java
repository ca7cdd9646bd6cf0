/*
 * Shows a pull-to-refresh, pageable list of info items for one resourceId, laid out either as a
 * two-column grid when the common type is "5" or as a single-column list otherwise. initView picks
 * one adapter by commonType, and every callback branches on the same test, so exactly one of
 * mGridAdapter and mListAdapter is set and only that one is used. Refreshes and page loads go
 * through an InfoListPresenter and return through the InfoListContract.View callbacks. Those
 * callbacks fill the adapter and switch the status view between loading, content and empty. In
 * list mode, leaving the screen stops video and audio, and destroying the view releases the audio.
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
import com.eldero.android.product.component.infolist.adapter.GnInfoListDelegateAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GnInfoListFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View{
    public static final String RESOURCE_ID = "RESOURCE_ID";
    /**
     * Chooses the layout: "5" gives the grid, and anything else, including a missing value, gives
     * the list.
     */
    public static final String COMMON_TYPE = "COMMON_TYPE";
    public static final String IS_SEARCH = "IS_SEARCH";
    public static final String SHOW_TOOLBAR = "showToolbar";

    private String resourceId;
    private String commonType;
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

    /**
     * Set only when commonType is "5".
     */
    private InfoListGridAdapter mGridAdapter;
    /**
     * Set only outside grid mode; the audio and video hooks touch it only in list mode.
     */
    private GnInfoListDelegateAdapter mListAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    public static GnInfoListFragment newInstance(String resourceid, String commontype, int issearch){
        return newInstance(resourceid, commontype, issearch, false, "");
    }

    public static GnInfoListFragment newInstance(String resourceid, String commontype, int issearch, boolean showToolbar, String type){
        GnInfoListFragment fragment = new GnInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceid);
        bundle.putString(COMMON_TYPE, commontype);
        bundle.putInt(IS_SEARCH, issearch);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        mJmStatusView.showLoading();
        presenter.requestGnRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    @Override
    public void onUserInvisible() {
        // Grid mode skips this, since it has no list adapter to stop.
        if(!"5".equals(commonType)){
            JzvdStd.releaseAllVideos();
            mListAdapter.stopAudio();
        }
    }

    /**
     * The list adapter's audio player and timer go with the view; grid mode has no list adapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(!"5".equals(commonType)){
            mListAdapter.releaseAudio();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if(bundle != null){
            // Missing keys fall back to "" here. With no bundle at all, commonType stays null and
            // list mode is chosen.
            resourceId = bundle.getString(RESOURCE_ID, "");
            commonType = bundle.getString(COMMON_TYPE, "");
            isSearch = bundle.getInt(IS_SEARCH, 0);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, false);
        }

        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        searchRl.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });

        // common type "5" shows the items as a two-column grid
        if("5".equals(commonType)){
            // Sets two columns with 12dp side padding, 10dp top and bottom padding and 10dp gaps
            // both ways, each converted to pixels for the current density. Auto-expand is off, so
            // a final row holding one item is not stretched across both columns.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10), DensityUtils.dp2px(12), DensityUtils.dp2px(10));
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setAutoExpand(false);
            mGridAdapter = new InfoListGridAdapter(gridLayoutHelper);
        }else {
            mListAdapter = new GnInfoListDelegateAdapter(new LinearLayoutHelper(), getActivity());
        }

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        // Same pool setup as the banner page: view types 0 to 13 each keep up to ten views instead
        // of RecyclerView's default of five.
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
        // Kept local to initView; only the one chosen adapter is ever added to it.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        if("5".equals(commonType)){
            delegateAdapter.addAdapter(mGridAdapter);
        }else {
            delegateAdapter.addAdapter(mListAdapter);
        }

        // A pull reloads the first page for resourceId.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.requestGnRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Builds the cursor from the last shown item of the active adapter. With no items, a
            // fresh InfoBean's values are sent, so the request still goes out.
            InfoBean infoBean = new InfoBean();
            if("5".equals(commonType)){
                if (mGridAdapter.getInfos().size() > 0) {
                    infoBean = mGridAdapter.getInfos().get(mGridAdapter.getItemCount() - 1);
                }
            }else {
                if (mListAdapter.getInfos().size() > 0) {
                    infoBean = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                }
            }
            String orderId = String.valueOf(infoBean.getOrderId());
            String topId = String.valueOf(infoBean.getTopId());
            String time = infoBean.getTime();
            presenter.requestGnMore(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
        });

        if("5".equals(commonType)){
            // The grid listener's item parameter needs a cast to InfoBean before it is passed on.
            mGridAdapter.setOnItemClickListener((infoBean, position) -> ListIntentMethod.GnintentActivity(getActivity(), (InfoBean) infoBean, ""));
        }else {
            mListAdapter.setOnItemClickListener((infoBean, position) -> ListIntentMethod.GnintentActivity(getActivity(), infoBean, ""));
        }
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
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
    public void showLocalList(List<InfoBean> listLocalList) {
        showInfo();
        if("5".equals(commonType)){
            mGridAdapter.notifyRefresh(listLocalList);
        }else {
            mListAdapter.notifyRefresh(listLocalList);
        }
    }

    @Override
    public void showLocalBanner(List<InfoBean> bannerList, List<String> bannerImage, List<String> bannerTitle) {

    }

    @Override
    public void showRefreshList(List<InfoBean> listRefreshList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        if("5".equals(commonType)){
            mGridAdapter.notifyRefresh(listRefreshList);
            if(mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0){
                showInfo();
            }else {
                showNodata();
            }
        }else {
            mListAdapter.notifyRefresh(listRefreshList);
            if(mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0){
                showInfo();
            }else {
                showNodata();
            }
        }
    }

    @Override
    public void showMoreInfoList(List<InfoBean> listMoreList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        if("5".equals(commonType)){
            mGridAdapter.notifyMore(listMoreList);
        }else {
            mListAdapter.notifyMore(listMoreList);
        }
    }

    @Override
    public void showBannerList(List<InfoBean> bannerList, List<String> bannerImage, List<String> bannerTitle) {

    }

    @Override
    public void showRefreshError() {
        if("5".equals(commonType)){
            if(mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0){
                showInfo();
            }else {
                showNodata();
            }
        }else {
            if(mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0){
                showInfo();
            }else {
                showNodata();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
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
