/*
 * Builds the profile screen at run time: initData loads the stored user through UserModel and adds
 * one label/value row per field into mRowsLl, the container found in initView. No presenter is
 * set. Which set of rows appears depends only on usertype.
 */
package com.eldero.android.product.component.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

/**
 * Profile of the logged-in user: the personal fields, or the legal-person fields for usertype
 * "1". Closes at once when nobody is logged in.
 */
public class MyDetailActivity extends BaseActivity {

    private LinearLayout mRowsLl;

    /**
     * Static launcher with no extras, since the screen reads the stored user itself.
     */
    public static void intent(Activity activity) {
        activity.startActivity(new Intent(activity, MyDetailActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_detail;
    }

    @Override
    public void setPresenter() {
    }

    @Override
    protected void initView() {
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        topBar.setTitle(R.string.my_detail_title);
        topBar.setOnLeftClickListener(this::onBackPressed);
        mRowsLl = findViewById(R.id.my_detail_ll);
    }

    @Override
    protected void initData() {
        UserInfoBean user = new UserModel().getUserInfo();
        // With no stored user the activity finishes before adding any row.
        if (user == null) {
            finish();
            return;
        }
        // Only an exact "1" picks the legal-person rows; "0", null or any other value shows the
        // personal rows.
        if ("1".equals(user.getUsertype())) {
            addRow(R.string.my_detail_username, user.getUsername());
            addRow(R.string.my_detail_qy_name, user.getQy_name());
            addRow(R.string.my_detail_qy_number, user.getQy_number());
            addRow(R.string.my_detail_qy_type, user.getQy_type());
            addRow(R.string.my_detail_qy_address, user.getQy_address());
            addRow(R.string.my_detail_fr_name, user.getFr_name());
            addRow(R.string.my_detail_fr_idcard, user.getFr_idcard());
        } else {
            addRow(R.string.my_detail_username, user.getUsername());
            addRow(R.string.my_detail_realname, user.getRealname());
            addRow(R.string.my_detail_idcard, user.getIdcard());
            addRow(R.string.my_detail_phone, user.getPhoneNumber());
            addRow(R.string.my_detail_email, user.getEmail());
            addRow(R.string.my_detail_address, user.getAddress());
        }
    }

    private void addRow(@StringRes int label, String value) {
        // Inflated with the container as parent but not attached (false), so layout params come
        // from the container and addView below attaches it exactly once; a null value is shown as
        // an empty string, so the label row still appears.
        View row = LayoutInflater.from(this).inflate(R.layout.activity_my_detail_item, mRowsLl, false);
        ((TextView) row.findViewById(R.id.my_detail_label_tv)).setText(label);
        ((TextView) row.findViewById(R.id.my_detail_value_tv)).setText(value == null ? "" : value);
        // Rows are appended in call order, so the order of addRow calls is the order on screen.
        mRowsLl.addView(row);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
    }
}
