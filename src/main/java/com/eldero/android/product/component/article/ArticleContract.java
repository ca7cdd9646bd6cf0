/*
 * Pairs the article screen's view and presenter: the presenter loads an article, its collection
 * state and its counts, and reports each result back through the view's show and set callbacks.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

public class ArticleContract {

    public interface View extends IView {

        void showArticle(ArticleEntity article,String articleHtml);

        void showCollectBtn(boolean isCollect);

        void showCommentNum(String num);

        void setInfoDetail(InfoBean infoBean);
    }

    public interface Presenter {

        void requestArticle(InfoBean info);

        void queryIsCollection(String infoId);

        void collectInfo(InfoBean info);

        void cancleCollection(String infoId);

        void requestNum(String titleId, String resourceId,int type);

        void requestGnArticle(InfoBean info);
    }
}
