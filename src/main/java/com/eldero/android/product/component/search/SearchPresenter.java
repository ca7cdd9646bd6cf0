/*
 * Presenter for the search screen: it sends keyword searches for works and info items through
 * WorkModel and SearchModel, loads hot keywords through ColumnModel, and keeps search history in a
 * local database table. Network calls are bound to the activity lifecycle until DESTROY, and each
 * callback checks getView() for null before updating the view. For the two list searches, a null
 * list tells the view the request failed, while an empty list means the search ran but found
 * nothing. History is deduplicated by keyword and listed newest first.
 */
package com.eldero.android.product.component.search;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.database.DBManager;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.appproject.work.model.WorkListBean2;
import com.eldero.android.product.appproject.work.model.WorkModel;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenter extends BasePresenter<SearchContract.View, ActivityEvent> implements
    SearchContract.Presenter {

  /**
   * The three models are created once per presenter and reused for every request.
   */
  private SearchModel mSearchModel = new SearchModel();
  private ColumnModel mColumnModel = new ColumnModel();
  private WorkModel mWorkModel = new WorkModel();

  @Override
  public void searchWorkList(String keyword, String num) {
    // Only keyword and num vary between calls; every other argument is fixed.
    mWorkModel.requestWorkLContentList("", "", "", keyword, "", "1", num)
        .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
          @Override
          public void onSuccess(String response) {
            try {
              JSONObject object = new JSONObject(response);
              JSONArray array = object.optJSONArray("data");
              List<WorkListBean2> workLists = new ArrayList<>();
              Gson gson = new Gson();
              // A missing "data" array gives an empty list. A JSONException here is reported as a
              // failed request (null).
              for (int i = 0; array != null && i < array.length(); i++) {
                // Each entry is converted by Gson from its JSON text into a WorkListBean2, keeping
                // the response order.
                WorkListBean2 workListBean = gson.fromJson(array.get(i).toString(), WorkListBean2.class);
                workLists.add(workListBean);
              }

              if (getView() != null) {
                getView().showWorkList(workLists);
              }
            } catch (JSONException e) {
              e.printStackTrace();
              if (getView() != null) {
                getView().showWorkList(null);
              }
            }
          }

          @Override
          public void onFail(int errorNo, String msg) {
            // A failed request sends null, the same signal as a JSON parse failure.
            if (getView() != null) {
              getView().showWorkList(null);
            }
          }
        });
  }

  /**
   * 扩展 搜索
   */
  @Override
  public void searchInfoList(String keyword, String num) {
    mSearchModel.requestInfoList(keyword, "", "1", num)
        .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
          @Override
          public void onSuccess(String response) {
            // The parser never returns null and toasts server error messages itself, so on success
            // the view always gets a list, empty for server errors or no results.
            ArrayList<InfoBean> infoList = new SearchParser().parserInfo(response);
            if (getView() != null) {
              getView().showRefreshList(infoList);
            }
          }

          @Override
          public void onFail(int errorNo, String msg) {
            if (getView() != null) {
              // null here, unlike the parser's empty list, lets the view tell a network failure
              // from an empty result.
              getView().showRefreshList(null);
            }
          }
        });
  }

  @Override
  public void saveHistory(String keyword) {
    DBManager<SearchHistoryBean, Long> searchHistoryBeanDao = DbUtils.getInstance().searchHistory();

    // Looks up an entry with exactly this keyword; when one exists nothing is written, so its
    // stored time is not refreshed and the view is not told.
    SearchHistoryBean history = searchHistoryBeanDao.queryBuilder()
        .where(SearchHistoryBeanDao.Properties.Keyword.eq(keyword))
        .build()
        .unique();
    if (history == null) {
      SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
      searchHistoryBean.setKeyword(keyword);
      // This millisecond time is the key queryHistory sorts on.
      searchHistoryBean.setTime(System.currentTimeMillis());
      DbUtils.getInstance().searchHistory().insert(searchHistoryBean);
      if (getView() != null) getView().addHistory(searchHistoryBean);
    }
  }

  @Override
  public void queryHistory() {
    // Sorted by Time descending, so the most recently first-saved keyword comes first.
    List<SearchHistoryBean> list = DbUtils.getInstance().searchHistory().queryBuilder()
        .orderDesc(SearchHistoryBeanDao.Properties.Time)
        .build()
        .list();
    // A null and an empty result both show the empty-history state.
    if (list != null && list.size() > 0) {
      if (getView() != null) getView().showHistory(list);
    } else {
      if (getView() != null) getView().showEmptyHistory();
    }
  }

  @Override
  public void deleteAllHistory() {
    // The view is cleared only when deleteAll reports success; otherwise it keeps showing the old
    // list.
    if (DbUtils.getInstance().searchHistory().deleteAll()) {
      if (getView() != null) getView().showEmptyHistory();
    }
  }

  @Override
  public void requestHot() {
    mColumnModel.requestCates("40", "").execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
      @Override
      public void onSuccess(String response) {
        try {
          JSONObject object = new JSONObject(response);
          // Each "resource" entry contributes its "resourcename"; optString without a default
          // gives "" for a missing key, so such entries still appear as blank strings.
          JSONArray array = object.optJSONArray("resource");
          if (array != null && array.length() > 0) {
            List<String> objects = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
              String resourcename = array.optJSONObject(i).optString("resourcename");
              objects.add(resourcename);
            }
            if (getView() != null) getView().showHot(objects);
          } else {
            if (getView() != null) getView().showEmptyHot();
          }
        } catch (JSONException e) {
          if (getView() != null) getView().showEmptyHot();
          e.printStackTrace();
        }
      }

      @Override
      public void onFail(int errorNo, String msg) {
        if (getView() != null) getView().showEmptyHot();
      }
    });
  }
}
