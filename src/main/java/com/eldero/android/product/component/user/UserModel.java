package com.eldero.android.product.component.user;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.utils.ElderoJSSDKUtil;

import java.util.List;

/**
 * The logged-in user (one row of the user table) and the user-centre requests. The requests are
 * built, not sent; the caller executes them.
 */
public class UserModel {

    /** The stored user, or null when logged out. */
    public UserInfoBean getUserInfo() {
        List<UserInfoBean> users = DbUtils.getInstance().user().queryBuilder().list();
        return users.isEmpty() ? null : users.get(0);
    }

    /** Replaces the stored user. */
    public void saveUserInfo(UserInfoBean user) {
        if (user.getId() == null) {
            user.setId("");
        }
        DbUtils.getInstance().user().getAbstractDao().deleteAll();
        DbUtils.getInstance().user().getAbstractDao().insertOrReplace(user);
    }

    public void loginout() {
        DbUtils.getInstance().user().getAbstractDao().deleteAll();
        ElderoJSSDKUtil.LoginOut();
    }

    /** Personal login: {success, msg, data:user}. */
    public PostRequest requestPersonalLogin(String account, String password) {
        return HttpUtils.post(BaseConfig.USER_LOGIN)
                .upForms("account", account)
                .upForms("password", password);
    }

    /** Login by user type: {success, code, data:user}. */
    public PostRequest requestLogin(String usertype, String account, String password) {
        return HttpUtils.post(BaseConfig.USER_LOGIN_URL)
                .upForms("usertype", usertype)
                .upForms("account", account)
                .upForms("password", password);
    }

    /** {code:"200", data:"{'signno':..}"} or code "404" when none is bound. */
    public GetRequest requestSelectUserSignNo(String idcard) {
        return HttpUtils.get(BaseConfig.SELECT_USER_SIGNNO).addParam("idcard", idcard);
    }

    /** signInfo is the JSON {username, idcard, signno}; answers {code:"200"}. */
    public PostRequest requestAddUserSignNo(String signInfo) {
        return HttpUtils.post(BaseConfig.ADD_USER_SIGNNO).upForms("params", signInfo);
    }

    public GetRequest requestRemoveUserSignNo(String idcard) {
        return HttpUtils.get(BaseConfig.DELETE_USER_SIGNNO).addParam("idcard", idcard);
    }

    /** Alipay user for an auth code: {userdetail:{nickName, name, cardId, mobile, email, uuid}}. */
    public GetRequest requestGetUserInfo(String authCode) {
        return HttpUtils.get(BaseConfig.GET_ALI_USERINFO).addParam("authCode", authCode);
    }

    /** Signed Alipay auth info: {result:"true", data:authInfo}. */
    public GetRequest requestGetAuthInfo() {
        return HttpUtils.get(BaseConfig.GET_ALI_AUTHINFO);
    }

    /** SMS code for the phone login: {success, msg}. */
    public GetRequest requestMsgForPhoneLogin(String phone) {
        return HttpUtils.get(BaseConfig.REQUEST_MESSAGE_PHONELOGIN).addParam("phone", phone);
    }

    /** {success, data:user}. */
    public PostRequest requestPhoneLogin(String phone, String code) {
        return HttpUtils.post(BaseConfig.USER_PHONE_LOGIN)
                .upForms("phone", phone)
                .upForms("code", code);
    }

    /** usertype "0" personal, "1" legal person; smsCode is the code sent to tel: {success, code}. */
    public PostRequest requestUserRegister(String usertype, String username, String password, String name,
            String email, String tel, String cardid, String address, String company, String code, String smsCode) {
        return HttpUtils.post(BaseConfig.USER_REGISTER_URL)
                .upForms("usertype", usertype)
                .upForms("username", username)
                .upForms("password", password)
                .upForms("name", name)
                .upForms("email", email)
                .upForms("tel", tel)
                .upForms("cardid", cardid)
                .upForms("address", address)
                .upForms("company", company)
                .upForms("code", code)
                .upForms("smscode", smsCode);
    }

    /** Has the server send its code to tel by SMS: {Code:"OK"}. */
    public GetRequest requestMsg(String tel) {
        return HttpUtils.get(BaseConfig.REQUEST_MESSAGE)
                .addParam("tel", tel);
    }

    /** Personal registration with the SMS code sent to phone: {success, msg}. */
    public PostRequest requestPersonalRegister(String realName, String idNumber, String password, String phone, String code) {
        return HttpUtils.post(BaseConfig.PERSONAL_USER_REGISTER)
                .upForms("realname", realName)
                .upForms("idcard", idNumber)
                .upForms("password", password)
                .upForms("phoneNumber", phone)
                .upForms("code", code);
    }

    /** {success, code}. */
    public PostRequest requestResetPwd(String mobile, String code, String password) {
        return HttpUtils.post(BaseConfig.RESET_PASSWORD_URL)
                .upForms("mobile", mobile)
                .upForms("code", code)
                .upForms("password", password);
    }

    /** The server sends an SMS code to mobile: {result:"true"}. */
    public GetRequest requestSendCode(String mobile) {
        return HttpUtils.get(BaseConfig.SEND_CODE_URL).addParam("mobile", mobile);
    }

    /** Sets a new password for the person with this name and id card, given the SMS code sent to their phone: {success, msg}. */
    public PostRequest requestResetPwdNew(String realName, String idCard, String password, String code) {
        return HttpUtils.post(BaseConfig.RESET_PASSWORD)
                .upForms("realname", realName)
                .upForms("idcard", idCard)
                .upForms("password", password)
                .upForms("code", code);
    }
}
