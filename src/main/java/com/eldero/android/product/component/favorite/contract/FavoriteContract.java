/*
 * Lets the favorites screen request its list through queryList and receive it through showList.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class FavoriteContract {

    public interface View extends IView {
        void showList(List<InfoBean> list);
    }

    public interface Presenter {
        void queryList();
    }
}
