/*
 * Settings screen for font size, push notifications, the saveflow toggle, feedback, about, update
 * check and logout. Each toggle's state is stored in SPUtils preferences, mirrored in a field and
 * shown as a switch image. initView reads these and registers this activity as the click listener,
 * and onClick dispatches by view id. Turning push on waits for the XGPushManager callback, which
 * reports through MyHandle. Turning it off waits for a "push" event on RxBus, subscribed in
 * initData. Logout posts "logout" on RxBus before finishing.
 */
package com.eldero.android.product.appproject;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.utils.RxBus;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.lang.ref.WeakReference;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @BindView(R.id.push_chooseimg)
    ImageView push_bg;

    @BindView(R.id.saveflow_chooseimg)
    ImageView saveflow_bg;

    @BindView(R.id.xiao)
    TextView xiao;
    @BindView(R.id.zhong)
    TextView zhong;
    @BindView(R.id.da)
    TextView da;

    @BindView(R.id.setting_opinion_tv)
    TextView opinionTv;
    @BindView(R.id.setting_about_tv)
    TextView aboutusTv;
    @BindView(R.id.setting_update_rl)
    RelativeLayout updateRl;
    @BindView(R.id.app_version_tv)
    TextView versionTv;

    @BindView(R.id.logout_tv)
    TextView logoutTv;

    /**
     * Mirror of "issetting_pushopen". It changes only when a register or unregister result
     * arrives, not on the click itself.
     */
    private Boolean ispushopen;
    private Boolean issaveflowopen;
    /**
     * Dialog for the unregister path. Only the RxBus "push" handler in initData dismisses it.
     */
    private ProgressDialog waitDialog;
    /**
     * Dialog for the register path. It is static so the static MyHandle can reach it, and
     * onDestroy clears it.
     */
    private static ProgressDialog mwaitDialog;
    /**
     * Created in initView on the UI thread. The register callbacks post 1 for success and 2 for
     * failure to it.
     */
    private MyHandle mMyHandle;
    private UserModel mUserModel;
    private UserInfoBean mUserBean;

    @Override
    protected void initView() {

        BarUtils.setStatusBarColor(this, Color.WHITE, true);

        mUserModel = new UserModel();

        mMyHandle = new MyHandle(this);

        // Both switches show off when their preference has never been written.
        ispushopen = SPUtils.init().getBoolean("issetting_pushopen", false);
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);

        push_bg.setImageResource(ispushopen ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
        saveflow_bg.setImageResource(issaveflowopen ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);

        settingFontSize();

        // The version label is a fixed string, not read from the package info.
        versionTv.setText("v1.0.5");

        xiao.setOnClickListener(this);
        zhong.setOnClickListener(this);
        da.setOnClickListener(this);
        push_bg.setOnClickListener(this);
        saveflow_bg.setOnClickListener(this);
        opinionTv.setOnClickListener(this);
        aboutusTv.setOnClickListener(this);
        updateRl.setOnClickListener(this);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        logoutTv.setOnClickListener(this);

    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {

        mUserBean = mUserModel.getUserInfo();
        // Logout is offered only when UserModel returns a stored user.
        logoutTv.setVisibility(mUserBean == null ? View.GONE : View.VISIBLE);

        // bindToLifecycle ends this subscription with the activity. The event content is cast to
        // boolean. True means unregistering succeeded, so the field, the preference and the image
        // all switch off. False leaves push on and shows the error toast.
        RxBus.getInstace().toObservable("push")
                .compose(bindToLifecycle())
                .subscribe(msg -> {
                            if (waitDialog != null) {
                                waitDialog.dismiss();
                            }
                            if ((boolean) msg.content) {
                                ispushopen = false;
                                SPUtils.init().put("issetting_pushopen", false);
                                push_bg.setImageResource(R.drawable.checkbox_setting_off);
                                ToastUtils.showShort(R.string.setting_pushinfo_close);
                            } else {
                                ToastUtils.showShort(R.string.setting_pushinfo_close_error);
                            }
                        }
                );

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.xiao:
                // font_pos encoding: xiao stores 2, zhong stores 1, da stores 0. settingFontSize
                // then repaints all three buttons from the stored value.
                SPUtils.init().put("font_pos", 2);
                settingFontSize();
                break;
            case R.id.zhong:
                SPUtils.init().put("font_pos", 1);
                settingFontSize();
                break;
            case R.id.da:
                SPUtils.init().put("font_pos", 0);
                settingFontSize();
                break;

            case R.id.push_chooseimg:
                pushClick();
                break;
            case R.id.saveflow_chooseimg:
                saveflowClick();
                break;

            case R.id.setting_opinion_tv:
                startActivity(new Intent(SettingActivity.this, OpinionActivity.class));
                break;
            case R.id.setting_about_tv:
                AboutUsActivity.intent(SettingActivity.this);
                break;
            case R.id.setting_update_rl:

                VersionUpdate versionUpdate = new VersionUpdate(this);
                versionUpdate.request(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        int what = msg.what;
                        // Codes 0 and 1 pass silently, and any other code shows the no-update
                        // toast. Returning false lets the handler's own processing continue.
                        if (what != 0 && what != 1) {
                            ToastUtils.showShort("暂无更新版本");
                        }
                        return false;
                    }
                });

                break;

            case R.id.logout_tv:

                new AlertDialog.Builder(this)
                        .setTitle(R.string.mine_logout_title)
                        .setMessage(R.string.mine_logout_message)
                        .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                            // Order matters: clear the stored user, close the dialog, broadcast
                            // "logout" so subscribers can react, then close this screen.
                            mUserModel.loginout();
                            dialogInterface.dismiss();
                            RxBus.getInstace().post("logout", null);
                            finish();
                        })
                        .setNegativeButton(R.string.cancle, (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();

                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending 1 and 2 messages so MyHandle does not touch views after destruction.
        // Nulling the static mwaitDialog stops it from keeping this activity's dialog reachable.
        mMyHandle.removeCallbacksAndMessages(null);
        mwaitDialog = null;
    }

    /**
     * Highlights exactly one button matching font_pos, giving it the selected background and white
     * text. The other two get the plain background and the theme colour. With no stored value the
     * default 1 selects zhong; a stored 0 selects only da.
     */
    private void settingFontSize() {

        int pos = SPUtils.init().getInt("font_pos", 1);

        xiao.setBackgroundResource(pos == 2 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
        zhong.setBackgroundResource(pos == 1 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
        da.setBackgroundResource(pos == 0 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);

        xiao.setTextColor(pos == 2 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
        zhong.setTextColor(pos == 1 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
        da.setTextColor(pos == 0 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));

    }

    public void pushClick() {

        if (ispushopen) {

            // A dialog is shown only while the window has focus. Otherwise the request proceeds
            // without one, and the dismiss paths check for null.
            if (hasWindowFocus()) {
                waitDialog = new ProgressDialog(this);
                waitDialog.setMessage(getString(R.string.please_wait));
                waitDialog.setCanceledOnTouchOutside(false);
                waitDialog.show();
            }

            // No callback is passed here. The result is expected as a "push" event on RxBus,
            // handled in initData.
            XGPushManager.unregisterPush(UtilsInit.getApp());

        } else {

            if (hasWindowFocus()) {
                mwaitDialog = new ProgressDialog(this);
                mwaitDialog.setMessage(getString(R.string.please_wait));
                mwaitDialog.setCanceledOnTouchOutside(false);
                mwaitDialog.show();
            }

            // onSuccess sets the field and the preference, then posts 1 so the dialog and image
            // are updated through MyHandle. onFail resets the field, shows a toast and posts 2,
            // which only dismisses the dialog.
            XGPushManager.registerPush(UtilsInit.getApp(), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    ispushopen = true;
                    SPUtils.init().put("issetting_pushopen", true);
                    mMyHandle.sendEmptyMessage(1);

                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    ispushopen = false;
                    ToastUtils.showShort(R.string.setting_pushinfo_open_fail);
                    mMyHandle.sendEmptyMessage(2);
                }
            });

        }

    }

    /**
     * A purely local toggle: it flips the field, swaps the image, shows a toast, then saves the
     * new value.
     */
    public void saveflowClick() {

        if (issaveflowopen) {
            saveflow_bg.setImageResource(R.drawable.checkbox_setting_off);
            issaveflowopen = false;
            ToastUtils.showShort(R.string.setting_nopictures_close);
        } else {
            saveflow_bg.setImageResource(R.drawable.checkbox_setting_on);
            issaveflowopen = true;
            ToastUtils.showShort(R.string.setting_nopictures_open);
        }

        SPUtils.init().put("issetting_saveflowopen", issaveflowopen);

    }

    /**
     * Static, holding the activity through a WeakReference, so queued messages do not keep the
     * activity reachable on their own.
     */
    private static class MyHandle extends Handler {

        private WeakReference<SettingActivity> mActivity;

        private MyHandle(SettingActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if (msg.what == 1) {//注册推送

                // The image and the success toast depend on mwaitDialog being non-null. If no
                // dialog was shown, the image stays as it was even though the field and preference
                // are already on.
                if (mwaitDialog != null) {
                    mwaitDialog.dismiss();
                    mActivity.get().push_bg.setImageResource(R.drawable.checkbox_setting_on);
                    ToastUtils.showShort(R.string.setting_pushinfo_open);
                }

            } else if (msg.what == 2) {

                if (mwaitDialog != null) {
                    mwaitDialog.dismiss();
                }

            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.product_setting;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

}
