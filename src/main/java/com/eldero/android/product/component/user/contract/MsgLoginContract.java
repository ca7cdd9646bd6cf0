/*
 * Contract for logging in with a phone number and a one-time code. The presenter first requests a
 * code and then logs in, and reports back through codeSent and loginSuccess.
 */
package com.eldero.android.product.component.user.contract;

import android.app.Activity;

import com.eldero.android.complat.base.IView;

public class MsgLoginContract {

    public interface Presenter {
        void requestMsg(String accountNumber);
        void requestLogin(String accountNumber, String code);
    }

    public interface View extends IView {
       Activity getContext();
       void codeSent(String code);
       void loginSuccess(boolean enter);
    }

}
