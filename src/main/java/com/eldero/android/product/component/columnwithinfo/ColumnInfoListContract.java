/*
 * Defines how the column-with-info screen and its presenter talk to each other. The presenter
 * loads a category's columns from the local cache or the network. It then pushes columns, grouped
 * info lists and banner items to the view. The view also gets a single callback for a failed
 * refresh.
 */
package com.eldero.android.product.component.columnwithinfo;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class ColumnInfoListContract {

    /**
     * The local and refreshed variants are called from separate presenter paths, so the view may
     * receive both for one load.
     */
    public interface View extends IView {
        //设置栏目列表
        void setColumnList(List<ResourceBean> columnList);
        //显示本地缓存的新闻信息
        void showLocalList(List<InfoBean> dataList);
        //显示刷新的新闻信息
        void showRefreshList(List<InfoBean> dataList);
        //显示本地缓存的焦点图
        void showLocalBanner(List<InfoBean> dataList);
        //显示刷新的焦点图
        void showBannerList(List<InfoBean> dataList);
        //刷新失败
        void showRefreshError();
    }

    public interface Presenter {
        //查询本地
        void queryLocal(String cateId);
        //刷新
        void requestRefresh(String cateId);
    }
}
