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

public class GnArticleFragment extends BaseFragment<ArticlePresenter> implements ArticleContract.View, View.OnClickListener {

    /**
     * onShowFileChooser uses this request code and the older openFileChooser overloads use
     * FILECHOOSER_RESULTCODE; onActivityResult first branches on SDK level and then matches the
     * code for that branch.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private static final int FILECHOOSER_RESULTCODE = 200;
    /**
     * Argument bundle keys, written by newInstance and read back in initView.
     */
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_IMG = "VIDEO_IMG";
    public static final String FROM = "FROM";

    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    /**
     * Built in initWebView rather than taken from the layout, so setInfoDetail can drop it and put
     * a fresh one into mLinearLayout.
     */
    private WebView webView; //用于放置新闻详情的webview
    @BindView(R.id.video_viewstub)
    ViewStub videoVs;
    /**
     * Stays null unless infotype is "6"; every use checks for null first.
     */
    private JzvdStd videoView;
    /**
     * Holds an empty entity until showArticle replaces it, so the share handler reads this one if
     * it runs before the article arrives.
     */
    private ArticleEntity mArticleEntity = new ArticleEntity();
    private InfoBean infoEntity; //传递过来的新闻实体
    private String from ;
    private String infotype;
    private String videoUrl;
    private String videoImg;

    //底部bar
    @BindView(R.id.content_back)
    ImageView backBtn;
    @BindView(R.id.font_set)
    ImageView setFontBtn;
    @BindView(R.id.content_collect)
    ImageView collectBtn;
    @BindView(R.id.content_comment)
    TextView commentBtn;
    @BindView(R.id.content_share)
    ImageView shareBtn;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    @BindView(R.id.iscommentr1)
    RelativeLayout commentR1;

    /**
     * Set from the presenter by showCollectBtn, and flipped locally on each tap of the collect
     * button.
     */
    private boolean isCollection; //记录是否收藏

    /**
     * Committed index into R.array.article_fontsize (0 large, 1 medium, 2 small, per the switches
     * below), persisted as "font_pos"; font_choice_pos holds the dialog's pending selection until
     * it is confirmed.
     */
    private  int font_pos; //用于记录字体大小
    private int font_choice_pos;

    /**
     * Derived from the font position by initBottomView and the font dialog; onPageFinished and the
     * dialog's confirm button read them to pick the text zoom and the doZoom line height.
     */
    private String font_size = "";
    private String line_height = "";

    /**
     * Arguments set here are what initView reads, so the fragment should be created through this
     * factory rather than the constructor.
     */
    public static GnArticleFragment newInstance(InfoBean infoBean, String infotype, String videoUrl,String videoImg,String from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO_ENTITY, infoBean);
        bundle.putString(INFO_TYPE, infotype);
        bundle.putString(VIDEO_URL, videoUrl);
        bundle.putString(VIDEO_IMG, videoImg);
        bundle.putString(FROM,from);
        GnArticleFragment fragment = new GnArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //file 上传。
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Lollipop-and-later chooser callback; mUploadMessage above holds the one from the
     * older overloads. Each is answered once in onActivityResult and then cleared.
     */
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destoryWebView();
        //关闭视频
        if (videoView != null) {
            videoView.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the teardown at fragment destruction; destoryWebView guards mLinearLayout for
        // null because the view bindings may already be cleared by then.
        destoryWebView();
        //关闭视频
        if (videoView != null) {
            videoView.releaseAllVideos();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.article_fragment;
    }


    private String shareImgPath;

    @Override
    protected void initView() {
        // Must run first: it sets shareImgPath, which saveImage and the share handler build file
        // paths from.
        saveDefaultImage();
        Bundle bundle = getArguments();
        // When a key is missing, infotype, videoUrl and videoImg fall back to empty strings, while
        // from stays null.
        if (bundle != null) {
            from = bundle.getString(FROM);
            infoEntity = bundle.getParcelable(INFO_ENTITY);
            infotype = bundle.getString(INFO_TYPE,"");
            videoUrl = bundle.getString(VIDEO_URL,"");
            videoImg = bundle.getString(VIDEO_IMG,"");
        }
        // The loading view stays until showArticle hides it or showEmptyView replaces it.
        mJmStatusView.showLoading();
        initBottomView();
        initWebView();
        // Type "6" marks a video article; the player is inflated now but stays hidden until
        // showArticle.
        if (infotype != null && "6".equals(infotype)) {
            initVideoView();
        }
    }

    /**
     * Called from initView and again from setInfoDetail, so everything here must tolerate running
     * twice; setting a listener again just replaces it.
     */
    private void initBottomView() {
        if (BaseConfig.OPEN_COMMENT && infoEntity.getIscomment()==1) {
            commentR1.setVisibility(View.GONE);
        } else {
            commentR1.setVisibility(View.GONE);
        }

        // The share button appears only when BaseConfig.OPEN_SHARE is set.
        if (BaseConfig.OPEN_SHARE) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }

        // Defaults to 1, the medium set, when nothing is stored. For example, a stored 0 selects
        // the large size and line height, and onPageFinished then sets zoom 120.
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
            default:
                break;
        }

