/*
 * Shows a two-column grid of either departments or themes. The classifyType extra picks which: "0"
 * for departments, "1" for themes. The userType extra is "0" for personal and "1" for legal-person
 * use. initData sets the title, sends the matching presenter request, and then creates the
 * matching adapter. The presenter answers through showDeptment or showTheme. Tapping a grid item
 * opens WorkListActivity with either a department code or a theme code, and the other code is left
 * empty.
 */
package com.eldero.android.product.appproject.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.adapter.WorkDeptmentAdapter;
import com.eldero.android.product.appproject.work.adapter.WorkThemeAdapter;
import com.eldero.android.product.appproject.work.contract.WorkClassifyContract;
import com.eldero.android.product.appproject.work.model.ResourceBean2;
import com.eldero.android.product.appproject.work.model.WorkDeptmentBean2;
import com.eldero.android.product.appproject.work.presenter.WorkClassifyPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkClassifyActivity extends BaseActivity<WorkClassifyPresenter> implements WorkClassifyContract.View {
    /**
     * The keys are private, so intentActivity is the way to supply both extras.
     */
    private static final String CLASSIFY_TYPE = "classifyType";
    private static final String USER_TYPE = "userType";

    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;

    private String userType,classifyType;
    private WorkDeptmentAdapter mDeptmentAdapter;
    private WorkThemeAdapter mThemeAdapter;
    /**
     * Theme ids sent with requestWorkTheme: grThemeId for userType "0" and frThemeId for userType
     * "1".
     */
    private final String grThemeId="1003";
    private final String frThemeId="1007";

    @Override
    protected int getContentViewId() {
        return R.layout.general_list_activity;
    }

    @Override
    public void setPresenter() {
        this.presenter = new WorkClassifyPresenter();
    }

    public static void intentActivity(Activity activity, String usertype, String classifyType) {
        Intent intent = new Intent();
        intent.setClass(activity, WorkClassifyActivity.class);
        intent.putExtra(USER_TYPE, usertype);
        intent.putExtra(CLASSIFY_TYPE, classifyType);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Padding is converted from dp so the grid inset looks the same on every screen density.
        mRecyclerView.setPadding(DensityUtils.dp2px(7),DensityUtils.dp2px(15),DensityUtils.dp2px(7),0);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            userType = getIntent().getStringExtra(USER_TYPE);
            classifyType = getIntent().getStringExtra(CLASSIFY_TYPE);
            // Only "1" gives the theme title; any other value, null included, shows the department
            // title.
            mJmTopBar.setTitle("1".equals(classifyType) ? "办事主题" : "办事部门");
            if("0".equals(classifyType)){//部门
                if ("0".equals(userType)){//个人办事
                 // Both user types make the same call; a userType other than "0" or "1" sends no
                 // request.
                 presenter.requestWorkDeptment(userType);
                }else if("1".equals(userType)){//法人办事
                 presenter.requestWorkDeptment(userType);
                }
            }else if("1".equals(classifyType)){//主题
                if("0".equals(userType)){//个人主题
                    presenter.requestWorkTheme(grThemeId,userType);
                }else if("1".equals(userType)){//法人主题
                    presenter.requestWorkTheme(frThemeId,userType);
                }
            }
            // The adapter is created after the requests are sent; showDeptment and showTheme write
            // into the adapter made here.
            initAdapter();
        }
    }

    private void initAdapter() {
        // A classifyType other than "0" or "1" leaves the list with no adapter.
        if("0".equals(classifyType)) {
            mDeptmentAdapter = new WorkDeptmentAdapter();
            mRecyclerView.setAdapter(mDeptmentAdapter);
            mDeptmentAdapter.setOnItemClickListener((item, position) -> {
                // The department adapter hands back its items as a general type, so the cast
                // recovers the bean that holds the name and code.
                WorkDeptmentBean2 bean = (WorkDeptmentBean2)item;
                // Passes the department code with an empty theme code; the theme branch below does
                // the reverse.
                WorkListActivity.intentActivity(this,bean.getDeptName(),userType,bean.getDeptCode(),"");
            });
        }else if("1".equals(classifyType)){
            mThemeAdapter = new WorkThemeAdapter();
            mRecyclerView.setAdapter(mThemeAdapter);
            mThemeAdapter.setOnItemClickListener((item, position) -> {
                ResourceBean2 bean = (ResourceBean2)item;
                WorkListActivity.intentActivity(this,bean.getName(),userType,"",bean.getCode());
            });
        }
    }

    @Override
    public void showDeptment(List<WorkDeptmentBean2> rows) {
        // Only valid after initAdapter has built the department adapter, which happens when
        // classifyType is "0".
        mDeptmentAdapter.notifyRefresh(rows);
    }

    @Override
    public void showTheme(List<ResourceBean2> resources) {
        mThemeAdapter.notifyRefresh(resources);
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showEmptyView() {
        // The no-data layout is shown but the refresh layout is left visible.
        mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }
}
