/*
 * Full-screen splash screen that, after a phone-state permission prompt, runs a version check and,
 * unless an upgrade is in progress, shows a skip button and a four-second circular countdown
 * before moving on. The move goes to the help guide while the "isFirst" preference is true or
 * unset, otherwise to the main screen, and the splash then finishes. The myCount timer is created
 * by the version callback and cancelled by the skip click, onStop and onDestroy, so its onFinish
 * cannot navigate after one of those. Presenter callbacks fill in the background picture, a
 * fading-in title and the link opened by a tap, and a throttled download button saves the picture
 * after a storage-permission check.
 */
package com.eldero.android.product.component.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.widget.RoundProgressBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Splash flow: once READ_PHONE_STATE is granted or denied, the version is checked. A "no upgrade" result
 * then starts a 4 s countdown that leads to the next screen.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

  @BindView(R.id.splash_bg_iv) ImageView bgIv;
  @BindView(R.id.splash_title_tv) TextView titleTv;
  @BindView(R.id.splash_download_iv) ImageView downloadIv;
  @BindView(R.id.splash_jump_rl) RelativeLayout jumpRl;
  @BindView(R.id.splash_round_pb)
  RoundProgressBar mRoundProgressBar;
  /**
   * Empty until showSplash sets it; an empty or null value makes a tap on the link do nothing.
   */
  private String linkUrl = "";
  private RxPermissions rxPermissions;

  @Override protected int getContentViewId() {
    return R.layout.activity_splash;
  }

  @Override protected void initView() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // On API 19 and up the navigation bar is made translucent, and the status bar is hidden, so
      // the picture can fill the screen.
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    BarUtils.hideStatusBar(this, false);

    rxPermissions = new RxPermissions(this);
    // The skip area stays hidden until the version check reports its result.
    jumpRl.setVisibility(View.GONE);
  }

  @SuppressLint("CheckResult") @Override protected void initData() {
    // The version check, and with it the countdown and skip button, start once the permission is
    // answered; when it is denied, the device id falls back to ANDROID_ID.
    rxPermissions.request(Manifest.permission.READ_PHONE_STATE).compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(b -> checkVersion());
  }

  @Override public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    super.onSaveInstanceState(outState, outPersistentState);
    JLog.v("===onSaveInstanceState===");
  }

  private void checkVersion() {
    // VersionUpdate reports through a Handler.Callback keyed on message.what: 0 and any unlisted
    // value start the countdown with the skip button, while 1 only shows the progress bar and
    // creates no timer here.
    new VersionUpdate(this).request(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message message) {
        switch (message.what) {
          case 0:
            //不升级
            if (jumpRl != null) {
              jumpRl.setVisibility(View.VISIBLE);
            }
            mRoundProgressBar.setVisibility(View.VISIBLE);
            // 4000 ms with a 40 ms interval allows about 100 onTick calls, and each adds 1 to the
            // bar, so it climbs to roughly 100 before onFinish sets exactly 100.
            myCount = new MyCount(4 * 1000,40,SplashActivity.this);
            myCount.start();
            break;
          case 1:
            //升级中
            mRoundProgressBar.setVisibility(View.VISIBLE);
            break;
          default:
            if (jumpRl != null) {
              jumpRl.setVisibility(View.VISIBLE);
            }
            mRoundProgressBar.setVisibility(View.VISIBLE);
            myCount = new MyCount(4 * 1000,40,SplashActivity.this);
            myCount.start();
            break;
        }
        // Returning false marks the message as not handled, so by the Handler.Callback contract
        // the Handler's own handleMessage may still run.
        return false;
      }
    });
  }

  //请求启动页图片
  private void requestSplash() {
    presenter.requestSplash();
  }

  @Override public void setPresenter() {
    presenter = new SplashPresenter();
  }


  @Override protected void onStop() {
    super.onStop();
    if (myCount != null) {
      myCount.cancel();
    }
    // Leaving the screen stops the countdown, and the activity finishes itself half a second later
    // so the splash is not kept in the back stack.
    new Handler().postDelayed(this::finish, 500);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (myCount != null) {
      myCount.cancel();
    }
    this.bgIv = null;
  }

  public void jumpRlOnClick(View view) {
    // Cancelling first keeps the timer's onFinish from starting a second navigation after this
    // one.
    if (myCount != null) {
      myCount.cancel();
    }
    intentNext();
  }

  @SuppressLint("CheckResult") public void downloadIvOnClick() {
    // Clicks are limited to one per 500 ms, then ensure turns each into a grant flag for
    // WRITE_EXTERNAL_STORAGE; only a grant calls downloadPic, while a refusal shows a toast.
    RxView.clicks(downloadIv)
        .compose(bindToLifecycle())//按钮绑定到生命周期
        .throttleFirst(500, TimeUnit.MILLISECONDS)//在一定的时间内不能重复点击按钮
        .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        .subscribe(b -> {
          if (b) {
            presenter.downloadPic();
          } else {
            ToastUtils.showShort("\u60a8\u6ca1\u6709\u6388\u6743\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6388\u6743");
          }
        });
  }

  /**
   * 跳转
   */
  public void gotolinkOnClick(View view) {
    if (linkUrl != null && !"".equals(linkUrl)) {
      WebviewActivity.intentActivity(this, linkUrl, "", "", "0");
    }
  }

  @Override public void showLocalPic(String path) {
    // A non-empty path shows the cached picture and the download button; otherwise the button is
    // hidden and the window falls back to the default splash drawable.
    if (path != null && !"".equals(path)) {
      downloadIv.setVisibility(View.VISIBLE);
      new LoaderUtils.Builder().into(bgIv).load(path).show();
    } else {
      downloadIv.setVisibility(View.GONE);
      bgIv.setImageDrawable(null);
      this.getWindow().setBackgroundDrawableResource(R.drawable.splash_defaule_bg);
    }
  }

  @Override public void showSplash(SplashEntity entity) {
    // Only the first picture entry is used; get(0) needs getPics() to hold at least one item.
    PicsBean splashBean = entity.getPics().get(0);
    linkUrl = splashBean.getLink();
    // The title fades from transparent to opaque over 500 ms, and only when its text is non-empty;
    // otherwise the title view is left unchanged.
    if (splashBean.getText() != null && !"".equals(splashBean.getText())) {
      titleTv.setText(splashBean.getText());
      AnimationSet animationSet = new AnimationSet(true);
      AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
      alphaAnimation.setDuration(500);
      animationSet.addAnimation(alphaAnimation);
      titleTv.startAnimation(animationSet);
    }
  }

  @Override public void downloadSuccess() {
    Snackbar.make(downloadIv, "\u56fe\u7247\u5df2\u4fdd\u5b58", Snackbar.LENGTH_SHORT).show();
  }

  @Override public void downloadFailed() {
    Snackbar.make(downloadIv, "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", Snackbar.LENGTH_SHORT).show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void showEmptyView() {

  }

  @Override
  public void toastMessage(String msg) {

  }

  private void intentNext() {
    // "isFirst" defaults to true, so a device with no stored flag goes to the help guide; finish()
    // then drops the splash in both branches.
    if (SPUtils.init().getBoolean("isFirst", true)) {
      HelpGuideActivity.intent(this);
    } else {
      startActivity(new Intent(this, MainActivity.class));
    }
    finish();
  }


  /***
   * 计数秒数
   */
  private static class MyCount extends CountDownTimer {

    /**
     * Counts ticks rather than elapsed time, so a delayed or skipped tick leaves the bar short
     * until onFinish sets 100.
     */
    private int progress = 0;
    private WeakReference<SplashActivity> mActivity;

    MyCount(long millisInFuture, long countDownInterval, SplashActivity activity) {
      super(millisInFuture, countDownInterval);
      mActivity = new WeakReference<>(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      if (mActivity.get() != null){
        progress ++ ;
        mActivity.get().mRoundProgressBar.setProgress(progress);
      }
    }

    @Override
    public void onFinish() {
      if (mActivity.get() != null){
        mActivity.get().mRoundProgressBar.setProgress(100);
        mActivity.get().intentNext();
      }
    }
  }

  /**
   * Null until the version callback creates it, hence the null check before each cancel.
   */
  private MyCount myCount;



}
