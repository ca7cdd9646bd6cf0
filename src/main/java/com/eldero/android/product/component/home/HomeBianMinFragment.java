/*
 * Builds a channel's home page from a vlayout DelegateAdapter filled with section adapters.
 * initView sets up search, pull-to-refresh, the VirtualLayoutManager, a shared view pool and the
 * DelegateAdapter. initData reads the channel id, asks HomePresenter for the page, and subscribes
 * to the login, logout and collect bus events. showHomePage rebuilds the page sections from
 * ResourceBean units. showMineAppList and showNoMineAppList add or remove a separate "我的订阅" title
 * and favourites grid on the same DelegateAdapter. Every callback uses delegateAdapter, so
 * initView must have run before any presenter result or bus event arrives.
 */
package com.eldero.android.product.component.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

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
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnBianminTitleAdapter;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.favorite.FavoriteAppAdapter;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListDelegateAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.adapter.LightAppAdapter;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class HomeBianMinFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.general_recycler_view)
    RecyclerView homeRv;
    /**
     * newInstance stores the channel id under this key; initData reads it back by the same literal
     * value.
     */
    public static final String CHANNEL_ID = "channelid";
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_bianmin_tv)
    JmRoundTextView searchTv;

    /**
     * This is the "我的订阅" title section. It is kept so that logout and showNoMineAppList can remove
     * it, and it stays null until showMineApps first runs.
     */
    private ColumnTitleAdapter titleAdapter;
    private UserModel userModel;
    /**
     * This is the favourites grid paired with titleAdapter; it is replaced on each showMineApps
     * call.
     */
    private FavoriteAppAdapter mFavoriteAppAdapter;
    private DelegateAdapter delegateAdapter;
    private UserInfoBean userBean;
    /**
     * Holds the page sections from the latest showHomePage and is replaced on each rebuild. The
     * favourites sections are never put in it.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private String channelid;
    /**
     * This list is appended to on each showLightApps call and is not cleared here, so it keeps
     * sections from every rebuild. Its last entry is the section just built.
     */
    private List<ColumnBianminTitleAdapter> columnBianminTitleAdapterList = new ArrayList<>();
    private List<LightAppAdapter> lightAppAdapterArrayList = new ArrayList<>();

    /**
     * The id goes into the fragment arguments so that initData can read it when the fragment is
     * created.
     */
    public static HomeBianMinFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, id);
        HomeBianMinFragment fragment = new HomeBianMinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        searchTv.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        });
        refreshLayout.setEnableLoadMore(false);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);

        // Per view type, the pool caps spare holders: types 0 to 15 keep 10, type 16 keeps 1, and
        // types 17 to 20 keep 30. Unlisted types keep the pool's default.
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
        viewPool.setMaxRecycledViews(17, 30);
        viewPool.setMaxRecycledViews(18, 30);
        viewPool.setMaxRecycledViews(19, 30);
        viewPool.setMaxRecycledViews(20, 30);
        // With the second argument true, each section adapter's own view types are used directly,
        // so the pool limits above apply to those numbers.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        homeRv.setAdapter(delegateAdapter);
        // A pull re-requests the same channel page, and showHomePage ends the refresh when the
        // page arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.requestComppage(channelid);
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            // If there are no arguments, channelid stays null and that is what gets requested.
            channelid = arg.getString("channelid", "");
        }
        presenter.requestComppage(channelid);

        userModel = new UserModel();
        userBean = userModel.getUserInfo();
        //登录成功我的订阅
        RxBus.getInstace().toObservable("login")
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(rxEventMsg -> {
                    // After login the user is re-read and the favourite apps are fetched. They
                    // return through showMineAppList.
                    userBean = userModel.getUserInfo();
                    presenter.requestMineAppList(userBean.getId());
                });
        //退出成功我的订阅
        RxBus.getInstace().toObservable("logout")
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(rxEventMsg -> {
                    userBean = null;
                    // Logout removes the "我的订阅" title and the favourites grid.
                    delegateAdapter.removeAdapter(titleAdapter);
                    delegateAdapter.removeAdapter(mFavoriteAppAdapter);
                });
        RxBus.getInstace().toObservable("collect")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    // This handler needs a logged-in user, because it reads userBean's id.
                    presenter.requestMineAppList(userBean.getId());
                });
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmptyView() {
        finishRefresh();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showHomePage(List<ResourceBean> beans) {
        finishRefresh();
        initHome(beans);
    }

    private void initHome(List<ResourceBean> columnsBeanList) {
        // The previous rebuild's sections are removed first. The favourites sections were added
        // directly, so they are kept.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        // Units are handled in list order. Info units (type "2") become a list for commonType "1",
        // a banner for "7" or "8", and a notice for "9". Units of type "3" with apps become app
        // grids, and anything else is skipped.
        for (ResourceBean rBean : columnsBeanList) {
            if ("2".equals(rBean.getResourceType())) {
                String commonType = rBean.getCommonType();
                if ("1".equals(commonType)) {
                    showInfoList(rBean);
                } else if ("7".equals(commonType) || "8".equals(commonType)) {
                    showBanner(rBean.getInfos(), commonType);
                } else if ("9".equals(commonType)) {
                    showNotice(rBean);
                }
            } else if ("3".equals(rBean.getResourceType()) && rBean.getApps() != null && !rBean.getApps().isEmpty()) {
                // A unit that came without apps shows nothing.
                showLightApps(rBean, rBean.getApps(), rBean.getApplayout());
            }
        }
        // All new sections are added in one call after the loop.
        delegateAdapter.addAdapters(mAdapters);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMineAppList(List<LightAppBean> apps) {
        // Any existing favourites sections are removed first, so repeated calls do not stack two
        // grids.
        showNoMineAppList();
        List<LightAppBean> lightAppBeans;
        // With more than 7 apps, the first 7 are kept and a blank LightAppBean is added as the 8th
        // cell, for example 10 apps giving 8 cells. Because subList is a view, the blank bean is
        // inserted into apps itself. It has no url, so tapping it opens FavoriteAppActivity.
        if (apps.size() > 7) {
            lightAppBeans = apps.subList(0, 7);
            lightAppBeans.add(new LightAppBean());
        } else {
            lightAppBeans = apps;
        }
        showMineApps(lightAppBeans);
    }

    @Override
    public void showNoMineAppList() {
        delegateAdapter.removeAdapter(titleAdapter);
        delegateAdapter.removeAdapter(mFavoriteAppAdapter);
    }

    @Override
    public void showAppList(List<LightAppBean> beans, String num) {

    }

    @Override
    public void refreshDistrict(List<LightAppBean> beans) {

    }

    //首页显示单列表
    private void showInfoList(ResourceBean rBean) {
        // This local title is not stored in the titleAdapter field, and the local delegateAdapter
        // below is the list section, not the field.
        ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), rBean.getResourceName());
        mAdapters.add(titleAdapter);
        LinearLayoutHelper childLayoutHelper = new LinearLayoutHelper();
        childLayoutHelper.setBgColor(Color.WHITE);
        childLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        InfoListDelegateAdapter delegateAdapter = new InfoListDelegateAdapter(childLayoutHelper, getActivity());
        mAdapters.add(delegateAdapter);
        delegateAdapter.notifyRefresh(rBean.getInfos());
        delegateAdapter.setOnItemClickListener((bean, position) -> {
            ListIntentMethod.intentActivity(getActivity(), bean, "");
        });
    }

    //首页显示头条和banner
    private void showBanner(List<InfoBean> beans, String commonType) {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // The 0.5dp bottom margin leaves a thin gap under the banner.
        layoutHelper.setMarginBottom(DensityUtils.dp2px(0.5f));
        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(layoutHelper, commonType);
        mAdapters.add(bannerAdapter);
        List<String> bannerImgList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // The image and title lists stay index-aligned with beans, which lets a banner click map
        // its position back to beans.get(position).
        for (InfoBean bean : beans) {
            String bannerImgUrl = bean.getImageurl();
            // Only the first of several comma-separated urls is shown; for example "a.jpg,b.jpg"
            // becomes "a.jpg".
            if (bannerImgUrl.contains(",")) {
                bannerImgUrl = bannerImgUrl.split(",")[0];
            }
            bannerImgList.add(bannerImgUrl);
            titleList.add(bean.getInfotitle());
        }
        bannerAdapter.notifyRefresh(bannerImgList, titleList);
        bannerAdapter.setOnBannerClickListener(position -> {
            ListIntentMethod.intentActivity(getActivity(), beans.get(position), "");
        });
    }

    //首页显示通知栏
    private void showNotice(ResourceBean rBean) {
        List<InfoBean> beans = rBean.getInfos();
        List<String> noticeList = new ArrayList<>();
        // When infos is null, the notice list is empty.
        for (int i = 0; beans != null && i < beans.size(); i++) {
            noticeList.add(beans.get(i).getInfotitle());
        }
        InfoListNoticeAdapter noticeAdapter = new InfoListNoticeAdapter(noticeList);
        mAdapters.add(noticeAdapter);
        noticeAdapter.setOnClickListener(() -> {
            // A tap on the notice opens the whole unit, not a single item.
            WrapFragmentActivity.intent(getActivity(), rBean);
        });
    }

    //首页显示应用列表
    private void showLightApps(ResourceBean rBean, List<LightAppBean> beans, String layout) {
        // The title is keyed by name_id, which is the same key passed when an app is opened below.
        // Its count comes from getColumnViews.
        ColumnBianminTitleAdapter columnBianminTitleAdapter = new ColumnBianminTitleAdapter(getActivity(), new SingleLayoutHelper(), rBean.getResourceName(), rBean,
                rBean.getResourceName() + "_" + rBean.getResourceId(), getColumnViews(rBean.getResourceId()));
        columnBianminTitleAdapterList.add(columnBianminTitleAdapter);
        mAdapters.add(columnBianminTitleAdapterList.get(columnBianminTitleAdapterList.size() - 1));
        GridLayoutHelper gridLayoutHelper;
        // Layout "1" gives two columns; any other value gives four.
        if ("1".equals(layout)) {
            gridLayoutHelper = new GridLayoutHelper(2);
        } else {
            gridLayoutHelper = new GridLayoutHelper(4);
        }
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        gridLayoutHelper.setAutoExpand(false);
        lightAppAdapterArrayList.add(new LightAppAdapter(gridLayoutHelper, layout));
        mAdapters.add(lightAppAdapterArrayList.get(lightAppAdapterArrayList.size() - 1));
        // Every lightAppAdapterArrayList.get(size - 1) in this method refers to this same new
        // adapter.
        LightAppAdapter lightAppAdapter = lightAppAdapterArrayList.get(lightAppAdapterArrayList.size() - 1);
        List<LightAppBean> beanList;
        // At most 4 apps are shown; for example, 9 apps show the first 4.
        if (beans.size() > 4) {
            beanList = beans.subList(0, 4);
        } else {
            beanList = beans;
        }
        lightAppAdapterArrayList.get(lightAppAdapterArrayList.size() - 1).notifyRefresh(beanList);
        lightAppAdapterArrayList.get(lightAppAdapterArrayList.size() - 1).setOnItemClickListener((bean, i) -> {
            // An empty url on the last cell of this section switches the parent fragment to
            // position 1. The parent must be a HomeCenterFragment.
            if (StringUtils.isEmpty(bean.getUrl()) && i == lightAppAdapter.getItemCount() - 1) {
                ((HomeCenterFragment) getParentFragment()).setPosition(1);
            } else {
                AppWebviewActivity.intentActivity(getActivity(), bean.getUrl(), bean.getAppname(), "", "", bean.getAppid(), bean.getAppname(), "", rBean.getResourceName() + "_" + rBean.getResourceId());
            }
        });
    }

    /**
     * Scans JmportalApplication.columnViews for the entry whose "columnid" equals the given id and
     * returns its "num". It returns 0 when the array is null, nothing matches, or num is absent.
     * An entry that is not an object is logged and skipped. A non-null columnid is needed once the
     * array has entries.
     */
    public int getColumnViews(String columnid) {
        if (JmportalApplication.columnViews == null) {
            return 0;
        }
        for (int i = 0; i < JmportalApplication.columnViews.length(); i++) {
            try {
                if (columnid.equals(JmportalApplication.columnViews.getJSONObject(i).optString("columnid"))) {
                    return JmportalApplication.columnViews.getJSONObject(i).optInt("num");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    //显示我的订阅应用
    private void showMineApps(List<LightAppBean> apps) {
        // The fields are overwritten here, so a later removal targets this newest pair.
        titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "我的订阅");
        delegateAdapter.addAdapter(titleAdapter);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        gridLayoutHelper.setAutoExpand(false);
        mFavoriteAppAdapter = new FavoriteAppAdapter(gridLayoutHelper);
        delegateAdapter.addAdapter(mFavoriteAppAdapter);
        mFavoriteAppAdapter.notifyRefresh(apps);
        mFavoriteAppAdapter.setOnItemClickListener((appBean, position) -> {
            // The last cell with an empty url is the placeholder from showMineAppList and opens
            // the current user's favourites page. It needs userBean to be set.
            if (StringUtils.isEmpty(appBean.getUrl()) && position == mFavoriteAppAdapter.getItemCount() - 1) {
                FavoriteAppActivity.intentActivity(getActivity(), userBean.getId());
            } else {
                AppWebviewActivity.intentActivity(getActivity(), appBean.getUrl(), appBean.getAppname(), "", "", appBean.getAppid(), appBean.getAppname(), "");
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.bianmin_home_fragment;
    }
}
