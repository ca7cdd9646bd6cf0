/*
 * Pairs a view that receives a parsed list of LightAppBean items with a presenter that fetches
 * that list for a given user id.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.lightapp.model.LightAppBean;

import java.util.List;

public class FavoriteAppContract {
    public interface View extends IView {
        void showCollectionList(List<LightAppBean> list);
    }

    public interface Presenter {
        void requestCollectionList(String userId);
    }
}
