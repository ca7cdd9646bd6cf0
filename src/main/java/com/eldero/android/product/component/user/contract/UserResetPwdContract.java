/*
 * Contract between UserResetPwdActivity and its presenter. The presenter sends a code to a phone
 * number, then resets the password either by mobile and code or by name, ID card, password and
 * code. The view hears whether the code was sent and whether the reset succeeded.
 */
package com.eldero.android.product.component.user.contract;

import com.eldero.android.complat.base.IView;

/**
 * 重置密码模块
 * presenter 需要View 中获取的相关数据
 * View 需要对外提供的数据
 */
public class UserResetPwdContract {

    public interface Presenter {
        void sendCode(String phoneNumber);
        void requestResetPwd(String mobile, String code, String password);
        void requestResetPwdNew(String realName, String idCard, String password, String code);
    }

    public interface View extends IView {
        void sendCodeSuccess();
        void sendCodeFailed(String message);
        void resetSuccessed();
    }

}
