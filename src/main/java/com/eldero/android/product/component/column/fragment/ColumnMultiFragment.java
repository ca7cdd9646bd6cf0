/*
 * Shows a vertical list of resources for one column, with a search button that opens
 * SearchActivity. initView reads the column id, parent id and request flag from the arguments.
 * initData uses them to ask the presenter for the column info, and a loading view stays up until
 * showColumnList delivers the list. Tapping an item opens a nested ColumnMultiActivity when its
 * resource type and inventtype are both "1", and otherwise opens WrapFragmentActivity with the
 * bean.
 */
package com.eldero.android.product.component.column.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmLoadingView;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.component.search.SearchActivity;

import java.util.List;

/**
 * 栏目页面-多列表
 */
public class ColumnMultiFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {

    public static final String CATE_ID = "CATE_ID";
    public static final String PARID = "PARID";
    public static final String NEED_REQUEST = "NEED_REQUEST";
    private String cateId = "";  // 栏目cateid
    private String parId = "";   // 父栏目cateid
    private boolean needRequest = true;  //是否需要根据cateId重新选出所有信息 （一般不需要重新选 主页需要）
    private ColumnMultiAdapter mAdapter;

    @BindView(R.id.search_tv)
    JmRoundTextView searchTv;

    @BindView(R.id.column_rv)
    RecyclerView columnRv;

    @BindView(R.id.column_progressbar)
    JmLoadingView columnPb;

    /**
     * One-argument form: the parent id is empty and needRequest is true, the mode that also
     * requests the column itself and its url.
     */
    public static ColumnMultiFragment newInstance(String cateId) {
        return newInstance(cateId, "", true);
    }

    /**
     * Two-argument form: needRequest is false, so only getColInfo with the given parent runs.
     */
    public static ColumnMultiFragment newInstance(String cateId, String parId) {
        return newInstance(cateId, parId, false);
    }

    public static ColumnMultiFragment newInstance(String cateId, String parId, boolean needRequest) {
        Bundle bundle = new Bundle();
        bundle.putString(CATE_ID, cateId);
        bundle.putString(PARID, parId);
        bundle.putBoolean(NEED_REQUEST, needRequest);
        ColumnMultiFragment fragment = new ColumnMultiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to the field defaults: empty ids and needRequest true.
            cateId = bundle.getString(CATE_ID,"");
            parId = bundle.getString(PARID,"");
            needRequest = bundle.getBoolean(NEED_REQUEST,true);
        }

        columnRv.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ColumnMultiAdapter();
        columnRv.setAdapter(mAdapter);
        searchTv.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)));
    }

    @Override
    protected void initData() {
        // Only showColumnList hides the loading view again.
        columnPb.setVisibility(View.VISIBLE);
        if(needRequest){
            presenter.getColInfo(cateId, cateId); //首次应该把自己请求下来
            // Passing cateId as both ids asks for the column under itself, and requestColUrl is
            // sent only in this mode.
            presenter.requestColUrl(this.cateId);
        }else{
            presenter.getColInfo(cateId,parId);
        }

    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    /**
     * Only showColumnList is used here; this and the other callbacks below are empty.
     */
    @Override
    public void showHomePage(List<ResourceBean> list) {

    }

    @Override
    public void showColumnList(List<ResourceBean> list) {
        // Each call replaces the adapter's data and installs a new click listener that reads from
        // this call's list. Tap positions therefore index the list passed to this call.
        mAdapter.notifyChanged(list);
        columnPb.setVisibility(View.GONE);
        mAdapter.setOnItemClickListener((view, position) -> {
            // Both checks call equals on the string constant, so a null type or inventtype falls
            // to the else branch.
            if(("1".equals(list.get(position).getResourceType())&&("1".equals(list.get(position).getInventtype())))){
                // cateid--当前 column//   parid-- 父column
                ColumnMultiActivity.intent(getActivity(), cateId, list.get(position).getResourceId(),list.get(position).getResourceName());
            }else {
                // Any other resource opens in WrapFragmentActivity with the whole bean.
                WrapFragmentActivity.intent(getActivity(), list.get(position));
            }
        });
    }

    @Override
    public void noShowColumnList(List<ResourceBean> list) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showNodataView() {

    }

    @Override
    public void finishRefresh() {

    }

}
