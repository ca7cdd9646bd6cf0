/*
 * Shows the user's favourite info items in a plain vertical list. The presenter is asked for the
 * list in every onResume. Its callbacks either hand the items to the adapter or clear the adapter
 * and show a no-data layout. Pull-to-refresh and load-more are both turned off, so coming back to
 * the screen is the only reload path here. Tapping a row opens that item through ListIntentMethod.
 */
package com.eldero.android.product.component.favorite.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListBaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity<FavoritePresenter> implements FavoriteContract.View {

  @BindView(R.id.top_toolbar) JmTopBar mJmTopBar;
  @BindView(R.id.general_refresh_layout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.general_recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.general_status_view) JmStatusView mJmStatusView;
  /**
   * Created in initView; showList and showEmptyView both dereference it, so presenter callbacks
   * must not arrive before initView has run.
   */
  private InfoListBaseAdapter mListAdapter;

  @Override protected int getContentViewId() {
    return R.layout.general_list_activity;
  }

  @Override protected void initData() {

  }

  @Override protected void onResume() {
    super.onResume();
    // Querying in onResume rather than initData reloads the list each time the screen comes back
    // to the front, so changes made on another screen appear on return.
    presenter.queryList();
  }

  @Override protected void initView() {
    mJmTopBar.setTitle(R.string.favorite_title);
    mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    mListAdapter = new InfoListBaseAdapter();
    mRecyclerView.setAdapter(mListAdapter);
    mListAdapter.setOnItemClickListener((object, position) -> {
      // The adapter passes the row back as an Object; the cast assumes every row is an InfoBean,
      // and any other type would throw ClassCastException here.
      InfoBean infoBean = (InfoBean) object;
      ListIntentMethod.intentActivity(FavoriteActivity.this, infoBean, "");

    });
  }

  @Override public void setPresenter() {
    presenter = new FavoritePresenter();
  }

  @Override public void toastMessage(String msg) {

  }

  @Override public void showList(List<InfoBean> list) {
    mListAdapter.notifyRefresh(list);
  }

  @Override public void showEmptyView() {
    // Emptying the adapter first removes rows left from an earlier load, so they do not remain
    // behind the no-data layout.
    mListAdapter.notifyRefresh(new ArrayList<>());
    mJmStatusView.showEmpty(R.layout.favorite_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
  }
}
