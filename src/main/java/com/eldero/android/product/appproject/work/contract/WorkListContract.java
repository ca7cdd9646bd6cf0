/*
 * Pairs the paged work-item list view with its presenter. requestWorkList fills the first page
 * through showWorkList, requestWorkListMore appends through showWorkListMore, and favourite
 * changes report their row position back through doSuccess or cancelSuccess.
 */
package com.eldero.android.product.appproject.work.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.model.WorkListBean2;

import java.util.List;

public class WorkListContract {

    public interface View extends IView {

        void showWorkList(List<WorkListBean2> list);
        void showWorkListMore(List<WorkListBean2> list);
        void doSuccess(int position);
        void cancelSuccess(int position);
    }

    public interface Presenter {

        void requestWorkList(String themeId,String departId,String keyword,String usertype);
        /**
         * pageNo is the number of the wanted page as a decimal string; WorkListFragment passes one
         * past its last loaded page.
         */
        void requestWorkListMore(String themeId,String deptment,String keyword,String usertype,String pageNo);
        void docollect(WorkListBean bean,int position);
        void cancleCollect(String code,int position);
    }
}
