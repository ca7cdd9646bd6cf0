/*
 * Opens a screen that lists work items filtered by user type, department and theme. intentActivity
 * packs a title and three filter strings into Intent extras. initData reads them back under the
 * same keys, puts the title in the top bar, and places a WorkListFragment built from the three
 * filters into the wrap_fl container. The top bar's left button goes back.
 */
package com.eldero.android.product.appproject.work.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.fragment.WorkListFragment;

public class WorkListActivity extends BaseActivity {

    /**
     * Extra keys shared by intentActivity and initData; if the two sides used different keys, the
     * values would arrive as null.
     */
    public static final String TITLE = "title";
    public static final String USER_TYPE = "usertype";
    public static final String DEPART_ID = "departid";
    public static final String THEME_ID = "themeid";

    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;

    /**
     * 跳转WorkListActivity
     *
     * @param activity 跳转的activity
     * @param title    标题
     * @param usertype 办事对象
     * @param departId 部门ID
     * @param themeId  主题ID
     */
    public static void intentActivity(Activity activity, String title, String usertype, String departId, String themeId) {
        Intent intent = new Intent();
        intent.setClass(activity, WorkListActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(USER_TYPE, usertype);
        intent.putExtra(DEPART_ID, departId);
        intent.putExtra(THEME_ID, themeId);
        activity.startActivity(intent);
    }

    @Override
    public void setPresenter() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initView() {
        mJmTopBar.setOnLeftClickListener(() -> onBackPressed());
    }

    @Override
    protected void initData() {
        // A missing extra comes back from getStringExtra as null, and that null is handed on
        // unchanged to the title and the fragment.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra(TITLE);
            String usertype = getIntent().getStringExtra(USER_TYPE);
            String departId = getIntent().getStringExtra(DEPART_ID);
            String themeId = getIntent().getStringExtra(THEME_ID);
            mJmTopBar.setTitle(title);
            WorkListFragment fm = WorkListFragment.newInstance(usertype, departId, themeId);
            // replace removes whatever fragment already sits in wrap_fl, so running initData again
            // still leaves a single list fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, fm).commit();
        }
    }

    @Override
    public void toastMessage(String message) {
    }

    @Override
    public void showEmptyView() {
    }
}
