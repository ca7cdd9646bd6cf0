/*
 * Sets up process-wide services when the app starts. In order it sets the default font, the log
 * tag, the HTTP base URL, the database helper, analytics, the JS SDK and the social-security SDK.
 * Push registration sits between the JS SDK and the social-security SDK and runs only when the
 * stored push preference allows it. attachBaseContext installs MultiDex before any of this runs.
 */
package com.eldero.android.product.appproject;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.ElderoJSSDK;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.DbUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.commonsdk.UMConfigure;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import org.json.JSONArray;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class JmportalApplication extends BaseApplication {

    /**
     * Push registration token. It stays empty until the registration callback in onCreate
     * succeeds, and it is static so other code can read it without an instance.
     */
    public static String TOKEN = "";

    public static JSONArray columnViews;

    @Override
    public void onCreate() {
        super.onCreate();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/fzltzh.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        new JLog.Builder().setGlobalTag("fhj");

        HttpUtils.getInstance().setBaseUrl("http://app.example/jmportal/");

        DbUtils.getInstance().init(this);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");

        ElderoJSSDK.initJSSDK(getApplicationContext(), "http://203.0.113.10/jmopen/");

        // Registration runs when "issetting_pushopen" is true or has never been written, since the
        // default is true. A success writes true back, so the stored flag matches TOKEN from then
        // on.
        if (SPUtils.init().getBoolean("issetting_pushopen", true)) {
            XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    JLog.v("===onSuccess===" + data.toString());
                    TOKEN = data.toString();
                    SPUtils.init().put("issetting_pushopen", true);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    JLog.v("===onFail===" + msg);
                }
            });
        }

        EsscSDK.init(this, "https://ssc.mohrss.gov.cn");

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files are
        // loadable by the time the SDKs are initialised.
        MultiDex.install(base);
    }

}
