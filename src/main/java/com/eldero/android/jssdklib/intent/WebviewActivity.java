/*
 * Shows a web page inside a Cordova activity with a top bar for the title, back, close, refresh
 * and an optional share button. Callers pack the URL and options into Intent extras with
 * intentActivity. onCreate sets a user-agent suffix and the layout, then calls init, which builds
 * the web view through the makeWebView and createViews overrides before initView reads the extras
 * and wires the bar. MyWebViewClient redirects "alipays:" links to outside apps, asks before
 * opening document links, closes the activity on URLs ending in "/back", and shares isError and
 * reloadUrl with the refresh button to drive the error panel.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.H5JsObject;
import com.eldero.android.jssdklib.R;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class WebviewActivity extends CordovaActivity {

    public final static String URL = "URL";
    public final static String TITLE = "TITLE";
    public final static String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE"; //0显示，1隐藏
    public final static String HAS_SHARE = "HAS_SHARE";
    public final static String SHARE_TITLE = "SHARE_TITLE";
    public final static String SHARE_TEXT = "SHARE_TEXT";
    public final static String SHARE_URL = "SHARE_URL";
    public final static String IMAGE_PATH = "IMAGE_PATH";
    public final static String IMAGE_URL = "IMAGE_URL";

    private String url = "";
    private String title = "";
    private String topType = "";
    private String isgoback = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    private ImageView closeIv;
    private SystemWebView webView;
    private TextView title_txt;
    private RelativeLayout errorRl;
    /**
     * Set by onReceivedError, read by onPageFinished, and cleared only by the refresh button.
     */
    private boolean isError = false;
    private String reloadUrl;

    /**
     * Fills the share extras with defaults: sharing off and empty strings.
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType) {
        intentActivity(activity, url, title, isgoback, topType, false, "", "", "", "", "");
    }

    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType, boolean hasShare,
                                      String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init() so the preference is already present when the engine reads
        // preferences during setup.
        preferences.set("AppendUserAgent", "eldero_1.4.2");
        // Must come before init, because makeWebView looks up cordova_webview in this layout with
        // findViewById.
        setContentView(getContentViewId());
        super.init();

        int top_color = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The third argument is true only when the bar color equals Color.WHITE exactly.
        BarUtils.setStatusBarColor(this, top_color, top_color == Color.WHITE);
        initView();
    }

    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    public void initView() {
        Intent intent = getIntent();
        // Any extra that is absent reads as null and replaces the empty default; HAS_SHARE falls
        // back to false.
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
            hasShare = intent.getBooleanExtra(HAS_SHARE,false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }

        // A payment-scheme URL is handed to the outside app with ACTION_VIEW and this activity
        // closes. If that app is not installed, a toast is shown and the activity stays open with
        // nothing loaded. In both cases the return skips all of the view setup below.
        if (url.contains("alipays://platformapi/")) {// 判断是否为支付宝
            if (!AppUtils.isInstallApp("com.eg.android.AlipayGphone")) {
                ToastUtils.showShort("请先安装支付宝客户端");
            } else {
                Intent intentA = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intentA);
                finish();
            }
            return;
        }

        // Uses CordovaActivity.loadUrl, which loads into the appView built during init.
        loadUrl(url);

        errorRl = findViewById(R.id.error_rl);
        // Inflated with attachToRoot false and then added to errorRl explicitly.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);


        //顶部栏
        RelativeLayout topRl = findViewById(R.id.top_rl);
        // Only "1" hides the bar; any other value, including null, leaves it visible.
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeIv = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView shareIv = findViewById(R.id.top_share_iv);

        closeIv.setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> {
            // Clearing isError first lets the next onPageFinished hide the error panel unless a
            // new error is reported. reloadUrl keeps the last failing URL until another error
            // replaces it, so after any error this button loads that URL instead of reloading the
            // current page.
            isError = false;
            if (reloadUrl != null && !"".equals(reloadUrl)) {
                webView.loadUrl(reloadUrl);
            } else {
                webView.reload();
            }
        });

        // Both back controls share the same rule: isgoback "1" closes at once; otherwise they step
        // back through web history and close only when there is no history left.
        TextView tv_fanhui = findViewById(R.id.tv_fanhui);
        tv_fanhui.setOnClickListener(v -> {
            if ("1".equals(isgoback)) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            if ("1".equals(isgoback)) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // When sharing is off, the icon keeps its layout visibility and gets no listener.
        if(hasShare){
            shareIv.setVisibility(View.VISIBLE);
            shareIv.setOnClickListener(v -> {
                onMenuShare();
            });
        }
    }
    private void onMenuShare(){
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        // A non-empty local image path takes precedence; a null or empty path falls back to
        // imageUrl.
        if(imagePath!=null&&!"".equals(imagePath)){
            oks.setImagePath(imagePath);
        }else{
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        oks.show(this);
    }


    @Override
    protected CordovaWebView makeWebView() {
        // Called from CordovaActivity.init, this sets up the layout's SystemWebView and wraps it
        // in a Cordova engine. The bridge object is exposed to page script as
        // window.injectedObject.
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new H5JsObject(webView, this), "injectedObject");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http subresources on https pages; the API level check guards a setting that
            // was added in Lollipop.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // Overriding createViews keeps the layout from onCreate in place of the default view
        // setup.
        appView.getView().requestFocusFromTouch();
        // The client is replaced after the engine exists, so it extends SystemWebViewClient around
        // that engine.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }


    private class MyWebViewClient extends SystemWebViewClient {
        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // 判断是否为支付宝
            if (url.contains("alipays:")) {
                try {
                    Intent intent;
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // The suffix match is case-sensitive and sees the whole URL, so "a.pdf?x=1" or "A.PDF"
            // skips this check and loads normally. On confirm, the URL is opened with ACTION_VIEW
            // by an outside app.
            if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                    ||url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")||url.endsWith(".rar")||url.endsWith(".zip")) {
                new AlertDialog.Builder(WebviewActivity.this)
                        .setTitle("是否下载此附件？").setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        }).setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
                return true;
            }
            // Any URL ending in "/back" acts as a signal from the page to close this activity.
            if (url.endsWith("/back")) {
                WebviewActivity.this.finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The panel stays visible after later page loads until the refresh button resets
            // isError.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) return;
            if (view.canGoBack()) {
                closeIv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the bar.
                closeIv.setVisibility(View.INVISIBLE);
            }

            // The page title is used only when no TITLE extra was given.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failing URL is kept for the refresh button; the error panel itself appears at
            // the next onPageFinished.
            reloadUrl = failingUrl;
            isError = true;
        }
    }
}
