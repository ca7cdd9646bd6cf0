/*
 * Lists the user's collected work items and lets each row be uncollected, collected again, booked
 * online, declared online or opened as a guide page. Each adapter button callback does one of two
 * things. It calls the presenter, which answers through doSuccess or cancelSuccess with the row
 * position. Or it builds a query-string URL and opens it in WebviewActivity. The three URL actions
 * need the user held in userInfoBean and open UserLoginActivity while it is null. showWorkList and
 * showEmptyView switch visibility between the refresh layout and the empty view.
 */
package com.eldero.android.product.component.favorite.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.adapter.WorkListAdapter;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.model.WorkListBean2;
import com.eldero.android.product.component.favorite.contract.FavoriteWorkContract;
import com.eldero.android.product.component.favorite.presenter.FavoriteWorkPresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserLoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FavoriteWorkActivity extends BaseActivity<FavoriteWorkPresenter>
  implements FavoriteWorkContract.View {

  @BindView(R.id.top_toolbar) JmTopBar mJmTopBar;
  @BindView(R.id.general_refresh_layout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.general_recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.general_status_view) JmStatusView mJmStatusView;

  private WorkListAdapter mWorkAdapter;
  /**
   * Read once in initData from UserModel; every web action checks it for null before building a
   * URL.
   */
  private UserInfoBean userInfoBean;

  @Override protected int getContentViewId() {
    return R.layout.general_list_activity;
  }

  @Override protected void initView() {
    mJmTopBar.setTitle("我的收藏");
    mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    mWorkAdapter = new WorkListAdapter();
    mRecyclerView.setAdapter(mWorkAdapter);
    mWorkAdapter.setOnBtnClickListener(new WorkListAdapter.OnBtnClickListener() {

      @Override public void onCancelCollect(WorkListBean workBean, int position) {
        // The row position is sent to the presenter and returned through cancelSuccess, which
        // tells the adapter which row to remove.
        presenter.cancleCollect(workBean.getTitleid(), position);
      }

      @Override public void onLineDeclareClick(WorkListBean2 data) {
        if (userInfoBean == null) {
          startActivity(new Intent(FavoriteWorkActivity.this, UserLoginActivity.class));
        } else {
          // Every field value goes through Uri.encode, so names that contain spaces, '&' or
          // non-ASCII text cannot break the query string.
          String url = "http://portal.example/jmportal_xcx/gzxcx/matterWork/html/complementApp.html?"
            +  "isRefresh=1&code="
            + Uri.encode(data.getCode())
            + "&name="
            + Uri.encode(data.getName())
            + "&deptCode="
            + Uri.encode(data.getDeptCode())
            + "&deptName="
            + Uri.encode(data.getDeptName())
            + "&innerCode="
            + Uri.encode(data.getInnerCode())
            + "&serviceObject="
            + Uri.encode(data.getType());
          WebviewActivity.intentActivity(FavoriteWorkActivity.this, url, "", "", "");
        }
      }

      //网上预约
      @Override public void onOrderClick(String itemCode) {
        if (userInfoBean == null) {
          startActivity(new Intent(FavoriteWorkActivity.this, UserLoginActivity.class));
        } else {
          String url =
            "http://portal.example/jmportal_xcx/gzxcx/matterWork/html/webSite.html?itemCode="
              + itemCode;
          WebviewActivity.intentActivity(FavoriteWorkActivity.this, url, "", "", "");
        }
      }

      //表详情收藏
      @Override public void onDoCollect(WorkListBean workBean, int position) {
        // The position comes back through doSuccess, so the adapter updates the same row it was
        // clicked on.
        presenter.docollect(workBean, position);
      }

      //表详情点击展开
      @Override public void onArrowClick(String titleid, String type) {
      }

      //表详情点击办事指南
      @Override public void onDetailClick(String titleid, String type, String titlename) {
        openDetail(titleid, titlename, type);
      }
    });
  }

  /**
   * Builds the guide URL from the item's title id, type and name, then appends the user's identity
   * by user type. A user type of "0" adds personal fields and userType=1. Any other value, null
   * included, adds the company and legal-representative fields and userType=2.
   */
  private void openDetail(String titleid, String titlename, String type) {
    if (userInfoBean == null) {
      startActivity(new Intent(this, UserLoginActivity.class));
    } else {
      String url =
        "https://203.0.113.10/jxzwfw/resources/jxzw/app/workguide/view/detail.html?titleid="
          + Uri.encode(titleid)
          + "&type="
          + Uri.encode(type)
          + "&titlename="
          + Uri.encode(titlename);
      // Calling equals on the literal avoids a NullPointerException when the user type is null;
      // such a user falls into the company branch.
      if ("0".equals(userInfoBean.getUsertype())) {
        //个人
        url = url
          + "&username="
          + Uri.encode(userInfoBean.getId())
          + "&realname="
          + Uri.encode(userInfoBean.getRealname())
          + "&rz_type="
          + "身份证"
          + "&idcard="
          + Uri.encode(userInfoBean.getIdcard())
          + "&phone="
          + Uri.encode(userInfoBean.getPhoneNumber())
          + "&address="
          + Uri.encode(userInfoBean.getAddress())
          + "&userType=1";
      } else {
        //法人
        url = url
          + "&username="
          + Uri.encode(userInfoBean.getId())
          + "&qy_name="
          + Uri.encode(userInfoBean.getQy_name())
          + "&qy_number="
          + Uri.encode(userInfoBean.getQy_number())
          + "&qy_type="
          + Uri.encode(userInfoBean.getQy_type())
          + "&fr_name="
          + Uri.encode(userInfoBean.getFr_name())
          + "&rz_type="
          + "身份证"
          + "&fr_idcard="
          + Uri.encode(userInfoBean.getFr_idcard())
          + "&realname="
          + Uri.encode(userInfoBean.getRealname())
          + "&phone="
          + Uri.encode(userInfoBean.getPhoneNumber())
          + "&userType=2";
      }

      //办事指南
      WebviewActivity.intentActivity(this, url, "办事指南", "", "");
    }
  }

  @SuppressLint("CheckResult") @Override protected void initData() {
    // The list request does not depend on userInfoBean; only the click handlers read it, so
    // loading the user second does not affect the list.
    presenter.requestMineList();
    UserModel userModel = new UserModel();
    userInfoBean = userModel.getUserInfo();
  }

  @Override public void setPresenter() {
    presenter = new FavoriteWorkPresenter();
  }

  @Override public void showEmptyView() {
    mJmStatusView.showEmpty(R.layout.favorite_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    // Hiding the refresh layout leaves the no-data view on its own; showWorkList sets the layout
    // visible again when items arrive.
    refreshLayout.setVisibility(View.GONE);
  }

  @Override public void doSuccess(int position) {
    mWorkAdapter.notifyCollect(position);
  }

  @Override public void cancelSuccess(int position) {
    mWorkAdapter.notifyCancelRemove(position);
  }

  @Override public void toastMessage(String msg) {
    // Null or empty messages are skipped, so the presenter can report an outcome without producing
    // a blank toast.
    if (!StringUtils.isEmpty(msg)) {
      ToastUtils.showShort(msg);
    }
  }

  @Override public void showWorkList(List<WorkListBean2> modelList) {
    refreshLayout.setVisibility(View.VISIBLE);
    mWorkAdapter.notifyRefresh(modelList);
  }
}
