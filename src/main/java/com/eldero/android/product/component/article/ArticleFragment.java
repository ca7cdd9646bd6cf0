/*
 * Shows one information item as an article page: HTML content in a WebView built in code, an
 * optional video player, and a bottom bar for back, comments, font size, collecting and sharing.
 * newInstance packs the item and its strings into arguments, initView reads them with the stored
 * font choice, and initData, which needs infoEntity from initView, asks the presenter for
 * collection state, comment count and content. The presenter answers through showArticle,
 * showCollectBtn, showCommentNum, showEmptyView and setInfoDetail. The fields font_size and
 * line_height are shared by initView, the font dialog and onPageFinished, which turn them into a
 * text zoom and a page script call. File chooser callbacks from the page wait in fields until
 * onActivityResult hands back the picked file.
 */
package com.eldero.android.product.component.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.JzvdStd;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;

/**
 * Implements the presenter's view contract so results arrive through the show methods, and is its
 * own click listener for the whole bottom bar.
 */
public class ArticleFragment extends BaseFragment<ArticlePresenter> implements ArticleContract.View, View.OnClickListener {
    /**
     * Argument keys written by newInstance and read back in initView.
     */
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_IMG = "VIDEO_IMG";
    public static final String FROM = "FROM";
    /**
     * Holds the 5.0+ file chooser callback between onShowFileChooser and onActivityResult; it is
     * cleared once answered.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * REQUEST_SELECT_FILE marks the 5.0+ chooser, FILECHOOSER_RESULTCODE the older openFileChooser
     * variants, and onActivityResult tells them apart by these codes.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 200;
    @BindView(R.id.content_back)
    ImageView backBtn;
    @BindView(R.id.content_comment)
    TextView commentBtn;
    @BindView(R.id.content_share)
    ImageView shareBtn;
    @BindView(R.id.font_set)
    ImageView setFontBtn;
    @BindView(R.id.content_collect)
    ImageView collectBtn;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    @BindView(R.id.iscommentr1)
    RelativeLayout commentR1;
    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(R.id.video_viewstub)
    ViewStub videoVs;
    private String infotype;
    private String videoUrl;
    private String videoImg;
    private String from;
    private InfoBean infoEntity;
    private boolean isCollection;
    /**
     * Starts as an empty entity so a share tap before showArticle still has an object to read the
     * title and link from.
     */
    private ArticleEntity mArticleEntity = new ArticleEntity();
    private WebView webView;
    /**
     * font_pos is the confirmed size index (0 large, 1 medium, 2 small) kept under the "font_pos"
     * preference; font_choice_pos is the index last tapped in the open dialog.
     */
    private int font_pos;
    private int font_choice_pos;
    /**
     * Both stay empty if the stored index is outside 0 to 2; onPageFinished then falls through to
     * a zoom of 70.
     */
    private String font_size = "";
    private String line_height = "";
    /**
     * Directory ending in "/share/", set by saveDefaultImage; it stays null if the cache path
     * lookup throws.
     */
    private String shareImgPath;
    private JzvdStd videoView;
    private ValueCallback<Uri> mUploadMessage;

