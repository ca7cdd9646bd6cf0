/*
 * Runs the search screen. Before a search it shows history and hot keyword tags. When a search is
 * submitted it hides them, shows a loading view, saves the keyword and starts two searches of 20
 * results each, one for service guides and one for info items. The presenter answers through
 * showWorkList and showRefreshList, and each of these hides the loading view and reveals the
 * shared result scroll view. historyList and hotList are the lists the tag adapters were built
 * with, so they are changed in place and then the adapter is notified.
 */
package com.eldero.android.product.component.search;

import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.InputMethodUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.adapter.WorkListAdapter;
import com.eldero.android.product.appproject.work.model.WorkListBean2;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListBaseAdapter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {

    /**
     * ButterKnife fills these fields through SearchActivity_ViewBinding, so they must stay
     * non-private and keep their types.
     */
    @BindView(R.id.search_cancel_tv)TextView cancelTv;
    /**搜索关键字输入框**/
    @BindView(R.id.search_et) JmEditText keywordEdit;
    @BindView(R.id.result_content_sv)NestedScrollView resultSv;
    @BindView(R.id.search_work_ll)LinearLayout workLl;
    @BindView(R.id.search_work_rv)RecyclerView workRv;
    @BindView(R.id.search_work_more)TextView workMoreTv;
    @BindView(R.id.search_info_ll)LinearLayout infoLl;
    @BindView(R.id.search_info_rv)RecyclerView infoRv;
    @BindView(R.id.search_info_more)TextView infoMoreTv;

    @BindView(R.id.clear_history_tv)TextView clearTv;
    @BindView(R.id.history_ll)LinearLayout historyLl;
    @BindView(R.id.search_history_flowlayout)
    TagFlowLayout historyFl;
    @BindView(R.id.hot_ll)LinearLayout hotLl;
    @BindView(R.id.search_hot_flowlayout)
    TagFlowLayout hotFl;
    @BindView(R.id.loading_rl)RelativeLayout loadingRl;

    /**
     * One adapter class serves both tag rows, each built over its own list below.
     */
    private SearchHotAdapter historyAdapter,hotAdapter;
    private WorkListAdapter mWorkAdapter;
    private InfoListBaseAdapter mListAdapter;

    /**
     * These lists must not be reassigned, because the tag adapters were built with these exact
     * objects and only see in-place changes.
     */
    private List<String> historyList = new ArrayList<>();
    private List<String> hotList = new ArrayList<>();
    /**
     * Always holds the trimmed text of the last search attempt, because doSearch overwrites it
     * from the input box.
     */
    private String keyword = "";

    /**用户信息**/
    private UserInfoBean userInfoBean;

    @Override
    protected int getContentViewId() {
        return R.layout.search_infolist;
    }

    @Override
    protected void initView() {
        // The cancel text simply closes the screen.
        cancelTv.setOnClickListener(view->finish());
        // Only the IME search action is consumed. Other actions return false so their default
        // handling goes on.
        keywordEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        });
        historyAdapter = new SearchHotAdapter(historyList);
        historyFl.setAdapter(historyAdapter);
        hotAdapter = new SearchHotAdapter(hotList);
        hotFl.setAdapter(hotAdapter);
        // initAdapter creates the result adapters that doSearch and the show methods later use.
        initAdapter();
    }

    private void initAdapter(){
        workRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        infoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so both lists scroll as part of the enclosing
        // NestedScrollView.
        workRv.setNestedScrollingEnabled(false);
        infoRv.setNestedScrollingEnabled(false);
        mWorkAdapter = new WorkListAdapter(true);
        workRv.setAdapter(mWorkAdapter);
        mListAdapter = new InfoListBaseAdapter(true);
        infoRv.setAdapter(mListAdapter);
    }

    @Override
    protected void initData() {
        UserModel userModel = new UserModel();
        // The user is read once here. A null value makes work-item clicks show a login prompt
        // instead of opening the guide.
        userInfoBean = userModel.getUserInfo();
        presenter.queryHistory();
        presenter.requestHot();

        // Deleting in the input box returns to the pre-search state, and each tag section is shown
        // only if its list is non-empty.
        keywordEdit.setOnDeleteListener(()->{
            historyLl.setVisibility(historyList.size()>0?View.VISIBLE:View.GONE);
            hotLl.setVisibility(hotList.size()>0?View.VISIBLE:View.GONE);
            resultSv.setVisibility(View.GONE);
        });
        clearTv.setOnClickListener(view->{
            presenter.deleteAllHistory();
            // Both the stored history and the in-memory list are cleared, and the flow layout is
            // told to redraw its empty list.
            historyList.clear();
            historyFl.getAdapter().notifyDataChanged();
        });
        historyFl.setOnTagClickListener((view, position, parent) -> {
            // A tapped tag is put into the input box first, because doSearch reads and trims the
            // keyword from there.
            keyword = historyList.get(position);
            keywordEdit.setText(keyword);
            doSearch();
            return true;
        });
        hotFl.setOnTagClickListener((view, position, parent) -> {
            keyword = hotList.get(position);
            keywordEdit.setText(keyword);
            doSearch();
            return true;
        });
    }

    private void doSearch(){
        // Because of the trim, input of only spaces becomes empty and shows a toast without
        // searching.
        keyword = keywordEdit.getText().toString().trim();
        if(!StringUtils.isEmpty(keyword)){
            InputMethodUtils.hideSoftInput(keywordEdit);
            // The old results are cleared first, so stale rows do not appear while the new
            // searches are loading.
            mWorkAdapter.notifyRefresh(new ArrayList<>());
            mListAdapter.notifyRefresh(new ArrayList<>());
            historyLl.setVisibility(View.GONE);
            hotLl.setVisibility(View.GONE);
            loadingRl.setVisibility(View.VISIBLE);
            resultSv.setVisibility(View.GONE);
            // The keyword is saved before the searches are sent, and the presenter may answer
            // through addHistory.
            presenter.saveHistory(keyword);
            // The count of 20 is passed as text, as the contract expects.
            presenter.searchWorkList(keyword,"20");
            presenter.searchInfoList(keyword,"20");
        }else{
            ToastUtils.showShort(R.string.search_toast_one);
        }
    }

    /**
     * Left empty, so presenter calls here have no visible effect on this screen.
     */
    @Override
    public void showEmptyView() {

    }

    /**
     * Left empty, so messages from the presenter are not shown.
     */
    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public void showWorkList(List<WorkListBean2> worklist) {
        // Both result callbacks hide loading and show results, so whichever arrives first ends the
        // loading state while the other section may still be empty.
        historyLl.setVisibility(View.GONE);
        hotLl.setVisibility(View.GONE);
        loadingRl.setVisibility(View.GONE);
        resultSv.setVisibility(View.VISIBLE);
        if(worklist!=null&&worklist.size()>0){
            workMoreTv.setVisibility(View.GONE);
            mWorkAdapter.notifyRefresh(worklist);
            // The click listener is set again on every non-empty result.
            mWorkAdapter.setOnItemClickListener((object, position) ->{
                if(userInfoBean==null){
                    ToastUtils.showShort("请先进行登录");
                }else{
                    String itemCode = ((WorkListBean2) object).getCode();
                    String url = "https://gov-service.example/portal/BSDT/html/index.html?itemCode="+Uri.encode(itemCode);
                    // A usertype of "0" sends the personal fields with userType=1. Any other value
                    // sends the enterprise fields with userType=2. Each value is URI-encoded.
                    url =  "0".equals(userInfoBean.getUsertype())?(url+"&username="+Uri.encode(userInfoBean.getId())+"&realname="+Uri.encode(userInfoBean.getRealname())+"&rz_type=身份证&idcard="
                            +Uri.encode(userInfoBean.getIdcard())+"&phone="+Uri.encode(userInfoBean.getPhoneNumber())+"&address="+Uri.encode(userInfoBean.getAddress())+"&userType=1"):
                            (url+"&username="+Uri.encode(userInfoBean.getId())+"&qy_name="+Uri.encode(userInfoBean.getQy_name())+"&qy_number="+Uri.encode(userInfoBean.getQy_number())+"&qy_type="
                            +Uri.encode(userInfoBean.getQy_type())+"&fr_name="+Uri.encode(userInfoBean.getFr_name())+"&rz_type=身份证&fr_idcard="+Uri.encode(userInfoBean.getFr_idcard())+"&realname="
                            +Uri.encode(userInfoBean.getRealname())+"&phone="+Uri.encode(userInfoBean.getPhoneNumber())+"&userType=2");
                    WebviewActivity.intentActivity(this,url,"办事指南","","");
                }
            });
        }else{
            // With no results the message text takes the place of a "more" link for the empty
            // section.
            workMoreTv.setVisibility(View.VISIBLE);
            workMoreTv.setText("暂无相关指南");
        }
    }

    @Override
    public void showRefreshList(List<InfoBean> infolist) {
        historyLl.setVisibility(View.GONE);
        hotLl.setVisibility(View.GONE);
        loadingRl.setVisibility(View.GONE);
        resultSv.setVisibility(View.VISIBLE);
        if(infolist!=null&&infolist.size()>0){
            infoMoreTv.setVisibility(View.GONE);
            mListAdapter.notifyRefresh(infolist);
            mListAdapter.setOnItemClickListener((object, position) ->{
                ListIntentMethod.intentActivity(SearchActivity.this,(InfoBean)object,"");
            });
        }else{
            infoMoreTv.setVisibility(View.VISIBLE);
            infoMoreTv.setText("暂无相关资讯");
        }
    }

    @Override
    public void showHistory(List<SearchHistoryBean> historyentity) {
        // Each entry is appended to any keywords already in the list, and the list is never
        // cleared first.
        for(SearchHistoryBean entity : historyentity){
            historyList.add(entity.getKeyword());
        }
        historyAdapter.notifyDataChanged();
        historyLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHistory() {
        historyLl.setVisibility(View.GONE);
    }

    @Override
    public void addHistory(SearchHistoryBean historyentity) {
        // A new keyword is inserted at index 0, so the newest appears first. Nothing here removes
        // an older copy of the same keyword.
        historyList.add(0,historyentity.getKeyword());
        historyFl.getAdapter().notifyDataChanged();
    }

    @Override
    public void showHot(List<String> hotentity) {
        // Hot keywords are appended in the order they are received.
        hotList.addAll(hotentity);
        hotAdapter.notifyDataChanged();
        hotLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHot() {
        hotLl.setVisibility(View.GONE);
    }
}
