/*
 * Registration contract: the presenter offers three register requests, one with a user type, an
 * org one, and requestUserRegisterNew, plus sending an SMS code. The view hears whether the code
 * was sent and when registration succeeds.
 */
package com.eldero.android.product.component.user.contract;

import com.eldero.android.complat.base.IView;

public class UserRegisterContract {

    public interface Presenter {
        void requestUserRegister(String usertype, String number, String name, String cardid, String email,
                String password, String tel, String address, String company, String code, String smsCode);

        void sendCode(String tel);

        void requestOrgRegister(String account, String password, String phone, String qyType, String qyName,
                String creditCode, String name, String idNumber, String grinfoId, String address, String smsCode);

        void requestUserRegisterNew(String realName, String idNumber, String phone, String password, String code);
    }

    public interface View extends IView {
        void sendCodeSuccess();

        void sendCodeFailed(String message);

        void registerSuccessed();
    }
}
