/*
 * Declares the two sides of the home screen. The presenter methods start requests, and the results
 * come back through the view callbacks. In HomeBianMinFragment, for example, requestComppage is
 * answered by showHomePage, which also ends the pull-to-refresh it started.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.model.LightAppBean;

import java.util.List;

public class HomeContract {
    /**
     * The presenter calls these methods to hand page units and app lists to the screen.
     */
    public interface View extends IView {

        void showHomePage(List<ResourceBean> beans);

        void finishRefresh();

        void showMineAppList(List<LightAppBean> apps);

        void showAppList(List<LightAppBean> beans, String num);

        void showNoMineAppList();

        void refreshDistrict(List<LightAppBean> districtList);

    }

    /**
     * The view calls these methods to start loading; they return nothing, and results arrive
     * through View.
     */
    public interface Presenter {

        void queryComppage(String id);

        void requestComppage(String id);

        void requestMineAppList(String id);

        void requestAppList(String resourceid, String num);

        void requestDistrictList();

        void requestBuryPoint();
    }
}
