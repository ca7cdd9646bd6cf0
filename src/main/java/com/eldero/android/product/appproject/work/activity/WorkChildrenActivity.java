/*
 * Shows the matters under one parent id passed by intent, loaded through WorkChildrenPresenter,
 * and sends each list button to a web page or to login. initData reads the title, zxid and
 * usertype extras, asks the presenter for the child list, and caches the logged-in user. A "login"
 * RxBus subscription, tied to the activity lifecycle, re-reads that user. Every button handler
 * shown here checks the cached user first and opens UserLoginActivity when it is null. The
 * presenter reports back through showWorkList, showEmptyView, doSuccess and cancelSuccess, and the
 * last two update the adapter at the position that was sent with the request.
 */
package com.eldero.android.product.appproject.work.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.eldero.android.product.appproject.work.contract.WorkChildrenContract;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.model.WorkListBean2;
import com.eldero.android.product.appproject.work.presenter.WorkChildrenPresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserLoginActivity;
import com.eldero.android.product.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkChildrenActivity extends BaseActivity<WorkChildrenPresenter> implements WorkChildrenContract.View {
    /**
     * Extra keys written by intentActivity and read back in initData.
     */
    public static final String TITLE = "title";
    public static final String ZX_ID = "zxid";
    public static final String USER_TYPE = "usertype";
    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;

    private WorkListAdapter mWorkAdapter;
    /**
     * The logged-in user, or null when logged out; button handlers read it to choose between the
     * login screen and the real action.
     */
    private UserInfoBean userInfoBean;
    /**
     * The user type the caller passed in; openDetail compares it with the logged-in user's own
     * type.
     */
    private String usertype;

    @Override
    protected int getContentViewId() {
        return R.layout.general_list_activity;
    }

    @Override
    public void setPresenter() {
        this.presenter = new WorkChildrenPresenter();
    }

    /**
     * Launches this screen. zxid selects which child list is requested, and usertype decides which
     * user fields openDetail appends.
     */
    public static void intentActivity(Activity activity, String title, String zxid, String usertype) {
        Intent intent = new Intent();
        intent.setClass(activity, WorkChildrenActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(ZX_ID, zxid);
        intent.putExtra(USER_TYPE, usertype);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        // Pull-to-refresh and load-more are both off, so the list is filled once from the request
        // made in initData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mWorkAdapter = new WorkListAdapter();
        mRecyclerView.setAdapter(mWorkAdapter);
        mWorkAdapter.setOnBtnClickListener(new WorkListAdapter.OnBtnClickListener() {

            @Override
            public void onDetailClick(String titleId, String type, String titleName) {
                // Reorders the adapter's arguments (id, type, name) into openDetail's order (id,
                // name, type).
                openDetail(titleId,titleName,type);
            }

            @Override
            public void onLineDeclareClick(WorkListBean2 bean) {
                if(userInfoBean == null){
                    startActivity(new Intent(WorkChildrenActivity.this, UserLoginActivity.class));
                }else {
                    //在线申报
                    String beanUrl="http://gov-portal.example/jmportal_xcx/gzxcx/matterWork/html/complementApp.html?isRefresh=1"
                            +"&code="+Uri.encode(bean.getCode())
                            +"&name="+Uri.encode(bean.getName())
                            +"&deptCode="+Uri.encode(bean.getDeptCode())
                            +"&deptName="+Uri.encode(bean.getDeptName())
                            +"&innerCode="+Uri.encode(bean.getInnerCode())
                            +"&serviceObject="+Uri.encode(bean.getType());
                    // Every bean field is URI-encoded, so values containing spaces or '&' do not
                    // split the query string; the web view gets an empty title.
                    WebviewActivity.intentActivity(WorkChildrenActivity.this, beanUrl, "", "","");
                }

            }

            @Override
            public void onOrderClick(String itemCode) {
                if(userInfoBean == null){
                    startActivity(new Intent(WorkChildrenActivity.this, UserLoginActivity.class));
                }else {
                    String orderUrl="http://gov-portal.example/jmportal_xcx/gzxcx/matterWork/html/webSite.html?itemCode="+itemCode;
                    WebviewActivity.intentActivity(WorkChildrenActivity.this, orderUrl, "", "","");
                }
            }

            @Override
            public void onArrowClick(String id, String name) {
            }

            @Override
            public void onDoCollect(WorkListBean bean, int position) {
                if(userInfoBean == null){
                    startActivity(new Intent(WorkChildrenActivity.this, UserLoginActivity.class));
                }else {
                    // The position travels with the request, and doSuccess later receives the same
                    // position so the adapter marks the right row.
                    presenter.docollect(bean,position);
                }
            }

            @Override
            public void onCancelCollect(WorkListBean bean, int position) {
                if(userInfoBean == null){
                    startActivity(new Intent(WorkChildrenActivity.this, UserLoginActivity.class));
                }else {
                    // Only the bean's title id is sent for cancelling, with the row position for
                    // cancelSuccess.
                    presenter.cancleCollect(bean.getTitleid(), position);
                }
            }
        });
    }

    /**
     * Builds the guide URL from the encoded title id, type and name, then appends user fields
     * chosen by two types. For example, user type "1" with intent usertype "0" appends the
     * personal fields and userType=1. User type "1" with any other usertype appends the qy_/fr_
     * fields and userType=2. Any other user type needs usertype equal to it; otherwise a toast is
     * shown and no page opens.
     */
    private void openDetail(String titleid, String titlename, String detailtype) {
        if(userInfoBean == null){
            startActivity(new Intent(WorkChildrenActivity.this, UserLoginActivity.class));
        }else {
            String url = "https://203.0.113.10/jxzwfw/resources/jxzw/app/workguide/view/detail.html?titleid=" + Uri.encode(titleid) + "&type=" + Uri.encode(detailtype) + "&titlename=" + Uri.encode(titlename);
            // Putting the literal first means a null user type takes the else branch instead of
            // throwing.
            if ("1".equals(userInfoBean.getUsertype())) {   //个人
                if("0".equals(usertype)){//个人
                    url = url + "&username=" + Uri.encode(userInfoBean.getId())
                            + "&realname=" + Uri.encode(userInfoBean.getRealname())
                            + "&rz_type=身份证"
                            + "&idcard=" + Uri.encode(userInfoBean.getFr_idcard())
                            + "&phone=" + Uri.encode(userInfoBean.getPhoneNumber())
                            + "&address=" + Uri.encode(userInfoBean.getQy_address())
                            + "&userType=1";
                }else {
                    url = url + "&username=" + Uri.encode(userInfoBean.getId())
                            + "&qy_name=" + Uri.encode(userInfoBean.getQy_name())
                            + "&qy_number=" + Uri.encode(userInfoBean.getQy_number())
                            + "&qy_type=" + Uri.encode(userInfoBean.getQy_type())
                            + "&fr_name=" + Uri.encode(userInfoBean.getFr_name())
                            + "&rz_type=身份证"
                            + "&fr_idcard=" + Uri.encode(userInfoBean.getFr_idcard())
                            + "&realname=" + Uri.encode(userInfoBean.getRealname())
                            + "&phone=" + Uri.encode(userInfoBean.getPhoneNumber())
                            + "&userType=2";

                }
            } else { //法人
                // Here equals is called on the intent's usertype, so this path expects the extra
                // to be present.
                if (usertype.equals(userInfoBean.getUsertype())) {
                    url = url + "&username=" + Uri.encode(userInfoBean.getId())
                            + "&realname=" + Uri.encode(userInfoBean.getRealname())
                            + "&rz_type=身份证"
                            + "&idcard=" + Uri.encode(userInfoBean.getIdcard())
                            + "&phone=" + Uri.encode(userInfoBean.getPhoneNumber())
                            + "&address=" + Uri.encode(userInfoBean.getAddress())
                            + "&userType=1";

                }else {
                    // Returns before the launch below, so a mismatched account sees only the
                    // toast.
                    ToastUtils.showShort("该事项为法人办事，请切换法人账号登录");
                    return;
                }
            }

            // Reached by every branch except the mismatch toast; the page opens with a fixed guide
            // title.
            WebviewActivity.intentActivity(WorkChildrenActivity.this, url, "办事指南", "", "");
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        // The list request is sent only when an intent exists; its title becomes the top bar
        // title.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra(TITLE);
            String zxid = getIntent().getStringExtra(ZX_ID);
            usertype = getIntent().getStringExtra(USER_TYPE);
            mJmTopBar.setTitle(title);
            presenter.requestChildrenList(zxid);
        }
        UserModel userModel = new UserModel();
        // The user is read after the request is sent but before any click can happen, so handlers
        // see the current login state.
        userInfoBean = userModel.getUserInfo();
        // The event payload is ignored and the user is re-read from UserModel; bindToLifecycle
        // ends the subscription with the activity.
        RxBus.getInstace().toObservable("login").compose(this.bindToLifecycle())
                .subscribe(eventMsg -> userInfoBean = userModel.getUserInfo() );
    }

    @Override
    public void showEmptyView() {
        mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
        // The refresh layout is hidden so that the no-data layout in the status view is what the
        // user sees.
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void toastMessage(String msg) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showWorkList(List<WorkListBean2> lists) {
        // Made visible again in case an earlier showEmptyView hid it.
        refreshLayout.setVisibility(View.VISIBLE);
        mWorkAdapter.notifyRefresh(lists);
    }

    @Override
    public void doSuccess(int position) {
        mWorkAdapter.notifyCollect(position);
    }

    @Override
    public void cancelSuccess(int position) {
        mWorkAdapter.notifyCancelCollect(position);
    }

}
