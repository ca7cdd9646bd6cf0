/*
 * Shows the light apps a user has collected in a four-column grid and opens a tapped app in
 * AppWebviewActivity. The user id arrives in the Intent built by intentActivity. Every list
 * request passes that id to requestCollectionList, whether it is the first load, a pull-to-refresh
 * or a "collect" event on RxBus. Results return through showCollectionList or toastMessage, and
 * both end the refresh, so a pull never leaves the spinner running.
 */
package com.eldero.android.product.component.favorite.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.favorite.presenter.FavoriteAppPresenter;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.adapter.LightAppAdapter;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 我的应用
 */
public class FavoriteAppActivity extends BaseActivity<FavoriteAppPresenter>
  implements FavoriteAppContract.View {

  /**
   * Extra key used both when intentActivity writes the user id and when initView reads it back;
   * the two must stay the same.
   */
  public static final String USERID = "userid";
  @BindView(R.id.top_toolbar) JmTopBar mTopToolBar;
  @BindView(R.id.favorite_rv) RecyclerView favoriteRv;//recyclerview
  @BindView(R.id.favorite_refresh_layout) SmartRefreshLayout refreshLayout;//刷新控件

  private LightAppAdapter lightAppAdapter;
  /**
   * Stays null when the activity is started without the extra; it is passed to the presenter
   * unchanged either way.
   */
  private String userid;

  public static void intentActivity(Activity activity, String userid) {
    Intent intent = new Intent();
    intent.setClass(activity, FavoriteAppActivity.class);
    intent.putExtra(USERID, userid);
    activity.startActivity(intent);
  }

  @Override protected int getContentViewId() {
    return R.layout.favorite_app_activity;
  }

  @Override protected void initView() {
    if (getIntent() != null) {
      // userid is set here, and initData and the refresh listener send it to the presenter, so it
      // must be read before either of them requests the list.
      userid = getIntent().getStringExtra(USERID);
    }
    mTopToolBar.setTitle("我的应用");
    final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
    favoriteRv.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    // Lets the shared pool keep up to ten spare holders of view type 0 instead of the default
    // five, which reduces re-inflation while the grid scrolls.
    viewPool.setMaxRecycledViews(0, 10);
    favoriteRv.setRecycledViewPool(viewPool);
    // Passing false for hasConsistItemType makes the DelegateAdapter map each sub-adapter's view
    // types itself rather than assume they are the same across adapters.
    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
    favoriteRv.setAdapter(delegateAdapter);
    //--4个一行的九宫格
    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
    gridLayoutHelper.setMarginTop(DensityUtils.dp2px(10));
    // With auto-expand off, a short last row keeps the four-column cell width instead of
    // stretching; six apps fill one row of four and two cells of the next.
    gridLayoutHelper.setAutoExpand(false);
    lightAppAdapter = new LightAppAdapter(gridLayoutHelper, "2");
    delegateAdapter.addAdapter(lightAppAdapter);
    //下拉刷新
    refreshLayout.setOnRefreshListener((l) -> {
      presenter.requestCollectionList(userid);
    });
    //item 点击跳转
    lightAppAdapter.setOnItemClickListener((lightAppBean, pos) -> {
      AppWebviewActivity.intentActivity(this, lightAppBean.getUrl(), lightAppBean.getAppname(), "",
        "", lightAppBean.getAppid(), lightAppBean.getAppname(), "true");
    });
    mTopToolBar.setOnLeftClickListener(this::onBackPressed);
  }

  @SuppressLint("CheckResult") @Override protected void initData() {
    //获取收藏轻应用列表
    presenter.requestCollectionList(userid);

    // bindToLifecycle ties the subscription to this activity, so a "collect" event that arrives
    // after the activity is destroyed no longer triggers a request.
    RxBus.getInstace().toObservable("collect").compose(bindToLifecycle()).subscribe((rxEventMsg)->{
      presenter.requestCollectionList(userid);
    });
  }

  @Override public void setPresenter() {
    presenter = new FavoriteAppPresenter();
  }

  @Override public void toastMessage(String msg) {
    // An error also has to end the refresh; without this call a failed pull-to-refresh would keep
    // spinning.
    refreshLayout.finishRefresh();
    ToastUtils.showShort(msg);
  }

  @Override public void showCollectionList(List<LightAppBean> list) {
    refreshLayout.finishRefresh();
    lightAppAdapter.notifyRefresh(list);
  }

  @Override public void showEmptyView() {

  }

}
