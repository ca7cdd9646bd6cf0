/*
 * Shows one category's columns as a vertical list of info items inside a pull-to-refresh
 * container, with an optional banner on top. On first visibility it shows a loading state and asks
 * its presenter for cached data and a network refresh at once. The presenter answers through the
 * show methods, which feed a list adapter and a banner adapter that share one DelegateAdapter. The
 * local show methods hide the status view. After a refresh or a failure, the status view is either
 * hidden or swapped for a no-data layout, depending on what the adapters hold. Columns received
 * through setColumnList are kept so that column taps can open their screens.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListDelegateAdapter;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoListFragment extends BaseLazyFragment<ColumnInfoListPresenter> implements ColumnInfoListContract.View {

    @BindView(R.id.toolbar) HomeToolBar mHomeToolBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;

    /**
     * Argument keys: newInstance writes both into the fragment's Bundle and initView reads them
     * back.
     */
    public final static String CATE_ID = "CATE_ID";
    public final static String SHOW_TOOLBAR = "showToolbar";
    /**
     * Category id from the arguments, passed unchanged to every presenter call; it stays null when
     * no arguments were set.
     */
    private String cataId;
    private boolean showToolbar;
    private DelegateAdapter delegateAdapter;

    private InfoListDelegateAdapter mListAdapter;
    private InfoBannerAdapter mBannerAdapter;

    /**
     * Last banner items from either source; banner clicks index into it by position, so it must
     * stay in the same order as the urls given to mBannerAdapter.
     */
    private List<InfoBean> bannerList;
    /**
     * Columns from the latest presenter callback, local or refreshed; used only to map a tapped
     * resource id back to its ResourceBean.
     */
    private List<ResourceBean> columnList;

    /**
     * Builds a fragment for the category with the toolbar hidden.
     */
    public static ColumnInfoListFragment newInstance(String cateId) {
        return newInstance(cateId,false);
    }

    public static ColumnInfoListFragment newInstance(String cateId, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(CATE_ID, cateId);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnInfoListFragment fragment = new ColumnInfoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFirstUserVisible() {
        // The local query and the network refresh start together; the loading state stays until a
        // show or error callback changes the status view.
        mJmStatusView.showLoading();
        presenter.queryLocal(cataId);
        presenter.requestRefresh(cataId);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {
        // Stops every video player and the list's audio when the page leaves the user's sight.
        JzvdStd.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    /**
     * Releases the list audio's player and timer once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListAdapter.releaseAudio();
    }

    @Override
    protected void initView() {
        // Arguments are read first because the toolbar's visibility depends on them; with no
        // arguments, showToolbar stays false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            cataId = arguments.getString(CATE_ID);
            showToolbar = arguments.getBoolean(SHOW_TOOLBAR,false);
        }
        mHomeToolBar.setVisibility(showToolbar ?View.VISIBLE:View.GONE);
        // Load-more is off, so only a pull or the first visibility triggers requests.
        refreshLayout.setEnableLoadMore(false);

        // Only the list adapter is added here; the banner adapter is inserted at index 0 later,
        // once banner data arrives.
        mListAdapter = new InfoListDelegateAdapter(new LinearLayoutHelper(), getActivity());
        mBannerAdapter = new InfoBannerAdapter(new SingleLayoutHelper(), "7");

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // A dedicated pool keeps up to 10 recycled views for each view type from 0 to 15 and 2 for
        // type 20, so scrolling across mixed item types reuses views instead of inflating new
        // ones.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0,10);
        viewPool.setMaxRecycledViews(1,10);
        viewPool.setMaxRecycledViews(2,10);
        viewPool.setMaxRecycledViews(3,10);
        viewPool.setMaxRecycledViews(4,10);
        viewPool.setMaxRecycledViews(5,10);
        viewPool.setMaxRecycledViews(6,10);
        viewPool.setMaxRecycledViews(7,10);
        viewPool.setMaxRecycledViews(8,10);
        viewPool.setMaxRecycledViews(9,10);
        viewPool.setMaxRecycledViews(10,10);
        viewPool.setMaxRecycledViews(11,10);
        viewPool.setMaxRecycledViews(12,10);
        viewPool.setMaxRecycledViews(13,10);
        viewPool.setMaxRecycledViews(14,10);
        viewPool.setMaxRecycledViews(15,10);
        viewPool.setMaxRecycledViews(20,2);


        // With the second argument true, the DelegateAdapter keeps each sub-adapter's own view
        // type values, which are the numbers the pool above is sized by.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);

        delegateAdapter.addAdapter(mListAdapter);

        // A pull triggers a network refresh only; showRefreshList and showRefreshError end the
        // pull animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestRefresh(cataId));

        mListAdapter.setOnItemClickListener((bean, position) -> {
            // Only the bean decides where the tap leads; the position is not used.
            String infoId = bean.getInfoId();
            if (infoId!=null && !"".equals(infoId)){
                //栏目标题项没有infoId，只打开信息项
                ListIntentMethod.intentActivity(getActivity(),bean,"");
            }
        });

        mListAdapter.setListener(resourceId -> {
            // Opens the first column whose resource id matches, in WrapFragmentActivity; an id
            // with no match does nothing.
            for (ResourceBean bean : columnList) {
                if (resourceId.equals(bean.getResourceId())){
                    WrapFragmentActivity.intent(getActivity(),bean);
                    break;
                }
            }
        });

        mBannerAdapter.setOnBannerClickListener(position -> {
            // The position indexes bannerList, which both banner methods fill in the same order as
            // the url and title lists they build.
            ListIntentMethod.intentActivity(getActivity(),bannerList.get(position),"");
        });
    }

    private void showInfo() {
        // Warns with a toast when there is no network, then hides the status view so that whatever
        // the adapters hold is shown.
        if (!NetworkUtils.isConnected()) { //无网络
            ToastUtils.showShort(R.string.net_error);
        }
        mJmStatusView.hideView();
    }

    /**
     * 设置无数据
     */
    private void showNodata() {
        // Uses the same network toast as showInfo, then swaps the status view for the shared
        // no-data layout.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnInfoListPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showLocalList(List<InfoBean> dataList) {
        // Cached items show at once, before the refresh answers.
        showInfo();
        mListAdapter.notifyRefresh(dataList);
    }

    @Override
    public void showRefreshList(List<InfoBean> dataList) {
        // The pull animation ends before the status check. That check reads
        // mListAdapter.getInfos() after notifyRefresh and ignores banner items, unlike
        // showBannerList and showRefreshError.
        refreshLayout.finishRefresh();
        mListAdapter.notifyRefresh(dataList);

        if ((mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0)){
            showInfo();
        }else{
            showNodata();
        }
    }

    @Override
    public void showLocalBanner(List<InfoBean> dataList) {
        showInfo();
        // Builds parallel url and title lists. When an image field holds comma-separated urls,
        // only the part before the first comma is kept; for example "a.jpg,b.jpg" becomes "a.jpg".
        bannerList = dataList;

        List<String> urls = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        for (InfoBean bean : bannerList) {
            String infoImg = bean.getImageurl();
            if (infoImg.contains(",")) {
                infoImg = infoImg.split(",")[0];
            }
            urls.add(infoImg);
            titles.add(bean.getInfotitle());
        }
        // Index 0 places the banner above the info list.
        delegateAdapter.addAdapter(0,mBannerAdapter);
        mBannerAdapter.notifyRefresh(urls, titles);
    }

    @Override
    public void showBannerList(List<InfoBean> dataList) {
        bannerList = dataList;

        // The status is decided before the banner is built: content counts when either the list
        // adapter or the new banner list has items.
        if ((mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) || (bannerList != null && bannerList.size() > 0)) {
            showInfo();
        }else{
            showNodata();
        }

        List<String> urls = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        for (InfoBean bean : bannerList) {
            String infoImg = bean.getImageurl();
            if (infoImg.contains(",")) {
                infoImg = infoImg.split(",")[0];
            }
            urls.add(infoImg);
            titles.add(bean.getInfotitle());
        }
        // Removing before re-adding leaves the banner adapter at index 0 ahead of the list,
        // whether or not showLocalBanner already inserted it.
        delegateAdapter.removeAdapter(mBannerAdapter);
        delegateAdapter.addAdapter(0,mBannerAdapter);
        mBannerAdapter.notifyRefresh(urls, titles);
    }

    @Override
    public void showRefreshError() {
        // Content already shown stays; the no-data layout appears only when neither the list nor
        // the banner has items.
        refreshLayout.finishRefresh();

        if ((mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) || (bannerList != null && bannerList.size() > 0)) {
            showInfo();
        }else{
            showNodata();
        }
    }

    @Override
    public void setColumnList(List<ResourceBean> columnList) {
        // Both the local query and the refresh call this, so refreshed columns replace cached ones
        // for later taps.
        this.columnList = columnList;
    }
}
