/*
 * Pairs the search presenter and view interfaces. The activity calls the Presenter methods, and
 * the presenter answers through the View callbacks for results, history and hot keywords.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.work.model.WorkListBean2;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class SearchContract {
    public interface Presenter {
        /**
         * num is a count passed as text, for example "20" from SearchActivity.
         */
        void searchWorkList(String keyword,String num);
        void searchInfoList(String keyword,String num);

        void queryHistory();
        void deleteAllHistory();
        void saveHistory(String keyword);
        void requestHot();
    }
    /**
     * Builds on IView, whose showEmptyView and toastMessage SearchActivity implements as empty
     * methods.
     */
    public interface View extends IView {
        void showWorkList(List<WorkListBean2> worklist);
        void showRefreshList(List<InfoBean> infolist);

        void showHistory(List<SearchHistoryBean> historyentity);
        void showEmptyHistory();
        /**
         * Called with one newly saved keyword, which the activity puts at the front of its history
         * list.
         */
        void addHistory(SearchHistoryBean historyentity);

        void showHot(List<String> hotentity);
        void showEmptyHot();
    }
}