    public static ArticleFragment newInstance(InfoBean infoEntity, String infoType, String videoUrl, String videoImg, String from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO_ENTITY, infoEntity);
        bundle.putString(INFO_TYPE, infoType);
        bundle.putString(VIDEO_URL, videoUrl);
        bundle.putString(VIDEO_IMG, videoImg);
        bundle.putString(FROM, from);
        ArticleFragment articleFragment = new ArticleFragment();
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.article_fragment;
    }

    @Override
    public void onDestroyView() {
        // A player is released only if initVideoView inflated one.
        super.onDestroyView();
        destoryWebView();
        if (videoView != null) {
            JzvdStd.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destoryWebView();
        if (videoView != null) {
            JzvdStd.releaseAllVideos();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initView() {
        // Runs first so shareImgPath is known before any share tap; the stored index defaults to
        // 1, the medium size, when nothing was saved.
        saveDefaultImage();
        font_pos = SPUtils.init().getInt("font_pos", 1);
        font_choice_pos = font_pos;
        switch (font_pos) {
            case 0:
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                break;
            case 1:
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                break;
            case 2:
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                break;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString(FROM);
            infoEntity = bundle.getParcelable(INFO_ENTITY);
            infotype = bundle.getString(INFO_TYPE, "");
            videoUrl = bundle.getString(VIDEO_URL, "");
            videoImg = bundle.getString(VIDEO_IMG, "");
        }
        // The loading view stays until showArticle hides it or showEmptyView replaces it.
        mJmStatusView.showLoading();
        initBottomView();
        initWebView();
        // 类型 "6" 为视频
        if (infotype != null && "6".equals(infotype)) {
            initVideoView();
        }
    }

    /**
     * 初始化底部按钮，开启评论且该信息允许评论时显示评论按钮
     */
    private void initBottomView() {
        if (BaseConfig.OPEN_COMMENT) {
            if (infoEntity.getIscomment() == 1) {
                commentR1.setVisibility(View.VISIBLE);
            } else {
                commentR1.setVisibility(View.GONE);
            }
        } else {
            commentR1.setVisibility(View.GONE);
        }
        if (BaseConfig.OPEN_SHARE) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }
        // All five buttons share onClick, which dispatches by view id.
        backBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
    }

    /**
     * 设置视频播放UI和数据
     */
    private void initVideoView() {
        // The stub is inflated here once; the player stays hidden until showArticle makes it
        // visible.
        videoView = (JzvdStd) videoVs.inflate();
        videoView.setVisibility(View.GONE);
        // This static field affects every JzvdStd player in the process.
        JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoView.setUp(videoUrl, "", 0);
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LoaderUtils.Builder builder = new LoaderUtils.Builder();
        // The thumbnail URL is videoImg with "_middle" replaced, so ".../a_middle.jpg" loads
        // ".../a_source.jpg".
        builder.into(videoView.thumbImageView).load(videoImg.replace("_middle", "_source")).show();
    }

    /**
     * 初始化Webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built with the application context and added to mLinearLayout by hand, so destoryWebView
        // can detach and destroy it and setInfoDetail can build a fresh one.
        webView = new WebView(UtilsInit.getApp());
        mLinearLayout.addView(webView);
        // Takes these three interface names off the page's JavaScript.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setBackgroundColor(0); //  背景色
        webView.setVerticalScrollBarEnabled(false);//不显示右边滚动条
        webView.setLongClickable(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);//设置可以使用localStorage
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片
        // Every load bypasses the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 选择本地图片
             */
            protected void openFileChooser(ValueCallback uploadFile, String acceptType) {
                mUploadMessage = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ArticleFragment.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            /**
             * 5.0以上
             */
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // A callback still pending from an earlier request is answered with null before
                // the new one replaces it, so that request does not hang.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();

                try {
                    // If no activity can be started the callback is dropped and false is returned,
                    // telling the WebView this callback will not be called.
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (Exception e) {
                    uploadMessage = null;
                    Toast.makeText(getActivity(), "打开文件失败", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                //  处理选择本地图片
                mUploadMessage = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //  js:// 链接交给接口方法处理，文档类文件确认后用外部应用打开，图片不处理，其余链接用外部应用打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    WebViewInterfaceMethods webViewInterfaceMethods = new WebViewInterfaceMethods(getActivity());
                    webViewInterfaceMethods.getUrl(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"),
                            uri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                        || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar")
                        || url.endsWith(".zip")) {

                    new AlertDialog.Builder(getActivity()).setTitle(R.string.article_is_download).setPositiveButton(R.string.sure,

                            (dialog, whichButton) -> {
                                dialog.dismiss();

                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // No installed app opens this link, so it is not opened.
                                }
                            }).setNegativeButton(R.string.cancle,

                            (dialog, whichButton) -> dialog.dismiss()).show();
                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    return true;
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app opens this link, so it is not opened.
                    }
                }
                // Every branch returns true, so the WebView never navigates away from the loaded
                // article itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Large maps to zoom 120, medium to 90, and anything else, small or an empty
                // font_size, to 70; the page's doZoom is then called with an empty first argument
                // and line_height.
                WebSettings webSettings = webView.getSettings();
                if (font_size.equals(BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE)) {
                    webSettings.setTextZoom(120);
                } else if (font_size.equals(BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE)) {
                    webSettings.setTextZoom(90);
                } else {
                    webSettings.setTextZoom(70);
                }
                webView.loadUrl("javascript:doZoom('', '" + line_height + "')");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // From 5.0 only REQUEST_SELECT_FILE is handled and other codes are ignored; below 5.0 only
        // FILECHOOSER_RESULTCODE is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else {
            //5.0以下
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage) {
                    return;
                }
                Uri result;
                // A cancelled pick or missing data yields null, telling the page no file was
                // chosen.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.getData();
                } else {
                    result = null;
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                // Below 5.0 any other request code ends in this toast.
                Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void initData() {
        // With no item nothing is requested, so the loading view stays.
        if (infoEntity != null) {
            presenter.queryIsCollection(infoEntity.getInfoId());
            // The item id keys all three requests; the count request also takes the resource id
            // and 1.
            presenter.requestNum(infoEntity.getInfoId(), infoEntity.getResourceId(), 1);
            presenter.requestArticle(infoEntity);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ArticlePresenter();
    }

    @Override
    public void showEmptyView() {
        mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String articleText) {
        // Kept for sharing, which reads its title and download link.
        mArticleEntity = articleEntity;
        mJmStatusView.hideView();
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        // The HTML comes as a string with empty base and history URLs; onPageFinished then applies
        // the font settings to it.
        webView.loadDataWithBaseURL("", articleText, "text/html", "utf-8", "");
    }

    @Override
    public void showCollectBtn(boolean isCollectionInfo) {
        // Stores the presenter's answer so the next collect tap toggles from it.
        isCollection = isCollectionInfo;
        if (isCollectionInfo) {
            collectBtn.setImageResource(R.drawable.article_collectbtn_press);
        } else {
            collectBtn.setImageResource(R.drawable.article_collectbtn);
        }
    }

    @Override
    public void showCommentNum(String num) {
        commentNumTxt.setText(num);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInfoDetail(InfoBean infoBean) {
        // Rebuilds the bottom bar and the WebView for the new item, then re-requests collection
        // state, comment count and content. The old WebView is detached and destroyed first.
        this.infoEntity = infoBean;
        initBottomView();
        destoryWebView();
        initWebView();
        initData();
    }

    private void destoryWebView() {
        // mLinearLayout is null once the binding's unbind has cleared it, hence the check; the
        // view is detached before destroy.
        if (webView != null) {
            if (null != mLinearLayout) {
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 设置字体大小和分享等的点击事件
     */
    @Override
    public void onClick(View view) {
        // Taps that DoubleClickUtils counts as a double click are ignored.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.content_back:
                // Back acts only when the host is ArticleActivity; other hosts ignore it.
                if (getActivity() instanceof ArticleActivity) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.content_comment:
                CommentActivity.intent(getActivity(), infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
                break;
            case R.id.font_set:
                // Tapping a choice updates font_size and line_height at once. font_pos and the
                // stored preference change only on the positive button, which takes the last
                // tapped index, or the stored one when nothing was tapped.
                new AlertDialog.Builder(getActivity()).setSingleChoiceItems(R.array.article_fontsize, font_pos, (dialog, choice) -> {
                    font_choice_pos = choice;
                    switch (choice) {
                        case 0:
                            font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                            line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                            break;
                        case 1:
                            font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                            line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                            break;
                        case 2:
                            font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                            line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                            break;
                    }
                }).setPositiveButton(R.string.sure, (dialog, which) -> {
                    font_pos = font_choice_pos;
                    SPUtils.init().put("font_pos", font_pos);
                    // The zoom and line height apply to the loaded page at once, using the same
                    // mapping as onPageFinished.
                    WebSettings webSettings = webView.getSettings();
                    if (font_size.equals(BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE)) {
                        webSettings.setTextZoom(120);
                    } else if (font_size.equals(BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE)) {
                        webSettings.setTextZoom(90);
                    } else {
                        webSettings.setTextZoom(70);
                    }
                    webView.loadUrl("javascript:doZoom('', '" + line_height + "')");
                    dialog.dismiss();
                }).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                break;
            case R.id.content_collect:
                // The flag, icon and toast switch right away, without waiting for the presenter's
                // result.
                if (isCollection) {
                    presenter.cancleCollection(infoEntity.getInfoId());
                    isCollection = false;
                    collectBtn.setImageResource(R.drawable.article_collectbtn);
                    ToastUtils.showShort(R.string.favorite_cancle);
                } else {
                    presenter.collectInfo(infoEntity);
                    isCollection = true;
                    collectBtn.setImageResource(R.drawable.article_collectbtn_press);
                    ToastUtils.showShort(R.string.favorite_success);
                }
                break;
            case R.id.content_share:
                // Starts caching the item's first image under its id for the share sheet; the URL
                // is also handed over below.
                saveImage();
                String downUrl = mArticleEntity.getDownUrl();
                String title = mArticleEntity.getTitle();
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(title);
                oks.setTitleUrl(downUrl);
                // Title and link are joined with no separator.
                oks.setText(title + downUrl);
                // With no image the cached logo default.png is shared; otherwise the first of a
                // comma list is used, so "a.png,b.png" shares a.png, saved locally as the item id
                // plus ".png".
                if (infoEntity.getImageurl() == null || "".equals(infoEntity.getImageurl())) {
                    oks.setImagePath(shareImgPath + "default.png");
                } else {
                    oks.setImagePath(shareImgPath + infoEntity.getInfoId() + ".png");
                    oks.setImageUrl(infoEntity.getImageurl().split(",")[0]);
                }
                oks.setUrl(downUrl);
                oks.setSilent(false);
                oks.show(getActivity());
                break;
        }
    }

    /**
     * 存储网络图片到本地
     */
    private void saveImage() {
        // Skips the download when that item's file already exists; otherwise it fetches the first
        // comma-separated URL, bound to FragmentEvent.DESTROY.
        if (infoEntity.getImageurl() != null && !"".equals(infoEntity.getImageurl())) {
            String[] imgs = infoEntity.getImageurl().split(",");
            if (FileUtils.isFileExists(shareImgPath + infoEntity.getInfoId() + ".png")) {
                return;
            }
            HttpUtils.downLoad(imgs[0]).setDirName(shareImgPath).setFileName(
                    infoEntity.getInfoId() + ".png").execute(this, FragmentEvent.DESTROY, new DownloadCallBack<File>() {
                // The callbacks do nothing; the result shows only as the file being present on a
                // later share.
                @Override
                public void onSuccess(File file) {
                }

                @Override
                public void onProgress(int progress, long size) {

                }

                @Override
                public void onFail(int errorNo, String msg) {
                }
            });
        }
    }

    /**
     * 保存默认的分享图片
     */
    private void saveDefaultImage() {
        try {
            // The logo is written as default.png only when missing; any exception is printed and
            // swallowed, leaving shareImgPath null if it came from the path lookup.
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
                BitmapUtils.save(bitmap, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
