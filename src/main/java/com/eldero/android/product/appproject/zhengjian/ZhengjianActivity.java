/*
 * Shows the user's card list and routes taps to login or a web page depending on whether a user is
 * known. initView builds a ZhengjianListAdapter over an empty list, then asks MinePresenter for
 * the user and the cards. The presenter answers through the MineContract.View callbacks
 * setUserInfo and showAppList, and each callback pushes its data into the adapter. A null entity
 * is treated as "not logged in" by both the list click and the adapter's row click. onResume
 * repeats the user query so that state is refreshed after returning from login.
 */
package com.eldero.android.product.appproject.zhengjian;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.component.mine.MineContract;
import com.eldero.android.product.component.mine.MinePresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.activity.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件
 */
public class ZhengjianActivity extends BaseActivity<MinePresenter> implements MineContract.View {


    /**
     * Replaced wholesale by showAppList, and the adapter is handed the same reference.
     */
    private List<LightAppBean> mlist=new ArrayList<>();
    private ZhengjianListAdapter adapter;
    private ListView listView;
    private ImageView im_top_back;
    /**
     * Stays null until setUserInfo delivers a user.
     */
    private UserInfoBean entity=null;
  @Override
  public void setPresenter() {
    presenter=new MinePresenter();
  }

  @Override
  protected int getContentViewId() {
     return R.layout.zhengjianlayout;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
      // The adapter must exist before the two presenter requests, because both callbacks call
      // adapter.notify and would hit a null adapter if a reply arrived first.
      adapter=new ZhengjianListAdapter(ZhengjianActivity.this,mlist);
      presenter.queryUserInfo();
      presenter.requestMineCard();
      im_top_back=findViewById(R.id.im_top_back);
      im_top_back.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
      });


      listView=findViewById(R.id.zhengjainlist);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no user, shows a short login prompt and opens UserLoginActivity instead of the web
        // page.
        if (entity == null) {
          ToastUtils.showShort("请登录后再进行绑定");
          startActivity(new Intent(ZhengjianActivity.this, UserLoginActivity.class));
        } else {
          WebviewActivity.intentActivity(ZhengjianActivity.this,"http://app.example/jmopen/webapp/html5/cardbag/index.html","","0","0");
        }
        }
      });
    listView.setAdapter(adapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-queries on every return, for example from UserLoginActivity, so that entity and the
    // adapter's user catch up.
    presenter.queryUserInfo();
  }




  @Override
  public void setUserInfo(UserInfoBean entity) {
    this.entity=entity;
    // The adapter keeps its own user reference for its per-row click handling, so both copies are
    // updated here.
    adapter.notify(this.entity);
  }

  @Override
  public void getSignNoSuc() {

  }

  @Override
  public void getSignNoFailed(String msg) {

  }

  @Override
  public void showEmptyView() {

  }

  @Override
  public void showAppList(List<LightAppBean> mlist) {
    this.mlist=mlist;
    adapter.notify(this.mlist);
  }

  @Override
  public void jumpToSocialInsurance(String content, boolean isSelf) {

  }

  @Override
  public void showCount(String debt, String authorized, String exception) {

  }

  @Override
  public void toastMessage(String msg) {

  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  public UserInfoBean getEntity() {
    return entity;
  }

  public void setEntity(UserInfoBean entity) {
    this.entity = entity;
  }
}
