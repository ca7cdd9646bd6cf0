package com.eldero.android.product.component.article;

import android.app.Activity;
import android.text.TextUtils;

import com.eldero.android.jssdklib.intent.WebviewActivity;

/**
 * Handles the js:// links of article pages: js://...?arg1=url&arg2=title&arg3=topType opens the
 * url in the app's web view ("1" as topType hides its top bar).
 */
public class WebViewInterfaceMethods {

    private final Activity activity;

    public WebViewInterfaceMethods(Activity activity) {
        this.activity = activity;
    }

    public void getUrl(String url, String title, String topType) {
        // A link without a url, or a fragment no longer attached, opens nothing.
        if (activity == null || TextUtils.isEmpty(url)) return;
        WebviewActivity.intentActivity(activity, url, title == null ? "" : title, "", topType == null ? "" : topType);
    }
}
