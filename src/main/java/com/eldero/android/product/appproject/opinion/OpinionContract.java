/*
 * Pairs the feedback screen's view and presenter interfaces. The presenter loads the list fresh,
 * continues it after a createtime value and submits new feedback, and the view receives the lists,
 * the load errors and the submission outcomes.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class OpinionContract {

    public interface View extends IView {
        void showRefresh(List<OpinionEntity> infos);

        void showMore(List<OpinionEntity> infos);

        void showRefreshError();

        void showMoreError();

        void toastSuccessed(String message);

        void toastFailed(String message);
    }

    public interface Presenter {
        void requestRefresh();

        void requestMore(String createtime);

        void uploadFeed(String content, String contact);
    }
}
