/*
 * Checks the server for a newer app version and reports the outcome to a Handler.Callback through
 * Message.what: 2 when the reply says there is no upgrade, 0 when the request or parsing fails or
 * the user declines, and 1 when the user accepts. An optional upgrade shows a dialog with accept
 * and decline buttons, and a required upgrade shows one with accept only; back cannot cancel
 * either. Accepting opens the download link in the default handler, or in the stock browser when
 * no default is set. Both dialogs are kept in fields so onDestroyView can dismiss them.
 */
package com.eldero.android.product.component.versionupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Date;

import org.json.JSONObject;

public class VersionUpdateFragment extends RxFragment {

    private String from;
    private AlertDialog promptDialog;
    private AlertDialog promptMustDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any dialog still showing once the view is torn down, so no dialog outlives its
        // window.
        if(promptDialog != null && promptDialog.isShowing()){
            promptDialog.dismiss();
        }
        if(promptMustDialog != null && promptMustDialog.isShowing()){
            promptMustDialog.dismiss();
        }
    }

    public void requestVersionUpdate(Handler.Callback callback) {

        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        String version;
        try {
            // If the package cannot be found, an empty version string is sent instead.
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        HttpUtils.get("interfaces/version.do")
                .addParam("siteid", "1")
                .addParam("version", version)
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "318qwe" + uuid))
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Any value other than 0, 1 or 2, including a missing field, matches
                            // none of the branches below.
                            String hasnew = obj.optString("hasnew", "");//是否有新版本 1  提示升级0 不升级2 必须升级
                            String downloadurl = obj.optString("downloadurl", "");//下载地址

                            String prompt = "";
                            // updatemsg is optional; without it the dialog's message is empty.
                            JSONObject updatemsg = obj.optJSONObject("updatemsg");
                            if (updatemsg != null) {
                                prompt = updatemsg.optString("prompt", "");
                            }

                            if("0".equals(hasnew)){//不升级
                                Message message = new Message();
                                message.what = 2;
                                callback.handleMessage(message);
                            }else if("1".equals(hasnew)){//提示升级
                                promptUser(downloadurl, prompt, callback);
                            }else if("2".equals(hasnew)){//必须升级
                                promptMustUser(downloadurl, prompt, callback);
                            }
                        } catch (Exception e) {
                           e.printStackTrace();
                           callback.handleMessage(new Message());//what 0: no upgrade, go on
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        callback.handleMessage(new Message());//what 0: no upgrade, go on
                    }
                });
    }

    /**
     *
     * @param downloadurl    下载地址
     * @param prompt    提示更新内容
     */
    private void promptUser(String downloadurl, String prompt, Handler.Callback callback){
        promptDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.check_version_prompt_update)
                .setMessage(prompt)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    dialog.dismiss();
                    Message message = new Message();
                    // The callback learns of the acceptance before the link is opened, so it runs
                    // even if starting the activity fails.
                    message.what = 1;
                    callback.handleMessage(message);

                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(downloadurl));
                        // 查询是否有默认设定打开网络的程序
                        if (!hasPreferredApplication(getContext(), intent)) {
                            // With no default handler, the intent is pinned to the stock browser
                            // component; if that component is absent, startActivity throws and the
                            // error is only logged.
                            intent.setClassName("com.android.browser",
                                    "com.android.browser.BrowserActivity");
                        }
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(R.string.cancle, (dialog, which) -> {
                    dialog.dismiss();
                    Message message = new Message();
                    // Declining reports 0, the same value a failed check sends, so the caller
                    // simply carries on.
                    message.what = 0;
                    callback.handleMessage(message);
                })
        .show();
    }

    private void promptMustUser(String downloadurl, String prompt, Handler.Callback callback) {

        // Same flow as promptUser but with no negative button; together with setCancelable(false),
        // accepting is the only way to close it.
        promptMustDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.check_version_prompt_update)
                .setMessage(prompt)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    dialog.dismiss();
                    Message message = new Message();
                    message.what = 1;
                    callback.handleMessage(message);

                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(downloadurl));
                        // 查询是否有默认设定打开网络的程序
                        if (!hasPreferredApplication(getContext(), intent)) {
                            intent.setClassName("com.android.browser",
                                    "com.android.browser.BrowserActivity");
                        }
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
        .show();
    }

    /**
     * 查询默认手机打开网络的程序
     *
     * @param context
     * @param intent
     * @return True有 False没有
     */
    public boolean hasPreferredApplication(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // With MATCH_DEFAULT_ONLY, this returns the system chooser, whose package is android, when
        // several apps can open the link and none is the default; it returns null when no app can.
        ResolveInfo resolveInfo = pm.resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            return false;
        }
        String packageName = resolveInfo.activityInfo.packageName;
        // True therefore means one specific app will take the intent without asking the user.
        return !"android".equals(packageName);
    }
}
