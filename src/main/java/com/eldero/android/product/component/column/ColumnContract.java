/*
 * Declares the contract between column screens and their presenter. The view is handed
 * ResourceBean lists for shown columns, hidden columns and the home page, plus signals for no data
 * and finished refresh. The presenter loads columns by channel, parent or card id and home-page
 * layout by resource id. It also saves a column's show state and a new column order.
 */
package com.eldero.android.product.component.column;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class ColumnContract {
    public interface View extends IView {
        void showNodataView();
        void showColumnList(List<ResourceBean> list);
        void noShowColumnList(List<ResourceBean> list);
        void showHomePage(List<ResourceBean> list);
        void finishRefresh();
    }

    public interface Presenter {
        void getAllcolInfo(String channelId, String isUpdate);

        void updateIsShow(ResourceBean bean, String channelId);

        void getFatherColInfo(String parId);

        void getColInfo(String channelId, String isUpdate);

        void  updateOrderId(List<ResourceBean> list, String channelId);

        void requestAllcolUrl(String channelId, String isShow);

        void requestColUrl(String channelId);

        void requestCardColUrl(String channelId, String parId, String cardId);

        void requestComppage(String resourceId);

        /**
         *
         * 功能描述:调用本地接口，获取首页数据（排版组件）
         * @param resourceId 频道id
         */
        @SuppressLint("CheckResult")
        void queryComppage(String resourceId);
    }
}
