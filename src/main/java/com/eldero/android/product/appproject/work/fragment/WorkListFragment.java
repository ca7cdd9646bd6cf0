/*
 * Shows one paged list of work items and routes taps on each row. The arguments set by newInstance
 * give the user type, department id, theme id and keyword. initData reads them and asks
 * WorkListPresenter for the first page, and the refresh and load-more gestures ask again for page
 * one or for the next page. The presenter answers through showWorkList, showWorkListMore,
 * doSuccess and cancelSuccess, which update WorkListAdapter. The cached login info in userInfoBean
 * gates online declaration, ordering and favourites: when it is null the login screen opens
 * instead, and login or logout events reload it.
 */
package com.eldero.android.product.appproject.work.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.activity.WorkChildrenActivity;
import com.eldero.android.product.appproject.work.adapter.WorkListAdapter;
import com.eldero.android.product.appproject.work.contract.WorkListContract;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.model.WorkListBean2;
import com.eldero.android.product.appproject.work.presenter.WorkListPresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserLoginActivity;
import com.eldero.android.product.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkListFragment extends BaseFragment<WorkListPresenter> implements WorkListContract.View {

    /**
     * Bundle keys for the four arguments. newInstance writes every one of them, using "" for any
     * that are not given.
     */
    public static final String USER_TYPE = "usertype";
    public static final String DEPART_ID = "departid";
    public static final String THEME_ID = "themeid";
    public static final String KEYWORD = "keyword";

    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;

    private WorkListAdapter mWorkAdapter;

    private String usertype,departid,themeid,keyword;
    /**
     * Number of the last page loaded. It rises only when a later page comes back with items.
     */
    private int pageNo = 1;

    /**
     * Null while no user is logged in. Each tap handler reads it at click time.
     */
    private UserInfoBean userInfoBean;
    private List<WorkListBean2> showlist = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.general_refresh_recyclerview;
    }

    /**
     * Only the user type is set; department, theme and keyword become empty strings.
     */
    public static WorkListFragment newInstance(String typeid) {
        return newInstance(typeid,"","","");
    }

    public static WorkListFragment newInstance(String typeid, String departid, String themeid) {

        return newInstance(typeid,departid,themeid,"");
    }

    /**
     * Missing values are stored as "", not null, so each key is always present when initData reads
     * it.
     */
    public static WorkListFragment newInstance(String typeid, String departid, String themeid,String keyword) {

        Bundle bundle = new Bundle();
        bundle.putString(USER_TYPE,typeid);
        bundle.putString(DEPART_ID,departid);
        bundle.putString(THEME_ID,themeid);
        bundle.putString(KEYWORD,keyword);
        WorkListFragment fragment = new WorkListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        mWorkAdapter = new WorkListAdapter();
        mRecyclerView.setAdapter(mWorkAdapter);

        // pageNo is reset before the request, so the next load-more asks for page 2 again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
             pageNo=1;
             presenter.requestWorkList(themeid,departid,keyword,usertype);
        });
        // Asks for pageNo+1 without changing pageNo; showWorkListMore counts the page only if it
        // has items. For example, after the first page pageNo is 1, so "2" is requested. A
        // non-empty reply makes pageNo 2 and the next gesture requests "3", while an empty reply
        // leaves it at 1 and "2" is asked for again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
             presenter.requestWorkListMore(themeid,departid,keyword,usertype,String.valueOf(pageNo+1));
        });

        mWorkAdapter.setOnBtnClickListener(new WorkListAdapter.OnBtnClickListener() {
            @Override
            public void onDetailClick(String itemCode,String type,String name) {
                openDetail(itemCode,type,name);
            }
            @Override
            public void onLineDeclareClick(WorkListBean2 item) {
                if(userInfoBean==null){
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }else{
                    // Blocks only the case where this list has user type "1" and the logged-in
                    // user's type is "0"; every other pairing goes on to the web page.
                    if("1".equals(usertype) && "0".equals(userInfoBean.getUsertype())){
                        ToastUtils.showShort("个人用户无法使用法人办事在线办理");
                    }else {
                        // Each item field is passed through Uri.encode, so spaces, ampersands or
                        // non-ASCII names cannot break the query string.
                        String url = "http://service-portal.example/jmportal_xcx/gzxcx/matterWork/html/complementApp.html?"
                                +"code="+Uri.encode(item.getCode())+"&name="+Uri.encode(item.getName())+"&deptCode="+Uri.encode(item.getDeptCode())
                                +"&deptName="+Uri.encode(item.getDeptName())+"&innerCode="+Uri.encode(item.getInnerCode())+"&isRefresh=1";
                        WebviewActivity.intentActivity(getActivity(),url,"","","");
                    }
                }
            }
            @Override
            public void onOrderClick(String itemCode) {
                if(userInfoBean==null){
                    startActivity(new Intent(getActivity(),UserLoginActivity.class));
                }else{
                    if("1".equals(usertype) && "0".equals(userInfoBean.getUsertype())){
                        ToastUtils.showShort("个人用户无法使用法人办事预约办理");
                    }else{
                        // The item code is appended to the page address as given.
                        String url = "http://service-portal.example/jmportal_xcx/gzxcx/matterWork/html/webSite.html?itemCode="+itemCode;
                        WebviewActivity.intentActivity(getActivity(),url,"","","");
                    }
                }
            }
            @Override
            public void onArrowClick(String code,String name) {
                // Opens the child list for this row and carries this page's user type along with
                // it.
                WorkChildrenActivity.intentActivity(getActivity(),code,name,usertype);
            }
            @Override
            public void onDoCollect(WorkListBean bean, int position) {
                if(userInfoBean==null){
                    startActivity(new Intent(getActivity(),UserLoginActivity.class));
                }else{
                    presenter.docollect(bean,position);
                }
            }
            @Override
            public void onCancelCollect(WorkListBean bean, int position) {
                if(userInfoBean==null){
                    startActivity(new Intent(getActivity(),UserLoginActivity.class));
                }else{
                    // Cancelling passes the bean's title id as the code, together with the row
                    // position so that cancelSuccess can update that row.
                    presenter.cancleCollect(bean.getTitleid(),position);
                }
            }
        });
    }

    private void openDetail(String itemCode,String type,String name) {
        // Opens the guide web page for the item code under a fixed page title.
        String url = "http://service-portal.example/jmportal_xcx/gzxcx/BSDT/html/index.html?itemCode="+itemCode;
        WebviewActivity.intentActivity(getActivity(),url,"办事指南","","");
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // If no arguments were set, the four fields stay null and no first request is made.
        Bundle arguments = getArguments();
        if(arguments!=null){
            usertype = arguments.getString(USER_TYPE,"");
            departid = arguments.getString(DEPART_ID,"");
            themeid = arguments.getString(THEME_ID,"");
            keyword = arguments.getString(KEYWORD,"");
            // Needs the presenter made in setPresenter to exist already.
            presenter.requestWorkList(themeid,departid,keyword,usertype);
        }

        UserModel mUserModel = new UserModel();
        // Read once here, then kept in step with the login state by the two subscriptions below.
        userInfoBean = mUserModel.getUserInfo();

        // bindToLifecycle ends the subscription with the fragment's lifecycle, so later events do
        // not reach a fragment that has gone.
        RxBus.getInstace().toObservable("login").compose(bindToLifecycle())
                .subscribe(o->
                    userInfoBean = mUserModel.getUserInfo()
                );
        RxBus.getInstace().toObservable("logout").compose(bindToLifecycle())
                .subscribe(o->
                    userInfoBean = mUserModel.getUserInfo()
                );
    }

    @Override
    public void setPresenter() {
        presenter = new WorkListPresenter();
    }

    @Override
    public void showEmptyView() {
        // Hides the whole list; showWorkList is what makes it visible again.
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void toastMessage(String message) {
        // Messages that StringUtils counts as empty are not shown.
        if(!StringUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    @Override
    public void showWorkList(List<WorkListBean2> showlist) {
        // Replaces the whole list and ends the refresh indicator. pageNo is not touched here; the
        // refresh listener has already reset it.
        this.showlist = showlist;
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        mWorkAdapter.notifyRefresh(showlist);
    }

    @Override
    public void showWorkListMore(List<WorkListBean2> showlist) {
        // The load-more indicator is stopped first, so it ends even when no further page exists.
        refreshLayout.finishLoadMore();
        if(showlist !=null && showlist.size()>0){
            pageNo++;
            mWorkAdapter.notifyMore(showlist);
        }else{
            ToastUtils.showShort("无更多数据");
        }
    }

    @Override
    public void doSuccess(int position) {
        // position is the row index given to docollect, handed back unchanged.
        mWorkAdapter.notifyCollect(position);
    }

    @Override
    public void cancelSuccess(int pos) {
        mWorkAdapter.notifyCancelCollect(pos);
    }
}
