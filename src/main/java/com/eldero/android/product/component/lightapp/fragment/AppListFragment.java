/*
 * Shows a vertical list of light apps for one column id and opens a tapped entry in a web view
 * activity. newInstance stores the column id and title in the argument bundle, initView wires the
 * RecyclerView, adapter and click handler, and initData reads the arguments back, loads the header
 * image and asks the presenter for the list. The presenter answers through showAppList or
 * showEmptyView. showAppList relies on initView having run first, because mAdapter is created
 * there.
 */
package com.eldero.android.product.component.lightapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppListContract;
import com.eldero.android.product.component.lightapp.AppListPresenter;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.adapter.AppListAdapter;
import com.eldero.android.product.component.lightapp.model.LightAppBean;

import java.util.List;

/**
 * 轻应用 服务/应用 列表数据
 */
public class AppListFragment extends BaseFragment<AppListPresenter> implements AppListContract.View {
    /**
     * Bundle keys written by newInstance and read back in initData, so both sides must use the
     * same constants.
     */
    private static final String COL_ID = "colId";
    private static final String TITLE = "title";

    @BindView(R.id.top_bg_iv)
    ImageView topbgIv;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    private AppListAdapter mAdapter;

    /**
     * Passing values through setArguments lets them survive when the system re-creates the
     * fragment, which constructor parameters would not.
     */
    public static AppListFragment newInstance(String colId, String title){
        Bundle args = new Bundle();
        args.putString(COL_ID,colId);
        args.putString(TITLE,title);
        AppListFragment fragment = new AppListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.app_list_fragment;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        mAdapter = new AppListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((obj, position) -> {
            // The adapter hands back an untyped item that is cast here, so the adapter must only
            // hold LightAppBean objects. The app name is passed twice, and the remaining slots get
            // empty strings.
            LightAppBean bean = (LightAppBean) obj;
            AppWebviewActivity.intentActivity(getActivity(),bean.getUrl(),bean.getAppname(),"","",bean.getAppid(),bean.getAppname(),"");
        });
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // A fragment created without newInstance has no arguments, so it loads no header and sends
        // no request, and the list stays empty.
        if (null != arguments){
            // Bundle.getString with a default also returns "" when a null was stored, so the
            // switch in initTopbg never receives null.
            String colId = arguments.getString(COL_ID,"");
            String title = arguments.getString(TITLE,"");
            initTopbg(title);
            presenter.requestAppList(colId);
        }
    }

    private void initTopbg(String title) {
        // The switch has no cases, so every title ends up with the same default header image.
        switch (title){

        }
        Glide.with(getActivity()).load(R.drawable.service_top_default).into(topbgIv);
    }

    @Override
    public void setPresenter() {
        presenter = new AppListPresenter();
    }

    @Override
    public void showEmptyView() {
        mJmStatusView.showEmpty(R.layout.general_nodata_view,JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void showAppList(List<LightAppBean> beans) {
        // Replaces the adapter's contents with the new list instead of appending to it.
        mAdapter.notifyRefresh(beans);
    }

    @Override
    public void toastMessage(String message) {
    }
}
