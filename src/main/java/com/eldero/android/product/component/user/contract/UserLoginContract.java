/*
 * Contract for logging in with an account and a password. The view supplies account, password and
 * an Activity, and the presenter logs in for a user type and then calls loginSuccess.
 */
package com.eldero.android.product.component.user.contract;

import android.app.Activity;

import com.eldero.android.complat.base.IView;

/**
 * 登录模块
 * presenter 需要View 中获取的相关数据
 * View 需要对外提供的数据
 */
public class UserLoginContract {

    public interface Presenter {
        void requestLogin(String usertype);
    }

    public interface View extends IView {
        String getAccount();
        String getPassword();
        Activity getContext();
        void loginSuccess();
    }

}
