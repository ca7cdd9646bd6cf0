/*
 * Shows the card groups for one tab. newInstance stores the joined id string in the arguments, and
 * initData reads it back. initView sets up a VirtualLayoutManager with a DelegateAdapter. The
 * first time the tab becomes visible, the presenter requests the groups. showCardList then fills
 * the delegate with a title and card list per group, and tapping a row opens that card's url.
 */
package com.eldero.android.product.appproject.card.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.card.contract.CardListContract;
import com.eldero.android.product.appproject.card.model.CardAppBean;
import com.eldero.android.product.appproject.card.model.CardBean;
import com.eldero.android.product.appproject.card.presenter.CardListPresenter;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

public class CardListFragment extends BaseLazyFragment<CardListPresenter> implements
        CardListContract.View {

    public static final String IDS = "ids";
    private String ids;

    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    private DelegateAdapter delegateAdapter;

    /**
     * categoryids is the string built in CardActivity: either child ids followed by commas, or a
     * single parent id.
     */
    public static CardListFragment newInstance(String categoryids) {
        Bundle args = new Bundle();
        args.putString(IDS, categoryids);
        CardListFragment fragment = new CardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // The request waits until the tab is first shown, so tabs that are never opened make no
        // request.
        presenter.requestAllCols(ids);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView() {
        // Pull-to-refresh and load-more are both off, so the refresh layout only holds the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        VirtualLayoutManager mLm = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLm);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Type 1 is the view type CardListAdapter returns for every row.
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(19, 2);
        mRecyclerView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(mLm, true);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The empty default applies only when the key is absent. Without arguments at all, ids
            // stays null.
            ids = arguments.getString(IDS, "");
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {
        presenter = new CardListPresenter();
    }

    @Override
    public void showCardList(List<CardBean> cardBeans) {
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        // A null or empty result leaves any adapters already set in place.
        if (cardBeans != null && cardBeans.size() > 0) {
            for (CardBean bean : cardBeans) {
                //有多个板块时才显示标题
                if (cardBeans.size() > 1) {
                    // The title row shows the group's resourcename above that group's cards.
                    ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), bean.getResourcename());
                    adapterList.add(titleAdapter);
                }

                //条目列表数据
                List<CardAppBean> list = bean.getAppList();
                CardListAdapter adapter = new CardListAdapter(list);
                adapterList.add(adapter);
                adapter.setOnItemClickListener(appBean -> {
                    // The url is passed on, and the three remaining arguments are left empty.
                    WebviewActivity.intentActivity(getActivity(), appBean.getUrl(), "", "", "");
                });
            }
            // setAdapters replaces the delegate's adapters with this list, in the order the groups
            // arrived.
            delegateAdapter.setAdapters(adapterList);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_refresh_recyclerview;
    }
}
