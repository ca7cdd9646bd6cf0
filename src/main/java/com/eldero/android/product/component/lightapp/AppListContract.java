/*
 * Declares the two sides of the app list screen: a presenter asked for a list by type, and a view
 * that displays it.
 */
package com.eldero.android.product.component.lightapp;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.lightapp.model.LightAppBean;

import java.util.List;

public class AppListContract {

    public interface View extends IView {
        void showAppList(List<LightAppBean> list);
    }

    public interface Presenter{
        void requestAppList(String type);
    }
}
