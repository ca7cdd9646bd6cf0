/*
 * Lists what the photo browser asks of its presenter: load a picture article, check and change its
 * favorite state, fetch the comment count, save a share picture and download a picture. The view
 * receives the parsed PhotoEntity with its picture URLs, the favorite button state and the comment
 * count as text.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;

public class PhotoConstract {

    public interface View extends IView {
        void showPhoto(PhotoEntity entity, ArrayList<String> picUrls);

        void showCollectBtn(boolean isCollection);

        void showCommentNum(String num);
    }

    public interface Presenter {
        void requestArticle(String resourceId, String infoId);

        void queryIsCollection(String id);

        void collectInfo(InfoBean infoBean);

        void cancleCollection(String id);

        void requestNum(String titleid, String resourceid, int type);

        void savaSharePic(String infoid, String url);

        void downPic(String url);
    }
}
