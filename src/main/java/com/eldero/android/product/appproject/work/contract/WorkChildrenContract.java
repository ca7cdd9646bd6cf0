/*
 * Pairs the view and presenter of a child work-item list. The presenter loads items for a theme id
 * and adds or removes favourites, and each favourite call hands its list position back through
 * doSuccess or cancelSuccess so that row can be updated.
 */
package com.eldero.android.product.appproject.work.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.model.WorkListBean2;

import java.util.List;

public class WorkChildrenContract {

    public interface View extends IView {

        void showWorkList(List<WorkListBean2> list);
        void doSuccess(int position);
        void cancelSuccess(int position);
    }

    public interface Presenter {

        void requestChildrenList(String themeId);
        void docollect(WorkListBean bean,int position);
        void cancleCollect(String code,int position);
    }
}
