/*
 * Defines the pair of roles for the card screen's category list: the presenter fetches categories,
 * and the view receives them as ResourceBean objects.
 */
package com.eldero.android.product.appproject.card.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class CardContract {

    public interface Presenter {                    //逻辑处理接口
        void requestCates();
    }

    public interface View extends IView{            //数据获取成功，页面显示接口
        void showCates(List<ResourceBean> list);
    }
}
