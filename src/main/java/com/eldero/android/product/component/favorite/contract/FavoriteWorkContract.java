/*
 * Defines the two sides of the favorite-work screen: the presenter loads, adds or removes favorite
 * works and reports back through the view's list, empty or position-based success callbacks.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.model.WorkListBean2;

import java.util.List;

public class FavoriteWorkContract {
    public interface View extends IView {

        void showWorkList(List<WorkListBean2> workList);

        void showEmptyView();

        void doSuccess(int position);

        void cancelSuccess(int position);
    }

    public interface Presenter {
        void requestMineList();
        void docollect(WorkListBean workItem, int position);
        void cancleCollect(String workId,int position);
    }
}
