/*
 * Defines the contract between the "mine" screen and its presenter: the view calls Presenter
 * methods to start user, card and signing-number requests, and the presenter replies through the
 * View callbacks. The signing steps run in order: requestSignNo, then requestSignature, then
 * addSignNo or deleteSignNo.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

import java.util.List;

import org.json.JSONObject;

public class MineContract {

    public interface View extends IView {

        void setUserInfo(UserInfoBean userInfoBean);

        void showAppList(List<LightAppBean> cardAppList);

        void showCount(String certcount, String msgcount, String accreditcount);

        /**
         * Success reply to requestSignNo; carries no data, so the view reads the fetched number
         * from shared preferences itself.
         */
        void getSignNoSuc();

        /**
         * Reply to requestSignature; param is the request string to append to the SDK URL, and the
         * flag picks which SDK entry to open.
         */
        void jumpToSocialInsurance(String param, boolean isjumpFaceValidate);

        void getSignNoFailed(String msg);
    }

    public interface Presenter {

        void queryUserInfo();

        void requestMineCard();

        void requestSignNo();

        void requestSignature(String param, boolean isjumpFaceValidate);

        void addSignNo(JSONObject signno);

        void deleteSignNo(String idcard);
    }
}
