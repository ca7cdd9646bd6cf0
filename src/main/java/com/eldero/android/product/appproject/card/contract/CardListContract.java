/*
 * Defines the pair of roles for one card tab: the presenter takes a comma-joined id string, and
 * the view receives the parsed CardBean groups.
 */
package com.eldero.android.product.appproject.card.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.card.model.CardBean;

import java.util.List;

public class CardListContract {

    public interface Presenter {                    //逻辑处理接口
        void requestAllCols(String ids);
    }

    public interface View extends IView{            //数据获取成功，页面显示接口
        void showCardList(List<CardBean> cardBeans);
    }
}