        // All five buttons route to onClick, which dispatches on the view id.
        backBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
    }

    // 视频相关逻辑
    private void initVideoView() {
        // A ViewStub can be inflated only once, which is fine here because only initView calls
        // this method.
        videoView = (JzvdStd) videoVs.inflate();
        videoView.setVisibility(View.GONE);
        // This is a static field, so it sets sensor-landscape fullscreen for every JzvdStd player
        // in the process, not just this one.
        JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoView.setUp(videoUrl, "", 0);
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the "_source" variant of the thumbnail, so ".../a_middle.jpg" becomes
        // ".../a_source.jpg"; a URL without "_middle" is used unchanged.
        new LoaderUtils.Builder().into(videoView.thumbImageView).load(videoImg.replace("_middle", "_source")).show();
    }

    /**
     * 加载详情内容使用了webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Uses the application context rather than the activity. The view is added by code so that
        // destoryWebView can later remove and destroy it.
        webView = new WebView(UtilsInit.getApp());
        mLinearLayout.addView(webView);
        //移除系统默认注入的JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // A color of 0 is fully transparent, so the layout behind the page shows through.
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings ws = webView.getSettings();
        ws.setSavePassword(false);
        ws.setDomStorageEnabled(true);
        ws.setLoadsImagesAutomatically(true);
        // Content arrives through loadDataWithBaseURL, so the no-cache mode affects the resources
        // the HTML references.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript is needed for the doZoom calls made after each load and from the font dialog.
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // onShowFileChooser is the API 21+ entry point. The openFileChooser overloads have no
        // @Override because older WebViews find them by name.
        webView.setWebChromeClient(new WebChromeClient() {
            //针对<input type="file"/>标签弹出文件选择框
            @SuppressWarnings("unused")
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                // This older path always asks for images, whatever acceptType the page gives.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Answers any earlier pending request with null before the new callback replaces
                // it, so that request does not stay open.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // The intent is built from the accept types declared by the page's file input.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (Exception e) {
                    uploadMessage = null;
                    Toast.makeText(getActivity(), "打开文件失败", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            //For Android 3.0+
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });
        //处理页面内链接跳转及字体设置
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    new WebViewInterfaceMethods(getActivity()).getUrl(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")
                        || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx")
                        || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {//下载文件
                    // The suffix match is case-sensitive, so "file.PDF" misses this branch and
                    // goes straight to an external app without the dialog.
                    new AlertDialog.Builder(getActivity())// 弹出对话框
                            .setTitle(R.string.article_is_download).setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // No installed app opens this link, so it is not opened.
                                }

                            }).setNegativeButton(R.string.cancle, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    //图片链接，不做处理
                } else {//不是文件、图片链接
                    // Every other link goes to an external app as a browsable VIEW intent; if no
                    // app can handle it, the tap does nothing.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app opens this link, so it is not opened.
                    }
                }
                // Returning true for every URL keeps the WebView on the article and stops it
                // navigating by itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebSettings ws = webView.getSettings();
                if (font_size.equals(BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE)) {
                    ws.setTextZoom(120);
                } else if (font_size.equals(BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE)) {
                    ws.setTextZoom(90);
                } else {
                    ws.setTextZoom(70);
                }
                // doZoom is a function the page is expected to define; this passes an empty first
                // argument and the current line height, built by string concatenation.
                webView.loadUrl("javascript:doZoom('', '" + line_height + "')");

            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 以下的判断是5.0及以上版本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else {// 以下的判断是5.0以下版本
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (mUploadMessage == null)
                    return;
                // Sends null when the user cancels or no data comes back, so the page sees that no
                // file was chosen.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * 以下部分是通知页面回调视图
     **/

    @Override
    protected void initData() {
        // Without an article bean no request is sent, and the loading view stays up.
        if (infoEntity != null) {
            presenter.requestGnArticle(infoEntity);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ArticlePresenter();
    }

    @Override
    public void showEmptyView() {
        // The player is hidden as well, so a video frame is not left above the empty view.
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
    public void showArticle(ArticleEntity articleEntity, String newsData) {
        this.mArticleEntity = articleEntity;
        mJmStatusView.hideView();
        //完成加载时可进行的操作
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        webView.loadDataWithBaseURL("", newsData, "text/html", "utf-8", "");
    }

    @Override
    public void showCollectBtn(boolean isCollected) {
        this.isCollection = isCollected;
        if (isCollection) {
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
        this.infoEntity = infoBean;
        initBottomView();
        destoryWebView();
        initWebView();
        initData();
    }


    /**
     * Removing the view from its parent before destroy detaches it from the layout; the webView
     * field still points at the destroyed view afterwards.
     */
    private void destoryWebView() {
        if (webView != null) {
            if (mLinearLayout != null) {
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }


    @Override
    public void onClick(View view) {
        // Taps that DoubleClickUtils counts as a double click are ignored for every button.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.content_back:
                // Goes back only when the host is GnArticleActivity; in any other host the button
                // does nothing.
                if (getActivity() instanceof GnArticleActivity) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.font_set:
                // Picking an item updates font_size and line_height at once, while font_pos and
                // the stored preference change only when the positive button is pressed.
                AlertDialog.Builder setFontDialog = new AlertDialog.Builder(getActivity())
                        .setSingleChoiceItems(R.array.article_fontsize, font_pos, (dialog, which) -> {
                            font_choice_pos = which;
                            switch (font_choice_pos) {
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
                                default:
                                    break;
                            }
                        })
                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                            // Persisting the choice lets the next initBottomView start with it.
                            font_pos = font_choice_pos;
                            //保存字体选择
                            SPUtils.init().put("font_pos", font_pos);
                            // Uses the same zoom mapping as onPageFinished, but applies it to the
                            // page already on screen.
                            WebSettings ws = webView.getSettings();
                            if (font_size.equals(BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE)) {
                                ws.setTextZoom(120);
                            } else if (font_size.equals(BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE)) {
                                ws.setTextZoom(90);
                            } else {
                                ws.setTextZoom(70);
                            }
                            webView.loadUrl("javascript:doZoom('', '" + line_height + "')");
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss());
                setFontDialog.show();
                break;

            case R.id.content_collect:
                // The flag, icon and toast change at once, without waiting for the presenter's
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
            case R.id.content_comment:
                CommentActivity.intent(getActivity(), infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
                break;
            case R.id.content_share:
                // Starts a background download of the share image; the share goes ahead without
                // waiting, so on a first share the local file may not exist yet.
                saveImage();
                String downUrl = mArticleEntity.getDownUrl();
                String title = mArticleEntity.getTitle();

                OnekeyShare share = new OnekeyShare();
                share.setTitle(title);  // 设置分享内容的标题
                share.setTitleUrl(downUrl); // 设置分享的url
                share.setText(title + downUrl);
                // Uses the local file <shareImgPath><infoId>.png when the bean has an image URL,
                // and default.png from saveDefaultImage otherwise.
                if (infoEntity.getImageurl() != null && !"".equals(infoEntity.getImageurl())) {
                    share.setImagePath(shareImgPath + infoEntity.getInfoId() + ".png");//imgpath本地图片地址
                } else {
                    share.setImagePath(shareImgPath + "default.png");//imgpath本地图片地址
                }
                if (infoEntity.getImageurl() != null) {
                    // The image URL field is comma-separated, and only the first entry is used:
                    // "a.jpg,b.jpg" gives "a.jpg".
                    share.setImageUrl(infoEntity.getImageurl().split(",")[0]);
                }
                share.setUrl(downUrl);
                share.setSilent(false);
                share.show(getActivity());
                break;

            default:
                break;
        }
    }

    /**
     * 保存图片到本地
     */
    private void saveImage() {

        // Downloads the first image of the comma-separated list into shareImgPath under
        // <infoId>.png, and skips the download when that file already exists.
        if (infoEntity.getImageurl() != null && !"".equals(infoEntity.getImageurl())) {
            String[] imags = infoEntity.getImageurl().split(",");
            if (FileUtils.isFileExists(shareImgPath + infoEntity.getInfoId() + ".png")) {

            } else {
                HttpUtils.downLoad(imags[0])
                        .setDirName(shareImgPath)
                        .setFileName(infoEntity.getInfoId() + ".png")
                        .execute(this, FragmentEvent.DESTROY, new DownloadCallBack<File>() {
                            @Override
                            public void onFail(int errCode, String errMsg) {

                            }

                            @Override
                            public void onProgress(int progress, long netSpeed) {
                            }

                            @Override
                            public void onSuccess(File result) {
                            }
                        });
            }
        }
    }

    /**
     * 保存缺省图片到本地
     */
    private void saveDefaultImage() {
        // Any exception is only printed; if getCachePath throws, shareImgPath stays null and the
        // share paths built from it start with "null".
        try {
            // The logo is written as default.png only once, since later calls find the file and
            // skip it.
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (FileUtils.isFileExists(shareImgPath + "default.png")) {

            } else {
                BitmapUtils.save(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_logo), shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
