/*
 * Shows the push message list with pull-to-refresh and paged loading. initData first asks the
 * presenter for stored messages and then for a network refresh. Load-more uses the sendtime of the
 * last shown item as its paging point. Every presenter callback stops both the refresh and the
 * load-more indicators before touching the adapter.
 */
package com.eldero.android.product.component.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListBaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @description: 消息列表
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    private InfoListBaseAdapter mListAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.general_list_activity;
    }

    @Override
    protected void initView() {
        mJmTopBar.setTitle(R.string.message_top_title);
        // The top bar's left button behaves like the system back button.
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mListAdapter = new InfoListBaseAdapter();
        mRecyclerView.setAdapter(mListAdapter);
        // Pull-to-refresh always asks for the first page again and does not pass a cursor.
        refreshLayout.setOnRefreshListener(layout -> presenter.requestRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (mListAdapter.getItemCount() == 0) { layout.finishLoadMore(); return; } // nothing to continue after
            // The last item's sendtime marks where the next page starts. For example, with 20 rows
            // shown, the sendtime of the row at index 19 is sent. This relies on the adapter
            // holding rows in display order.
            String sendtime = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1).getSendtime();
            presenter.requestMore(sendtime);
        });
        mListAdapter.setOnItemClickListener((obj, position) ->
                ListIntentMethod.intentActivity(MessageActivity.this,(InfoBean) obj,""));
    }

    @Override
    protected void initData() {
        // The local query is issued before the network refresh so stored messages can appear while
        // the request is in flight.
        presenter.queryInfoList();
        presenter.requestRefresh();
    }

    @Override
    public void setPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public void showRefreshList(List<InfoBean> infoList) {
        // The indicators are stopped before the data is applied, so they also stop when the new
        // list is empty.
        layoutFinish();
        mListAdapter.notifyRefresh(infoList);
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infoList) {
        layoutFinish();
        mListAdapter.notifyMore(infoList);
    }

    @Override
    public void showRefreshError() {
        layoutFinish();
        // The empty view appears only when nothing is displayed, so a failed refresh keeps any
        // rows already on screen.
        if (mListAdapter.getInfos().size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void showMoreError() {
        // A failed load-more leaves the list unchanged and only stops the spinner.
        layoutFinish();
    }

    private void layoutFinish() {
        // Both indicators are finished regardless of which request answered, so callbacks need not
        // track which one was pending.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mJmStatusView.showEmpty(R.layout.message_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void toastMessage(String message) {
    }
}
