/*
 * Builds the home page as a stack of vlayout sub-adapters inside one RecyclerView, and rebuilds
 * that stack each time the presenter delivers a list of ResourceBean units. initView sets up the
 * layout manager, a shared view pool, scroll-position tracking and pull-to-refresh. initData reads
 * the channel id, asks the presenter for the page and the district list, and follows the "login"
 * and "logout" bus events. showHomePage hands the units to initHome, which inserts a tab-bar entry
 * and sends each unit by type to a show method that appends adapters to mAdapters in display
 * order. Light-app grids of style "1" start empty and are filled later when the presenter calls
 * showAppList with key "1" or "2".
 */
package com.eldero.android.product.component.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnBianminTitle2Adapter;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.favorite.FavoriteAppAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListDelegateAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.adapter.LightAppAdapter;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    /**
     * Argument key: newInstance stores the channel id under it and initData reads it back.
     */
    public static final String CHANNEL_ID = "channelid";

    @BindView(R.id.home_toolbar)
    HomeToolBar mHomeToolBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView homeRv;
    @BindView(R.id.top_bar_view)
    ImageView top_bar_view;

    /**
     * Root adapter of homeRv; initHome removes the previous page's sub-adapters from it and adds
     * the new ones.
     */
    private DelegateAdapter delegateAdapter;

    private ColumnTitleAdapter titleAdapter;
    /**
     * Created only by showLightApps, for the "便民服务" unit (key "1") and the "其他服务" unit (key "2");
     * showAppList fills them once the presenter answers.
     */
    private LightAppAdapter lightAppAdapter1, lightAppAdapter2;
    /**
     * Header rows paired with lightAppAdapter1 and lightAppAdapter2; showAppList gives them the
     * full app count, not the trimmed one.
     */
    private ColumnBianminTitle2Adapter bianmin1Adapter, bianmin2Adapter;

    private UserModel userModel;
    /**
     * Snapshot of the signed-in user, read again on each "login" event and set to null on
     * "logout".
     */
    private UserInfoBean userBean;

    private String channelid;
    /**
     * lastPosition and lastOffset hold the adapter position and pixel top of the first attached
     * child; the scroll listener records them and initHome restores them after a rebuild, so a
     * refresh keeps the user's place.
     */
    private int lastPosition;
    private int lastOffset;
    /**
     * Sub-adapters of the current page in display order; initHome replaces this list on every
     * rebuild.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Handed to HomeTabAdapter; when it equals 2, initHome stops after the tab bar and adds none
     * of the units listed after it.
     */
    int tab = 1;


    // 收藏服务
    private FavoriteAppAdapter mFavoriteAppAdapter;

    /**
     * The channel id travels in the arguments bundle, so initData can read it even after the
     * fragment is recreated.
     */
    public static HomeFragment newInstance(String channelid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);

        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView() {
        mHomeToolBar.setTitle(R.string.app_name);
        mHomeToolBar.setTheme();
        top_bar_view.setVisibility(View.VISIBLE);
        refreshLayout.setEnableLoadMore(false);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        // One pool shared by the page's rows: view types 0 to 15 may each keep up to 10 recycled
        // views, and types 16 to 22 get the smaller caps set below.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        homeRv.setRecycledViewPool(viewPool);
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
        viewPool.setMaxRecycledViews(16, 1);
        viewPool.setMaxRecycledViews(17, 8);
        viewPool.setMaxRecycledViews(18, 8);
        viewPool.setMaxRecycledViews(19, 2);
        viewPool.setMaxRecycledViews(20, 8);
        viewPool.setMaxRecycledViews(21, 5);
        viewPool.setMaxRecycledViews(22, 5);
        // Same object as layoutManager; initHome casts it to LinearLayoutManager to restore the
        // scroll position.
        mLayoutManager = homeRv.getLayoutManager();

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        homeRv.setAdapter(delegateAdapter);

        homeRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every change of scroll state, so the saved position and offset are those
                // of the first attached child when scrolling last started or stopped.
                View topView = mLayoutManager.getChildAt(0);
                lastOffset = topView.getTop();
                lastPosition = mLayoutManager.getPosition(topView);
            }
        });
        // Pull-to-refresh requests only the page again; the answer comes back through showHomePage
        // or showEmptyView, and both end the refresh animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestComppage(channelid));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives ""; without any arguments channelid stays null.
            channelid = bundle.getString(CHANNEL_ID, "");
        }
        // The page is requested twice for the same channel; the district list answer lands in
        // refreshDistrict.
        presenter.queryComppage(channelid);
        presenter.requestComppage(channelid);
        presenter.requestDistrictList();

        // 收藏服务
        userModel = new UserModel();
        userBean = userModel.getUserInfo();
        // bindUntilEvent(DESTROY) ends each subscription when the fragment is destroyed.
        RxBus.getInstace().toObservable("login")
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(rxEventMsg -> {
                    userBean = userModel.getUserInfo();
                });
        RxBus.getInstace().toObservable("logout")
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(rxEventMsg -> {
                    // Logout drops the user and takes the favourite-apps adapter off the page.
                    userBean = null;
                    delegateAdapter.removeAdapter(mFavoriteAppAdapter);
                });
        RxBus.getInstace().toObservable("collect")
                .compose(this.bindToLifecycle())
                .subscribe(rxEventMsg -> {
                });
    }

    /**
     * originalList is a copy of the last delivered units without the tab-bar entry; districtList
     * is passed to each new HomeTabAdapter.
     */
    List<ResourceBean> originalList = new ArrayList<>();
    List<LightAppBean> districtList = new ArrayList<>();
    @Override
    public void refreshDistrict(List<LightAppBean> data) {
        // Refilled in place rather than replaced, so the list object a tab adapter was given
        // receives the new contents.
        districtList.clear();
        for (LightAppBean bean : data){
            districtList.add(bean);
        }
    }
    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmptyView() {
        // An empty answer only ends the refresh animation; the page already on screen stays as it
        // is.
        finishRefresh();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showHomePage(List<ResourceBean> list) {
        finishRefresh();
        initHome(list);
    }

    private void initHome(List<ResourceBean> datas) {
        // Tears down the previous page: old sub-adapters are removed, a fresh list starts
        // collecting the new ones, and the RecyclerView's views are dropped and the root adapter
        // set again before the new page is assembled.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);

        List<ResourceBean> datasWithTab = new ArrayList<>();

        // datasWithTab receives the tab-bar entry below; originalList keeps the plain copy.
        originalList.clear();
        for (ResourceBean data: datas){
            datasWithTab.add(data);
            originalList.add(data);
        }
        // 在第三个位置插入标签栏
        ResourceBean tabData = new ResourceBean();
        // The loop below recognises this entry only by its name; with five units it lands at index
        // 2, between the second and third.
        tabData.setResourceName("标签栏");
        // With fewer than two resources the tab bar goes at the end of the list.
        datasWithTab.add(Math.min(2, datasWithTab.size()), tabData);

        // Type "2" units are split by common type "1", "7"/"8" or "9", and other common types add
        // nothing; the name checks are reached only for units whose type is neither "2" nor "3".
        for (ResourceBean data : datasWithTab) {
            String type = data.getResourceType();
            if ("2".equals(type)) {
                String imgStyle = data.getCommonType();
                if ("1".equals(imgStyle)) {
                    showInfoList(data);
                } else if ("7".equals(imgStyle) || "8".equals(imgStyle)) {
                    showBanner(data.getInfos(), imgStyle);
                } else if ("9".equals(imgStyle)) {
                    showNotice(data);
                }
            } else if ("3".equals(type)) {
                List<LightAppBean> apps = data.getApps();
                // A unit that came without apps shows nothing.
                if (apps == null || apps.isEmpty()) {
                    continue;
                }
                // Caps a section at eight apps: a unit with 12 apps passes only its first 8 on.
                if (apps.size() > 8) {
                    apps = apps.subList(0, 8);
                }
                showLightApps(data, apps, data.getApplayout());
            } else if ("在线办事".equals(data.getResourceName())) {
                showBanshi(data);
            } else if ("标签栏".equals(data.getResourceName())) {
                showTab();
                // With tab 2 the loop stops here, so no unit after the tab bar is shown.
                if(tab==2){
                    break;
                }
            }
        }
        // All sub-adapters are added in one call, then the scroll position saved by the listener
        // is restored.
        delegateAdapter.addAdapters(mAdapters);
        ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(lastPosition, lastOffset);
    }

    void showTab(){
        // The adapter gets the current tab value, this fragment and the shared districtList.
        HomeTabAdapter adapter = new HomeTabAdapter(tab,getContext(),this, districtList);
        mAdapters.add(adapter);
    }

    // ======================================================= 刷新 =======================================================

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    // ======================================================= 收藏服务 =======================================================

    @Override
    public void showMineAppList(List<LightAppBean> list) {
    }

    @Override
    public void showNoMineAppList() {
    }

    // ======================================================= 轻应用数据处理 =======================================================

    @Override
    public void showAppList(List<LightAppBean> datas, String type) {
        // The header is told the full count while the grid gets at most four: with 10 apps under
        // key "1" the grid shows the first 4 and bianmin1Adapter receives 10. Any other key is
        // ignored.
        switch (type) {
            case "1":
                // Takes at most the first four apps; type "1" and "2" match the keys
                // showLightApps passes to requestAppList.
                lightAppAdapter1.notifyRefresh(datas.subList(0, Math.min(4, datas.size())));
                bianmin1Adapter.notify(datas.size());
                break;
            case "2":
                lightAppAdapter2.notifyRefresh(datas.subList(0, Math.min(4, datas.size())));
                bianmin2Adapter.notify(datas.size());
                break;
        }
    }

    // ======================================================= 信息单元 =======================================================

    /**
     * 信息列表
     */
    private void showInfoList(ResourceBean data) {
        // Adds a title row with the unit's name, then a white list with a 10 dp bottom margin
        // holding the unit's infos; tapping an item opens it through ListIntentMethod.
        ColumnTitleAdapter columnTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), data.getResourceName());
        mAdapters.add(columnTitleAdapter);
        LinearLayoutHelper infoLayoutHelper = new LinearLayoutHelper();
        infoLayoutHelper.setBgColor(Color.WHITE);
        infoLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        InfoListDelegateAdapter infoListDelegateAdapter = new InfoListDelegateAdapter(infoLayoutHelper, getActivity());
        mAdapters.add(infoListDelegateAdapter);
        infoListDelegateAdapter.notifyRefresh(data.getInfos());
        infoListDelegateAdapter.setOnItemClickListener((bean, pos) ->
                ListIntentMethod.intentActivity(getActivity(), bean, ""));
    }

    /**
     * 图片轮播和宫格
     */
    private void showBanner(List<InfoBean> imgInfoList, String imgType) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(0.5f));
        HomeBannerAdapter bannerDelegateAdapter = new HomeBannerAdapter(singleLayoutHelper, imgType);
        mAdapters.add(bannerDelegateAdapter);
        List<String> imgUrlList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (InfoBean b : imgInfoList) {
            // Only the first of several comma-separated image URLs is shown: "a.jpg,b.jpg" gives
            // "a.jpg".
            String urls = b.getImageurl();
            String url = urls;
            if (urls.contains(",")) {
                String[] split = urls.split(",");
                url = split[0];
            }
            // URLs and titles stay index-aligned with imgInfoList, so the click position pos maps
            // back to the same InfoBean.
            imgUrlList.add(url);
            titleList.add(b.getInfotitle());
        }
        bannerDelegateAdapter.notifyRefresh(imgUrlList, titleList);
        bannerDelegateAdapter.setOnBannerClickListener(pos ->
                ListIntentMethod.intentActivity(getActivity(), imgInfoList.get(pos), ""));
    }

    /**
     * 公告
     * showNotice
     */
    private void showNotice(ResourceBean data) {
        List<InfoBean> infoBeans = data.getInfos();
        List<String> titles = new ArrayList<>();
        // A null info list gives an empty title list; tapping the notice opens the whole unit
        // rather than a single title.
        for (int i = 0; infoBeans != null && i < infoBeans.size(); i++) {
            titles.add(infoBeans.get(i).getInfotitle());
        }
        InfoListNoticeAdapter infoListNoticeAdapter = new InfoListNoticeAdapter(titles);
        mAdapters.add(infoListNoticeAdapter);
        infoListNoticeAdapter.setOnClickListener(() ->
                WrapFragmentActivity.intent(getActivity(), data));
    }

    // ======================================================= 轻应用展示 =======================================================

    /**
     * 轻应用
     */
    private void showLightApps(ResourceBean resourceBean, List<LightAppBean> appBeans, String lightappstyle) {
        // Style "1" builds rows only for the units named "便民服务" and "其他服务"; any other name under
        // style "1" adds nothing. Every other style gets a title row and a four-column grid filled
        // at once.
        if ("1".equals(lightappstyle)) {
            if ("便民服务".equals(resourceBean.getResourceName())) {
                // The header is made from the first app: its URL as resource id, its name and its
                // icon. initHome skips units without apps, so get(0) has an element.
                ResourceBean headerBean = new ResourceBean();
                headerBean.setResourceId(appBeans.get(0).getUrl());
                headerBean.setResourceName(appBeans.get(0).getAppname());
                headerBean.setCateimgUrl(appBeans.get(0).getIconpath());
                bianmin1Adapter = new ColumnBianminTitle2Adapter(getActivity(), resourceBean, new SingleLayoutHelper()
                        , appBeans.get(0).getAppname(), headerBean, appBeans.get(0).getAppname() + "_" + appBeans.get(0).getUrl());
                mAdapters.add(bianmin1Adapter);

                GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(2);
                gridLayoutHelper1.setMarginBottom(DensityUtils.dp2px(10));
                gridLayoutHelper1.setAutoExpand(false);
                // Header clicks go to the fragment-wide mOnClickListener and are dropped when none
                // is set.
                bianmin1Adapter.setOnClickListener(new ColumnBianminTitle2Adapter.OnClickListener() {
                    @Override
                    public void onClick(int pos) {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(pos);
                        }
                    }
                });
                // Asks for the apps behind the first app's URL under key "1"; showAppList uses
                // that key to fill lightAppAdapter1 and bianmin1Adapter.
                presenter.requestAppList(appBeans.get(0).getUrl(), "1");
                lightAppAdapter1 = new LightAppAdapter(gridLayoutHelper1, lightappstyle);
                mAdapters.add(lightAppAdapter1);
                lightAppAdapter1.setOnItemClickListener((bean, position) -> {
                    // 末项无链接时切换父页面到第二页
                    if (StringUtils.isEmpty(bean.getUrl()) && position == lightAppAdapter1.getItemCount() - 1) {
                        ((HomeCenterFragment) getParentFragment()).setPosition(1);
                    } else {
                        // Every other tap opens the app's URL in a web view, tagged with the first
                        // app's name and URL joined by "_", the same tag the header was given.
                        AppWebviewActivity.intentActivity(getActivity(), bean.getUrl(), bean.getAppname(), "", "", bean.getAppid(), bean.getAppname(), "", appBeans.get(0).getAppname() + "_" + appBeans.get(0).getUrl());
                    }

                });
            } else if ("其他服务".equals(resourceBean.getResourceName())) {
                // Same construction as the "便民服务" branch, but wired to bianmin2Adapter,
                // lightAppAdapter2 and key "2".
                ResourceBean headerBean = new ResourceBean();
                headerBean.setResourceId(appBeans.get(0).getUrl());
                headerBean.setResourceName(appBeans.get(0).getAppname());
                headerBean.setCateimgUrl(appBeans.get(0).getIconpath());
                bianmin2Adapter = new ColumnBianminTitle2Adapter(getActivity(), resourceBean, new SingleLayoutHelper()
                        , appBeans.get(0).getAppname(), headerBean, appBeans.get(0).getAppname() + "_" + appBeans.get(0).getUrl());
                mAdapters.add(bianmin2Adapter);

                GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(2);
                gridLayoutHelper2.setMarginBottom(DensityUtils.dp2px(10));
                gridLayoutHelper2.setAutoExpand(false);
                bianmin2Adapter.setOnClickListener(new ColumnBianminTitle2Adapter.OnClickListener() {
                    @Override
                    public void onClick(int pos) {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(pos);
                        }
                    }
                });
                presenter.requestAppList(appBeans.get(0).getUrl(), "2");
                lightAppAdapter2 = new LightAppAdapter(gridLayoutHelper2, lightappstyle);
                mAdapters.add(lightAppAdapter2);
                lightAppAdapter2.setOnItemClickListener((bean, position) -> {
                    // 末项无链接时切换父页面到第二页
                    if (StringUtils.isEmpty(bean.getUrl()) && position == lightAppAdapter2.getItemCount() - 1) {
                        ((HomeCenterFragment) getParentFragment()).setPosition(1);
                    } else {
                        // Other taps open the app in a web view with the same "_"-joined tag as
                        // this section's header.
                        AppWebviewActivity.intentActivity(getActivity(), bean.getUrl(), bean.getAppname(), "", "", bean.getAppid(), bean.getAppname(), "", appBeans.get(0).getAppname() + "_" + appBeans.get(0).getUrl());
                    }

                });
            }
        } else {
            // Non-"1" styles show the apps passed in directly, with no follow-up request; taps
            // open the app's URL through WrapFragmentActivity.
            ColumnTitleAdapter columnTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), resourceBean.getResourceName());
            mAdapters.add(columnTitleAdapter);
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
            gridLayoutHelper.setAutoExpand(false);
            LightAppAdapter lightAppAdapter = new LightAppAdapter(gridLayoutHelper, lightappstyle);
            mAdapters.add(lightAppAdapter);
            lightAppAdapter.notifyRefresh(appBeans);
            lightAppAdapter.setOnItemClickListener((bean, position) ->
                    WrapFragmentActivity.intent(getActivity(), bean.getUrl(), bean.getAppname(),
                            3, ""));
        }
    }

    // ======================================================= 办事入口 =======================================================

    /**
     * 办事入口
     */
    private void showBanshi(ResourceBean data) {
        // The service-entry row forwards its clicks to the same fragment-wide mOnClickListener as
        // the light-app headers.
        HomeBanshiAdapter banshiAdapter = new HomeBanshiAdapter(getActivity(), new SingleLayoutHelper(), data.getResourceName(), data);
        mAdapters.add(banshiAdapter);
        banshiAdapter.setOnClickListener(new HomeBanshiAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(pos);
                }
            }
        });
    }

    /**
     * The one listener that receives clicks from the service-entry row and from both light-app
     * headers; while it is null those clicks do nothing.
     */
    protected OnClickListener mOnClickListener = null;
    public interface OnClickListener {
        void onClick(int pos);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

}
