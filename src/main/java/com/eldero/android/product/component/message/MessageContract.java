/*
 * Connects the message screen to its presenter. queryInfoList shows stored rows, while
 * requestRefresh and requestMore fetch from the server. Results come back through separate refresh
 * and load-more callbacks, and requestMore's sendtime is passed on to the request.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class MessageContract {

    public interface View extends IView {
        void showRefreshList(List<InfoBean> list);

        void showMoreInfoList(List<InfoBean> list);

        void showRefreshError();

        void showMoreError();
    }

    public interface Presenter {
        void requestRefresh();

        void requestMore(String sendtime);

        void queryInfoList();
    }
}
