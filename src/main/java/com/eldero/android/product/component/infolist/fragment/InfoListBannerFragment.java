/*
 * Shows a list of info items, with an optional banner above it, in one RecyclerView split into
 * vlayout sub-adapters. initView reads the fragment arguments and wires up the adapters and
 * listeners. onFirstUserVisible then asks the presenter for banner and list data. The presenter
 * answers through the InfoListContract.View callbacks, which fill the adapters, end the refresh
 * indicators and switch the status view. bannerList and the list adapter's contents together
 * decide whether the empty view or the content is shown.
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
import com.eldero.android.product.component.infolist.adapter.InfoBannerAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListDelegateAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InfoListBannerFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View{
    /**
     * Argument keys; newInstance writes them and initView reads them back.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String BANNER_ID = "BANNER_ID";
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
    private String bannerId;
    /**
     * 0 hides the search bar; any other value shows it.
     */
    private int isSearch;
    private boolean showToolbar;
    private InfoBannerAdapter mBannerAdapter;
    private InfoListDelegateAdapter mListAdapter;
    private DelegateAdapter delegateAdapter;

    /**
     * Null until a banner callback arrives. Banner clicks index into it by position, and the
     * empty-view checks test it together with the list contents.
     */
    private List<InfoBean> bannerList;

    /**
     * Same as the four-argument factory with the toolbar hidden.
     */
    public static InfoListBannerFragment newInstance(String resourceId,String bannerId, int isSearch){
        return newInstance(resourceId,bannerId,isSearch,false);
    }
    public static InfoListBannerFragment newInstance(String resourceId,String bannerId, int isSearch,boolean showToolbar){
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID,resourceId);
        bundle.putString(BANNER_ID,bannerId);
        bundle.putInt(IS_SEARCH,isSearch);
        bundle.putBoolean(SHOW_TOOLBAR,showToolbar);
        InfoListBannerFragment infoListFragment = new InfoListBannerFragment();
        infoListFragment.setArguments(bundle);
        return infoListFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onFirstUserVisible() {
        // Each data set gets a query followed by a refresh request. The true flag goes with the
        // banner id and its count, and false goes with the resource id and the list count.
        mJmStatusView.showLoading();
        presenter.queryInfoList(bannerId, BaseConfig.BANNER_LIST_COUNT,true);
        presenter.queryInfoList(resourceId,BaseConfig.LIST_COUNT,false);
        presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT,true);
        presenter.requestRefresh(resourceId,BaseConfig.LIST_COUNT,false);
    }

    @Override
    public void onUserInvisible() {
        // Stops any playing video and the list's audio so neither keeps playing while the page is
        // hidden.
        JzvdStd.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list audio's player and timer go with the view.
        mListAdapter.releaseAudio();
    }

    @Override
    protected void initView() {
        // With no arguments the ids stay null, isSearch stays 0 and showToolbar stays false, so
        // the toolbar and search bar are both hidden.
        Bundle bundle = getArguments();
        if(bundle != null){
            resourceId = bundle.getString(RESOURCE_ID);
            bannerId =  bundle.getString(BANNER_ID);
            isSearch = bundle.getInt(IS_SEARCH,0);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR,false);
        }
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        searchRl.setVisibility(isSearch == 0 ? View.GONE: View.VISIBLE);
        searchRl.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            // The search screen receives the resource id under the lowercase extra key
            // "resourceid".
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });
        // The list uses a linear helper, and the banner uses a single-item helper. The banner
        // adapter is only added to the RecyclerView when a banner callback arrives.
        mListAdapter = new InfoListDelegateAdapter(new LinearLayoutHelper(),getActivity());
        mBannerAdapter = new InfoBannerAdapter(new SingleLayoutHelper(),"7");
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        // A dedicated pool that keeps up to 10 recycled views for each view type from 0 to 15.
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
        delegateAdapter = new DelegateAdapter(virtualLayoutManager,true);
        mRecyclerView.setAdapter(delegateAdapter);
        // At first only the list is attached. The banner adapter is later inserted at index 0 so
        // it sits above the list.
        delegateAdapter.addAdapter(mListAdapter);

        // Pull-to-refresh repeats the same two refresh requests used on first show.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT,true);
            presenter.requestRefresh(resourceId,BaseConfig.LIST_COUNT,false);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Paging continues from the last loaded item, sending its topId, orderId and time as
            // strings to the presenter. With an empty list nothing is requested. The last item is
            // read from getInfos() at getItemCount()-1.
            if(mListAdapter.getInfos().size() > 0) {
                InfoBean lastinfo = mListAdapter.getInfos().get(mListAdapter.getItemCount()-1);
                String orderId = String.valueOf(lastinfo.getOrderId());
                String topid = String.valueOf(lastinfo.getTopId());
                String time = lastinfo.getTime();
                presenter.requestMore(resourceId,topid,orderId,time,2,BaseConfig.LIST_COUNT);
            }
        });
        mBannerAdapter.setOnBannerClickListener(position -> {
            // position indexes bannerList, so its order must match the image list passed to the
            // banner adapter.
            ListIntentMethod.intentActivity(getActivity(), bannerList.get(position), "");
        });
        mListAdapter.setOnItemClickListener((info, position) -> {
            ListIntentMethod.intentActivity(getActivity(), info, "");
        });
    }

    /**
     * The offline toast is only a warning; the status view is hidden anyway, so content already
     * present, such as local data, stays visible.
     */
    private void showInfo(){
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        mJmStatusView.hideView();
    }

    /**
     * Like showInfo, but switches the status view to the no-data layout.
     */
    private void showNodata(){
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    /**
     * Replaces the list and reveals content without touching the refresh indicators.
     */
    @Override
    public void showLocalList(List<InfoBean> localInfoList) {
        showInfo();
        mListAdapter.notifyRefresh(localInfoList);
    }

    @Override
    public void showRefreshList(List<InfoBean> refreshInfoList) {
        // Ends both pull and load-more indicators and clears the no-more-data state whichever
        // gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        mListAdapter.notifyRefresh(refreshInfoList);
        // The empty view appears only when both the list and the banner have nothing. For example,
        // zero list items with three banner items still shows the content.
        if((mListAdapter.getInfos() == null || mListAdapter.getInfos().size() <= 0) && (bannerList == null || bannerList.size() <= 0)){
            showNodata();
        }else {
            showInfo();
        }
    }

    /**
     * Appends the page to the list. There is no empty check, since earlier items remain on screen.
     */
    @Override
    public void showMoreInfoList(List<InfoBean> infoList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        mListAdapter.notifyMore(infoList);
    }

    @Override
    public void showLocalBanner(List<InfoBean> bannerList,List<String> bannerImage, List<String> bannerTitle) {
        showInfo();
        // bannerList is stored before the adapter is refreshed, so banner clicks resolve against
        // the new items.
        this.bannerList = bannerList;
        delegateAdapter.addAdapter(0,mBannerAdapter);
        mBannerAdapter.notifyRefresh(bannerImage,bannerTitle);
    }

    @Override
    public void showBannerList(List<InfoBean> bannerList,List<String> bannerImage, List<String> bannerTitle) {
        this.bannerList = bannerList;
        if((mListAdapter.getInfos() == null || mListAdapter.getInfos().size() <= 0) && (this.bannerList == null || this.bannerList.size() <= 0)){
            showNodata();
        }else {
            showInfo();
        }
        // Removing and then re-adding keeps a single banner adapter at index 0, whether or not one
        // was already attached.
        delegateAdapter.removeAdapter(mBannerAdapter);
        delegateAdapter.addAdapter(0,mBannerAdapter);
        mBannerAdapter.notifyRefresh(bannerImage,bannerTitle);
    }

    /**
     * Existing content is kept on failure. The no-data view appears only if neither the list nor
     * the banner holds anything.
     */
    @Override
    public void showRefreshError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
        if((mListAdapter.getInfos() == null || mListAdapter.getInfos().size() <= 0) && (bannerList == null || bannerList.size() <= 0)){
            showNodata();
        }else {
            showInfo();
        }
    }

    @Override
    public void showMoreError() {
        // Warns only when offline, then stops the indicators and leaves the list unchanged.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();
    }
}
