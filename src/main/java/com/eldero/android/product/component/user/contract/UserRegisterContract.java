package com.eldero.android.product.component.user.contract;

import com.eldero.android.complat.base.IView;

public class UserRegisterContract {

    public interface Presenter {
        void requestUserRegister(String usertype, String number, String name, String cardid, String emall,
                String password, String tel, String address, String company, String code, String smsCode);

        void sendCode(String tel);

        void requestOrgRegister(String usertype, String number, String name, String cardid, String emall,
                String password, String tel, String address, String company, String code, String smsCode);

        void requestUserRegisterNew(String number, String password, String tel, String code, String smsCode);
    }

    public interface View extends IView {
        void sendCodeSuccess();

        void sendCodeFailed(String message);

        void registerSuccessed();
    }
}
