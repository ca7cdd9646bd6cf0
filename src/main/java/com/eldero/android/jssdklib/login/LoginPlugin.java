/*
 * Bridges calls from the web page's JavaScript to native login state, with Cordova's execute
 * dispatching each action name to a private handler that answers through the supplied
 * CallbackContext. Login state is one string stored under "userinfo" in the "user_info"
 * preferences file; loginApp, logout, getUserInfo and getTicket all read it and treat an empty
 * value as "未登录". loginApp opens a login activity named in the manifest meta-data, and
 * onActivityResult finishes that call through the saved mCallbackContext. When the stored "type"
 * is 1, the ticket is fetched over HTTP, sending every field of the stored JSON as a query
 * parameter.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现登录的JSSDK对象类，包括应用登录注销、用户信息及票据获取
 */

public class LoginPlugin extends CordovaPlugin {

    /**
     * Holds the context of the latest loginApp call. onActivityResult answers through it, so other
     * calls made while the login page is open do not take its answer.
     */
    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // The context is saved before the feature check, so a loginApp call always replaces the
        // previous one as the target of onActivityResult.
        if ("loginApp".equals(action)) {
            mCallbackContext = callbackContext;
        }
        // When the user component is off, every action, including unknown ones, returns true after
        // the toast, and the callback receives no answer.
        if (!Constant.GOT_USER_PLUGIN){
            ToastUtils.showShort("用户相关组件未被开启");
            return true;
        }
        if ("loginSinaWeibo".equals(action)) {
            // 微博登录
            return true;
        } else if ("loginQQ".equals(action)) {
            // qq登录
            return true;
        } else if ("logoutSinaWeibo".equals(action)) {
            // 注销微博
            return true;
        } else if ("logoutQQ".equals(action)) {
            // 注销qq
            return true;
        } else if ("loginApp".equals(action)) {
            // 应用登录
            loginMyApp(callbackContext);
            return true;
        } else if ("logout".equals(action)) {
            // 应用注销
            logoutMyApp(callbackContext);
            return true;
        } else if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            getUserTicket(callbackContext);
            return true;
        } else if ("jumpToPay".equals(action)) {
            // args.getString(0) throws JSONException when the array is empty, and that exception
            // leaves execute; the action itself only writes a debug log.
            jumpToPay(args.getString(0),callbackContext);
            return false;
        } else {
            return false;
        }
    }

    /*
     * 登录
     */
    private void platfomLogin(String platName, final CallbackContext callbackContext) {
        // A platform name ShareSDK does not know yields null, and the method returns without
        // answering the callback.
        Platform thirdpart = ShareSDK.getPlatform(platName);
        if (thirdpart == null) {// 找不到指定的平台时
            return;
        }

        // Any existing authorization is removed first, so authorize below always asks the user to
        // log in again instead of reusing the old account.
        if (thirdpart.isAuthValid()) {// 判断是否已经登录
            thirdpart.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        thirdpart.SSOSetting(false);
        // 监听登录的结果
        thirdpart.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                callbackContext.error("登录失败");
            }

            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                try {
                    JSONObject userinfo = new JSONObject();
                    // 封装用户信息，返回js
                    userinfo.put("userId", plat.getDb().getUserId());
                    userinfo.put("userName", plat.getDb().getUserName());
                    userinfo.put("userIcon", plat.getDb().getUserIcon());
                    SPUtils.init("user_info").putString("userinfo", plat.getDb().getUserName());
                    callbackContext.success(userinfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                callbackContext.error("取消登录");

            }
        });
        thirdpart.authorize();// 用户自己验证
    }

    /*
     * 注销登录
     */
    private void platfomLogout(String platName) {
        Platform thirdpart = ShareSDK.getPlatform(platName);
        // The local login record is removed only when the platform still holds a valid
        // authorization; otherwise nothing changes.
        if (thirdpart != null && thirdpart.isAuthValid()) {
            thirdpart.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
            SPUtils.init("user_info").remove("userinfo");
        }
    }

    //登录页面返回后的回调，登录成功时返回票据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1122 is the request code passed by loginMyApp; other request codes and non-OK results
        // such as a cancelled login page are ignored, and the saved callback stays unanswered.
        if (requestCode == 1122&&resultCode== Activity.RESULT_OK) {
            // Success is judged from the stored record rather than from the returned intent, so an
            // OK result without a saved "userinfo" still answers "未登录".
            String userinfo = SPUtils.init("user_info").getString("userinfo", "");
            if(TextUtils.isEmpty(userinfo)){
                mCallbackContext.success("未登录");
            }else {
                getUserTicket(mCallbackContext);
            }
        }
    }
    // 登录我们自己业务台账
    private void loginMyApp(CallbackContext callbackContext) {

        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        // A stored record short-circuits the call with "已登录", so the login page is not opened a
        // second time.
        if(!TextUtils.isEmpty(userinfo)){
            callbackContext.success("已登录");
            return;
        }

        String loginClass = "";
        Intent intent = new Intent();
        try {
            // The login activity's class name comes from the application's manifest meta-data; if
            // the package lookup fails, loginClass keeps its empty default.
            ApplicationInfo info = cordova.getActivity().getPackageManager().getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
            loginClass = info.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both null and "" end the call with "未登录": for null, "".equals(null) is false, so the
        // left test passes and the null check stops it.
        if (!"".equals(loginClass) && loginClass != null) {
            intent.setComponent(new ComponentName(cordova.getActivity().getPackageName(), loginClass));
        }else{
            callbackContext.success("未登录");
            return;
        }
        // Passing this makes Cordova deliver the activity's result to this plugin's
        // onActivityResult.
        cordova.startActivityForResult(this, intent, 1122);
    }

    private void logoutMyApp(CallbackContext callbackContext) {
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        // With no stored record, logout still reports success, using a different message instead
        // of an error.
        if(TextUtils.isEmpty(userinfo)){
            callbackContext.success("暂无用户登录信息");
        }else{
            ElderoJSSDKUtil.LoginOut();
            callbackContext.success("注销成功");
        }
    }

    private void getUserInfo(CallbackContext callbackContext) {
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if(TextUtils.isEmpty(userinfo)){
            callbackContext.success("未登录");
        }else{
            callbackContext.success(userinfo);
        }
    }

    private void jumpToPay(String param, CallbackContext callbackContext) {
        Log.d("jumpToPay","jumpToPay"+param);
    }

    private void getUserTicket(CallbackContext callbackContext) {
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if(TextUtils.isEmpty(userinfo)){
            callbackContext.success("未登录");
        }else{
            //默认需要通过ticket的方式请求票据
            //type不为1时直接返回用户信息
            int type = SPUtils.init("user_info").getInt("type", 1);
            if(type==1){
                getTicket(callbackContext);
            }else{
                callbackContext.success(userinfo);
            }
        }
    }


    private void getDeviceModel(CallbackContext callbackContext) {
        String model= DeviceUtils.getModel();
        if(TextUtils.isEmpty(model)){
            callbackContext.success("获取失败");
        }else{
            callbackContext.success(model);
        }

    }

    private void getTerminalType(CallbackContext callbackContext) {
        // Always answers with the number 1, whatever the device.
        callbackContext.success(1);
    }

    /**
     * 请求票据接口
     */
    public void getTicket(final CallbackContext callbackContext) {
        long time = System.currentTimeMillis();
        // The token is an MD5 of the current millisecond time, a fixed literal and Constant.UUID;
        // the same time is sent as "uniquecode", pairing the two values in one request.
        String tokenuuid = EncryptUtils.encryptMD5ToString(time + "318qwe" + Constant.UUID);
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        // Without a stored record, the method returns without answering the callback, unlike
        // getUserTicket, which answers "未登录".
        if (userinfo == null || "".equals(userinfo)) {
            return;
        }
        // Each top-level field of the stored JSON becomes a query parameter next to udid,
        // uniquecode and tokenuuid.
        Map<String, String> map = jsonObject2Map(userinfo);
        HttpUtils.get(Constant.JSSDK_GET_TICKET)
                .addParam("udid", Constant.UUID)
                .addParam("uniquecode", time + "")
                .addParam("tokenuuid", tokenuuid)
                .addParams(map)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callbackContext.success(result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtils.showShort("请求票据接口失败");
                    }
                });
    }

    /**
     * 将json串转换成map
     */
    private Map<String,String> jsonObject2Map(String inputJson) {
        // Each value is stringified with String.valueOf: 5 becomes "5", a nested object becomes
        // its JSON text, and JSON null becomes "null".
        Map<String, String> params = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(inputJson);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                try {
                    String key = keys.next();
                    String value = String.valueOf(jsonObject.get(key));
                    params.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e1) {
            // Input that is not a JSON object, such as a plain user name, yields an empty map
            // rather than an exception.
            e1.printStackTrace();
        }
        return params;
    }
}
