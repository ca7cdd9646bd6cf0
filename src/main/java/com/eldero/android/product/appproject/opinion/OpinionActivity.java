/*
 * Feedback screen where the user types an opinion and an optional contact and submits them through
 * OpinionPresenter, above a RecyclerView of earlier feedback with pull-to-refresh and load-more.
 * The presenter answers through the View callbacks here: list results go to OpinionAdapter and
 * stop the matching spinner, and upload results dismiss the progress dialog. The two text watchers
 * share tmp and isEmoji to undo any insertion that contains emoji. The opinion watcher also shows
 * how many of 140 characters remain.
 */
package com.eldero.android.product.appproject.opinion;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.InputMethodUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class OpinionActivity extends BaseActivity<OpinionPresenter> implements OpinionContract.View{

    @BindView(R.id.et_opinion)
    EditText et_opinion;
    @BindView(R.id.et_contact)
    EditText et_number;
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_opinionsize)
    TextView tv_opinionsize;
    private OpinionAdapter mAdapter;
    /**
     * Text of the field before the latest edit, restored when that edit inserted emoji; shared by
     * both watchers.
     */
    private String tmp ;
    /**
     * Set when the latest insertion contained emoji; while it is true, beforeTextChanged keeps
     * tmp, so the restoring setText cannot overwrite it with the emoji text.
     */
    private boolean isEmoji = false;
    private ProgressDialog progressDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.product_opinion;
    }

    @Override
    public void setPresenter() {
        presenter = new OpinionPresenter();
    }

    @Override
    protected void initView() {
        // The right toolbar button submits, and the left one acts as back.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        mTopToolBar.setOnRightClickListener(this::submitClick);
        et_opinion.addTextChangedListener(mTextWatcher);
        et_number.addTextChangedListener(contactWatcher);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new OpinionAdapter();
        mRecyclerView.setAdapter(mAdapter);
        //刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestRefresh());
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no entries there is no last createtime to load more after.
            if (mAdapter.getItemCount() == 0) {
                // Nothing is requested, so the load-more spinner is stopped here.
                refreshLayout.finishLoadMore();
                return;
            }
            // Pages by the createtime of the last shown entry, which OpinionModel sends as
            // sendtime.
            presenter.requestMore(mAdapter.getInfos().get(mAdapter.getItemCount() - 1).getCreatetime());
        });
    }

    @Override
    protected void initData() {
        //请求刷新
        presenter.requestRefresh();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // before == 0 means a pure insertion, and the checked span runs from the insertion
            // point to the end of the text; replacements and deletions, including the restoring
            // setText, clear the flag.
            if (before == 0) {
                CharSequence input = s.subSequence(start, s.length());
                isEmoji = StringUtils.containsEmoji(input.toString());
            } else {
                isEmoji = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEmoji) {
                // setText re-enters this watcher with tmp kept and a nonzero before, so isEmoji
                // resets and the counter updates for the restored text.
                et_opinion.setText(tmp);
                et_opinion.setSelection(tmp.length());
                et_opinion.invalidate();
                ToastUtils.showShort(R.string.opinion_input_error);
            } else {
                // Remaining count is 140 minus length, e.g. 100 characters show 40; above 140 the
                // counter keeps its last value and color.
                int strlenght = s.length();
                if (strlenght <= 140) {
                    int keepNum = 140 - strlenght;
                    tv_opinionsize.setText(String.format(getString(R.string.opinion_input_size), keepNum));
                    tv_opinionsize.setTextColor(Color.BLACK);
                }
            }
        }
    };

    /**
     * Same emoji rejection as mTextWatcher for the contact field, without a counter.
     */
    private TextWatcher contactWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (before == 0) {
                CharSequence input = s.subSequence(start, s.length());
                isEmoji = StringUtils.containsEmoji(input.toString());
            } else {
                isEmoji = false;
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
            if (isEmoji) {
                et_number.setText(tmp);
                et_number.setSelection(tmp.length());
                et_number.invalidate();
                ToastUtils.showShort(R.string.opinion_input_error);
            }
        }
    };

    private void submitClick() {
        String content = et_opinion.getText().toString().trim();
        String contact = et_number.getText().toString().trim();
        // Content is required after trimming; an empty contact is accepted, and a non-empty one
        // must pass the mobile or email check.
        if("".equals(content)){
            ToastUtils.showShort(R.string.opinion_contont_error);
        }else{
            if (!"".equals(contact)){
                if(StringUtils.isMobileSimple(contact)||StringUtils.isEmail(contact)){
                    InputMethodUtils.hideSoftInput(this);
                    // The progress dialog appears only while the window has focus, but the upload
                    // is sent either way; a touch outside can dismiss it.
                    if (hasWindowFocus()) {
                        progressDialog = ProgressDialog.show(this, "", getString(R.string.opinion_please_wait));
                        progressDialog.setCanceledOnTouchOutside(true);
                    }
                    presenter.uploadFeed(content,contact);
                }else{
                    ToastUtils.showShort(R.string.opinion_contact_error);
                }
            }else {
                InputMethodUtils.hideSoftInput(this);
                if (hasWindowFocus()) {
                    progressDialog = ProgressDialog.show(this, "", getString(R.string.opinion_please_wait));
                    progressDialog.setCanceledOnTouchOutside(true);
                }
                presenter.uploadFeed(content,contact);
            }
        }
    }

    /**
     * Ends the pull-to-refresh animation before handing the new list to the adapter;
     * showRefreshError ends it without touching the list.
     */
    @Override
    public void showRefresh(List<OpinionEntity> infos) {
        refreshLayout.finishRefresh();
        mAdapter.notifyRefresh(infos);
    }

    @Override
    public void showMore(List<OpinionEntity> infos) {
        refreshLayout.finishLoadMore();
        mAdapter.notifyMore(infos);
    }

    @Override
    public void showRefreshError() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMoreError() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Runs after a successful upload, and the message is not shown. Clearing the opinion field
     * runs its watcher and resets the counter to 140 remaining, then the list is requested again.
     */
    @Override
    public void toastSuccessed(String message) {
        //清空输入框
        et_opinion.setText("");
        et_number.setText("");
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        //请求刷新
        presenter.requestRefresh();
    }

    /**
     * Only closes the progress dialog; the failure message is not shown here.
     */
    @Override
    public void toastFailed(String message) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }
}
