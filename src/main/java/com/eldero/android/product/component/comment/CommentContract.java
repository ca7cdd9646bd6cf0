/*
 * Pairs the comment screen with its presenter: the presenter issues list, like and submit requests
 * and answers through the View callbacks. Refresh and load-more each have their own list and
 * no-data callbacks. refreshParise carries back the position given to requestParise, so the view
 * knows which row to update.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class CommentContract {

    public interface View extends IView {
        void showRefreshList(List<CommentBean> list);

        void showMoreList(List<CommentBean> list);

        void showRefreshNoData();

        void showMoreNoData();

        void refreshComment(String msg, boolean isSubmitSuccess);

        void refreshParise(int position);
    }

    public interface Presenter {
        void requestRefreshList(String titleid, String resourceid, String ctype);

        void requestMoreList(String titleid, String resourceid, String commentid, String ctype);

        void requestParise(String commentId, String resourceid, int type, int position);

        void submitCommnet(String titleid, String resourceid, String context, String address, String ctype);
    }
}
