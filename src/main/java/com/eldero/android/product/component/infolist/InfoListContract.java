/*
 * Declares the two interfaces the info-list screen and its presenter share. The presenter side
 * requests list pages from the network or the local cache. The view side is the set of callbacks
 * the presenter invokes with those results or with an error.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class InfoListContract {

    public interface View extends IView {
        void showMoreError();

        void showRefreshError();

        /**
         * Banner callbacks receive the beans plus two lists built with one image URL and one title
         * per bean, in the same order as the beans.
         */
        void showBannerList(List<InfoBean> infoList, List<String> imageurl, List<String> titleList);

        void showRefreshList(List<InfoBean> infoList);

        void showMoreInfoList(List<InfoBean> infoList);

        //显示本地缓存数据
        void showLocalBanner(List<InfoBean> infoList, List<String> imageurl, List<String> titleList);

        void showLocalList(List<InfoBean> infoList);
    }

    /**
     * The Gn methods take the same arguments as the plain ones; the presenter routes them to a
     * separate list request in the model.
     */
    public interface Presenter {
        //刷新
        void requestRefresh(String resourceId, int page, boolean isBanner);

        //加载更多
        void requestMore(String resourceId, String topId, String orderId, String time, int type, int page);

        //刷新
        void requestGnRefresh(String resourceId, int page, boolean isBanner);

        //加载更多
        void requestGnMore(String resourceId, String topId, String orderId, String time, int type, int page);

        //显示本地数据
        void queryInfoList(String resourceId, int limit, boolean isBanner);
    }
}
