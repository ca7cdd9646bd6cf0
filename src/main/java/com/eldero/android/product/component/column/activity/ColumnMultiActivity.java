package com.eldero.android.product.component.column.activity;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;

/**
 * Shows the sub-columns of one column (ColumnMultiFragment) under a top bar with its name.
 */
public class ColumnMultiActivity extends BaseActivity {

    private static final String CATE_ID = "CATE_ID";
    private static final String RESOURCE_ID = "RESOURCE_ID";
    private static final String RESOURCE_NAME = "RESOURCE_NAME";

    /**
     * @param cateId       root of the category tree
     * @param resourceId   the column whose children are listed
     * @param resourceName title of the page
     */
    public static void intent(Activity context, String cateId, String resourceId, String resourceName) {
        Intent intent = new Intent(context, ColumnMultiActivity.class);
        intent.putExtra(CATE_ID, cateId);
        intent.putExtra(RESOURCE_ID, resourceId);
        intent.putExtra(RESOURCE_NAME, resourceName);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    public void setPresenter() {
    }

    @Override
    protected void initView() {
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        String name = getIntent().getStringExtra(RESOURCE_NAME);
        topBar.setTitle(name == null ? "" : name);
        topBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        // Rows of a category tree carry the root as cateid and their parent as parid. Opened on
        // the root itself, the page also fetches the tree (needRequest), as a top-level page does.
        String cateId = getIntent().getStringExtra(CATE_ID);
        String resourceId = getIntent().getStringExtra(RESOURCE_ID);
        if (cateId == null) cateId = "";
        if (resourceId == null) resourceId = "";
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wrap_fl, ColumnMultiFragment.newInstance(cateId, resourceId, cateId.equals(resourceId)))
                .commit();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
    }
}
