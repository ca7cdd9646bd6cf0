/*
 * Robolectric tests of the in-app browser activity, each opened through its static intentActivity
 * starter from a plain host activity. browser calls the WebViewClient directly to check how URLs
 * are routed: external app schemes, document downloads behind a confirm dialog, and a close link.
 * It also checks the error view with refresh and the toolbar buttons. loginPlugin reaches the
 * Cordova PluginManager through CordovaActivity's appView field and runs LoginPlugin actions with
 * a callback that records each answer in order. payBridge calls the injected JS object and waits
 * for the result to be loaded back into the page.
 */
package com.eldero.android.jssdklib;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.jssdklib.login.LoginPlugin;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.activity.UserLoginActivity;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser, its LoginPlugin and the JS pay bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    private static final String PAGE = "http://www.example.gov/page.html";

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @Test
    public void browser() {
        // The title given to open must appear in the header, and the URL must be the one loaded
        // into the WebView.
        WebviewActivity w = open(PAGE, "政务公开", "0", true);
        SystemWebView web = w.findViewById(R.id.cordova_webview);
        ShadowWebView sw = shadowOf(web);
        assertEquals(PAGE, sw.getLastLoadedUrl());
        // Only the suffix is asserted, so the platform's default agent text before it may vary.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" eldero_1.4.2"));
        assertTrue(Drive.texts(w).contains("政务公开"));
        assertTrue(sw.getJavascriptInterface("injectedObject") instanceof H5JsObject);

        WebViewClient client = sw.getWebViewClient();
        // A link in an app scheme is not loaded in the WebView: shouldOverrideUrlLoading returns
        // true and hands the URI to an outside activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067"));
        assertEquals("alipays", shadowOf(w).getNextStartedActivity().getData().getScheme());
        // A pay intent link starts a browsable intent with no component and no selector.
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://platformapi/startapp?appId=20000067&back=alipays:home#Intent;scheme=alipays;SEL;package=com.eg.android.AlipayGphone;end"));
        Intent pay = shadowOf(w).getNextStartedActivity();
        assertEquals("alipays", pay.getData().getScheme());
        assertTrue(pay.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(pay.getComponent());
        assertNull(pay.getSelector());
        // A secure page loads no plain-http content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // An ordinary page URL returns false, so the WebView loads it itself. A URL ending in a
        // document extension returns true and opens a confirm dialog instead, and only the
        // positive button starts the view intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://www.example.gov/next.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.example.gov/guide.docx"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's click reaches its listener through the main looper, so the looper is idled
        // before the started activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals("http://www.example.gov/guide.docx", shadowOf(w).getNextStartedActivity().getDataString());

        // A failed page shows the error view; refresh loads the failed URL again.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "http://www.example.gov/fail.html");
        // onPageFinished after a reported error shows the error view. After the refresh reloads
        // the failed URL, a finish with no new error hides the view again.
        client.onPageFinished(web, "http://www.example.gov/fail.html");
        assertEquals(View.VISIBLE, w.findViewById(R.id.error_rl).getVisibility());
        assertTrue(Drive.texts(w).contains("页面加载失败"));
        w.findViewById(R.id.top_refresh_iv).performClick();
        assertEquals("http://www.example.gov/fail.html", sw.getLastLoadedUrl());
        client.onPageFinished(web, "http://www.example.gov/fail.html");
        assertEquals(View.GONE, w.findViewById(R.id.error_rl).getVisibility());

        // Share writes a line under the OnekeyShare log tag that carries the share URL given to
        // open.
        w.findViewById(R.id.top_share_iv).performClick();
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("url=http://www.example.gov/share"));
        // With history available, back steps back in the WebView and leaves the activity running;
        // close finishes it.
        sw.setCanGoBack(true);
        w.findViewById(R.id.top_back_iv).performClick();
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(w.isFinishing());
        w.findViewById(R.id.top_close_iv).performClick();
        assertTrue(w.isFinishing());

        // TOP_TYOE "1" hides the top bar; a link ending in "/back" closes the page.
        WebviewActivity w2 = open(PAGE, "", "1", false);
        assertEquals(View.GONE, w2.findViewById(R.id.top_rl).getVisibility());
        WebViewClient client2 = shadowOf((SystemWebView) w2.findViewById(R.id.cordova_webview)).getWebViewClient();
        // A null view is accepted here, so the /back rule finishes the activity without touching
        // the WebView argument.
        assertTrue(client2.shouldOverrideUrlLoading(null, "http://www.example.gov/app/back"));
        assertTrue(w2.isFinishing());
        // Opening an app-scheme URL directly, with nothing installed to handle it, shows an
        // install-prompt toast and leaves the activity open.
        WebviewActivity w3 = open("alipays://platformapi/startapp?appId=1", "", "0", false);
        assertTrue(ShadowToast.showedToast("请先安装支付宝客户端"));
        assertFalse(w3.isFinishing());
    }

    @Test
    public void loginPlugin() throws Exception {
        WebviewActivity w = open(PAGE, "", "0", false);
        // appView is not reachable from outside CordovaActivity, so reflection reads it to get the
        // PluginManager the page uses.
        Field f = CordovaActivity.class.getDeclaredField("appView");
        f.setAccessible(true);
        PluginManager plugins = ((CordovaWebView) f.get(w)).getPluginManager();
        // The test page must pass the bridge allow-list, or no plugin call from it would run.
        assertTrue(plugins.shouldAllowBridgeAccess(PAGE));
        CordovaPlugin plugin = plugins.getPlugin("LoginPlugin");
        assertTrue(plugin instanceof LoginPlugin);
        List<String> answers = new ArrayList<>();
        // The callback id is arbitrary and its web view is null. Only sendPluginResult is
        // overridden, so each result's string message lands in answers in the order it was sent.
        CallbackContext cb = new CallbackContext("LoginPlugin1", null) {
            @Override
            public void sendPluginResult(PluginResult r) {
                answers.add(r.getStrMessage());
            }
        };
        // With no user saved, getUserInfo and logout both answer at once with not-logged-in
        // messages.
        assertTrue(plugin.execute("getUserInfo", new JSONArray(), cb));
        assertEquals("未登录", answers.remove(0));
        assertTrue(plugin.execute("logout", new JSONArray(), cb));
        assertEquals("暂无用户登录信息", answers.remove(0));

        // loginApp opens the login screen named in the manifest and answers once it returns RESULT_OK.
        assertTrue(plugin.execute("loginApp", new JSONArray(), cb));
        // loginApp sends nothing at first. Its answer comes only after the login activity's result
        // is passed back to w.
        assertTrue(answers.isEmpty());
        Intent login = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is driven as a user would drive it. It finishes after a successful
        // login, and its result code is then fed to w as the system would deliver it.
        UserLoginActivity l = Drive.start(UserLoginActivity.class, login);
        ((EditText) l.findViewById(R.id.user_login_account)).setText("13800000001");
        ((EditText) l.findViewById(R.id.user_login_password)).setText("Abc12345");
        l.findViewById(R.id.user_login_btn).performClick();
        assertTrue(Drive.until(l::isFinishing, 5000));
        shadowOf(w).receiveResult(login, shadowOf(l).getResultCode(), null);
        // The pending callback receives the logged-in user's JSON; a second loginApp answers at
        // once with an already-logged-in message.
        assertEquals("13800000001", new JSONObject(answers.remove(0)).getString("username"));
        assertTrue(plugin.execute("loginApp", new JSONArray(), cb));
        assertEquals("已登录", answers.remove(0));
        assertTrue(plugin.execute("getUserInfo", new JSONArray(), cb));
        String user = answers.remove(0);
        assertEquals("u1", new JSONObject(user).getString("id"));

        // Ticket mode 1 asks the portal's getTicket.do under the initJSSDK base for a ticket.
        ElderoJSSDKUtil.TransmittingUserInfo(user, 1);
        // By the time TransmittingUserInfo returns, the ticket URL constant already points at the
        // portal's getTicket.do.
        assertEquals("http://203.0.113.10/jmopen/interfaces/getTicket.do", Constant.JSSDK_GET_TICKET);
        assertTrue(plugin.execute("getTicket", new JSONArray(), cb));
        // getTicket answers after its network call, so the test waits for the answer. The ticket
        // is checked only by its length of 32 characters.
        Drive.until(() -> !answers.isEmpty(), 5000);
        assertEquals(32, new JSONObject(answers.remove(0)).getString("ticket").length());

        // The third-party login and logout actions return true but send no answer, while jumpToPay
        // and unknown actions return false; answers must still be empty after all four.
        assertTrue(plugin.execute("loginQQ", new JSONArray(), cb));
        assertTrue(plugin.execute("logoutSinaWeibo", new JSONArray(), cb));
        assertFalse(plugin.execute("jumpToPay", new JSONArray("[\"order-1\"]"), cb));
        assertFalse(plugin.execute("noSuchAction", new JSONArray(), cb));
        assertTrue(answers.isEmpty());
        // With a user saved, logout answers with a success message and clears the user, so
        // getUserInfo reports not-logged-in again.
        assertTrue(plugin.execute("logout", new JSONArray(), cb));
        assertEquals("注销成功", answers.remove(0));
        assertTrue(plugin.execute("getUserInfo", new JSONArray(), cb));
        assertEquals("未登录", answers.remove(0));
    }

    @Test
    public void payBridge() {
        WebviewActivity w = open(PAGE, "", "0", false);
        ShadowWebView sw = shadowOf((SystemWebView) w.findViewById(R.id.cordova_webview));
        // The JS interface is registered as injectedObject; calling its getResult here plays the
        // part of a page's call.
        H5JsObject js = (H5JsObject) sw.getJavascriptInterface("injectedObject");
        // In the first seconds of uptime the SDK answers 5000 "重复请求": let the clock pass them.
        Drive.run(3500);
        // getResult takes a JSON object with an orderStr field. Its answer comes back to the page
        // as a javascript:lookThat(...) URL loaded into the WebView.
        js.getResult("{\"orderStr\":\"app_id=2021000000000001&biz_content=%7B%22out_trade_no%22%3A%221%22%7D&sign=x\"}");
        assertTrue(Drive.until(() -> sw.getLastLoadedUrl().startsWith("javascript:lookThat("), 30000));
        // The full URL is the assertion message, so a wrong status shows the whole answer.
        assertTrue(sw.getLastLoadedUrl(), sw.getLastLoadedUrl().contains("\"resultStatus\":\"4000\""));
    }

    /**
     * Starts the browser from a throwaway host activity through intentActivity and returns the
     * activity that host started within 3 s. topType "1" hides the top bar, as browser checks, and
     * the share link passed here is the one the share button logs.
     */
    private static WebviewActivity open(String url, String title, String topType, boolean share) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewActivity.intentActivity(host, url, title, "0", topType, share, "标题", "内容",
                "http://www.example.gov/share", "", "http://www.example.gov/icon.png");
        return (WebviewActivity) Drive.next(host, 3000);
    }
}
