/*
 * Shows the comment list for one item, identified by the title id, resource id and ctype passed in
 * the launching Intent, and lets the user refresh, page, praise and post comments. initData reads
 * the extras and asks the CommentPresenter for the first page. The presenter answers through the
 * CommentContract.View callbacks, which stop the refresh or load-more animation, hide the loading
 * view and feed the CommentListAdapter. Paging continues from the comment id of the last adapter
 * item, and a successful post triggers a full refresh. The listeners read the three id fields when
 * they fire, not when they are set, so the values that initData reads later are the ones sent.
 */
package com.eldero.android.product.component.comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmLoadingView;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 描述：评论列表页
 *
 */
public class CommentActivity extends BaseActivity<CommentPresenter> implements
        CommentContract.View {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(R.id.comment_progressbar)
    JmLoadingView commentPb;
    /**
     * Extra keys shared by intent() and initData(); if the two disagree on a key, the value never
     * reaches this screen.
     */
    private static final String TITLE_ID = "TITLE_ID";
    private static final String RESOURCE_ID = "RESOURCE_ID";
    private static final String CTYPE = "CTYPE";

    private CommentListAdapter mAdapter;
    private CommentDialog mDialog;
    /**
     * These start as "", but initData overwrites them with getStringExtra, which returns null for
     * any extra missing from the Intent.
     */
    private String titleid = "";
    private String resourceid = "";
    private String ctype = "";

    /**
     * Packs the three values under the keys above and starts this screen from the given Activity;
     * the resourcesid argument becomes the resourceid field.
     */
    public static void intent(Activity mActivity, String titleid, String resourcesid, String ctype) {
        Intent intent = new Intent();
        intent.putExtra(TITLE_ID, titleid);
        intent.putExtra(RESOURCE_ID, resourcesid);
        intent.putExtra(CTYPE, ctype);
        intent.setClass(mActivity, CommentActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.comment_infolist;
    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle(R.string.comment_title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommentListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh always reloads the first page, using the current ids.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestRefreshList(titleid, resourceid, ctype));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mAdapter.getItemCount() == 0) { refreshLayout.finishLoadMore(); return; } // nothing to continue after
            // The id of the last shown comment acts as the cursor for the next page. For example,
            // with 20 items shown, the comment id of item 19 is sent.
            String commentid = mAdapter.getInfos().get(mAdapter.getItemCount() - 1).getCommentid();
            presenter.requestMoreList(titleid, resourceid, commentid, ctype);
        });
        // Tapping praise on a comment already praised only shows a toast. Otherwise the presenter
        // gets the commentId, an empty second argument, the fixed value 3 and the row position,
        // and the position later comes back through refreshParise.
        mAdapter.setListener((commentId, position, isPraise) -> {
            if(isPraise) {
                ToastUtils.showShort(R.string.parise_already);
            }else {
                presenter.requestParise(commentId, "", 3, position);
            }
        });
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            titleid = intent.getStringExtra(TITLE_ID);
            resourceid = intent.getStringExtra(RESOURCE_ID);
            ctype = intent.getStringExtra(CTYPE);
        }
        // The first load runs right after the extras are read, so the first page uses these ids.
        presenter.requestRefreshList(titleid, resourceid, ctype);
    }

    @Override
    public void setPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    public void toastMessage(String msg) {
        // Closes the comment dialog if one was opened, then shows msg only when it is not empty;
        // an empty message just dismisses the dialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showRefreshList(List<CommentBean> commentBeans) {
        refreshLayout.finishRefresh();
        commentPb.setVisibility(View.GONE);
        // The empty view of an earlier empty answer would cover the list, e.g. the first comment.
        mJmStatusView.hideView();
        mAdapter.notifyRefresh(commentBeans);
    }

    @Override
    public void showMoreList(List<CommentBean> commentBeans) {
        // Appends a page and ends the load-more animation; the status view and loading view are
        // left as they are.
        refreshLayout.finishLoadMore();
        mAdapter.notifyMore(commentBeans);
    }

    @Override
    public void showRefreshNoData() {
        refreshLayout.finishRefresh();
        commentPb.setVisibility(View.GONE);
        // The empty layout is shown in the status view, and the loading view is hidden as on a
        // successful refresh.
        mJmStatusView.showEmpty(R.layout.comment_nodata_bg, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void showMoreNoData() {
        // Only ends the load-more animation; the list stays unchanged when no further comments
        // come back.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void refreshComment(String msg, boolean isSubmitSuccess) {
        // Always closes the dialog and shows msg. Only on success is the first page reloaded, so
        // the new comment appears.
        if(mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtils.showShort(msg);
        if(isSubmitSuccess) {
            presenter.requestRefreshList(titleid, resourceid, ctype);
        }
    }

    @Override
    public void refreshParise(int position) {
        // Updates the praised row locally through updataView, without another list request.
        mAdapter.updataView(position);
    }

    /**
     * 点击了评论
     */
    public void writeOnClick(View view) {
        // A new dialog is created on each click. mDialog keeps only the latest one, so
        // toastMessage and refreshComment dismiss that one.
        mDialog = new CommentDialog(this);
        mDialog.show();
        mDialog.setListener(content -> {
            // An empty string shows comment_toast_one and whitespace only shows comment_toast_two.
            // Any other text is trimmed and submitted with an empty fourth argument, and the
            // dialog stays open until the presenter answers.
            if (!"".equals(content)) {
                String conTrim = content.trim();
                if (!"".equals(conTrim)) {
                    presenter.submitCommnet(titleid, resourceid, conTrim, "", ctype);
                } else {
                    ToastUtils.showShort(R.string.comment_toast_two);
                }
            } else {
                ToastUtils.showShort(R.string.comment_toast_one);
            }
        });
    }

    @Override
    public void showEmptyView() {

    }
}
