/*
 * Web view screen for one light app. It adds a favorite toggle and an optional column count report
 * to the inherited WebviewActivity. The static intentActivity overloads pack the URL, header,
 * share and app fields into Intent extras. initView reads the app fields back and sets the
 * favorite icon's selected state, either from the passed isCollect flag or by asking the server.
 * It then wires a click on the icon that collects or cancels depending on that state. The icon's
 * selected state is the only record of whether the app is a favorite here. Every favorite request
 * needs a logged-in user id.
 */
package com.eldero.android.product.component.lightapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserLoginActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.AlwaysMarqueeTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class AppWebviewActivity extends WebviewActivity {

    /**
     * Extra keys that intentActivity writes and initView reads back. The other extras in
     * intentActivity use literal string keys.
     */
    public static final String APP_ID = "app_id";
    public static final String APP_NAME = "app_name";
    public static final String IDNAMEFORBURY = "IDNAMEFORBURY";
    public static final String IS_COLLECT = "isCollect";
    /**
     * All three are filled from the launching intent in initView. appId identifies the app in
     * every favorite request.
     */
    private String appId;
    private String appName;
    private String isCollect;
    /**
     * Its selected state decides whether a click collects or cancels. Only the favorite callbacks
     * and initView change it.
     */
    private ImageView collectIv;
    /**
     * Expected in the form name_id. initView replaces it with the intent's value, which may be
     * null.
     */
    String idNameForBury = "";

    /**
     * 启动方法
     * @param mContext
     * @param url      地址
     * @param title    标题
     * @param isGoBack 模拟返回
     * @param topType  header样式
     * @param appId  轻应用id
     * @param appName  轻应用名称
     */
    public static void intentActivity(Activity mContext, String url, String title, String isGoBack,
            String topType, String appId, String appName, String isCollect){
        // Passes no share data and an empty idNameForBury. "".split("_") yields one element, so
        // initView skips the count report.
        intentActivity(mContext,url,title,isGoBack,topType,false,"","","","","",appId,appName,isCollect,"");
    }

    public static void intentActivity(Activity mContext, String url, String title, String isGoBack,
            String topType, String appId, String appName, String isCollect , String idNameForBury){
        // Same as the short overload, but it carries idNameForBury, so a value such as "news_12"
        // triggers buryPoint.
        intentActivity(mContext,url,title,isGoBack,topType,false,"","","","","",appId,appName,isCollect,idNameForBury);
    }

    /**
     *启动方法（带分享功能）
     * @param mContext
     * @param url
     * @param title
     * @param isGoBack
     * @param topType
     * @param hasShare    是否带分享
     * @param shareTitle     分享标题
     * @param shareText     分享内容
     * @param shareUrl      分享地址
     * @param imagePath     分享图标路径
     * @param imageUrl      分享图标地址
     *
     */
    public static void intentActivity(Activity mContext, String url, String title, String isGoBack,
            String topType, boolean hasShare, final String shareTitle, final String shareText,
            final String shareUrl, String imagePath, String imageUrl, String appId, String appName,
            String isCollect, String idNameForBury){

        // Every argument goes into an extra. hasShare is the only boolean, and every other value
        // is a string that may be empty.
        Intent intent = new Intent();
        intent.setClass(mContext, AppWebviewActivity.class);
        intent.putExtra("URL",url);
        intent.putExtra("TITLE",title);
        intent.putExtra("ISGOBACK",isGoBack);
        intent.putExtra("TOP_TYOE",topType);
        intent.putExtra("HAS_SHARE",hasShare);
        intent.putExtra("SHARE_TITLE",shareTitle);
        intent.putExtra("SHARE_TEXT",shareText);
        intent.putExtra("SHARE_URL",shareUrl);
        intent.putExtra("IMAGE_PATH",imagePath);
        intent.putExtra("IMAGE_URL",imageUrl);
        intent.putExtra(APP_ID, appId);
        intent.putExtra(APP_NAME, appName);
        intent.putExtra(IS_COLLECT, isCollect);
        intent.putExtra(IDNAMEFORBURY, idNameForBury);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        //标题跑马灯设置
        AlwaysMarqueeTextView tv = findViewById(R.id.webview_title);
        tv.setScrollWidth(800);
        tv.setCoordinateY(150f);
        tv.setCurrentPosition(800f);
        tv.setSpeed(1);

        //是否收藏判定
        Intent intent = getIntent();
        // Without an intent, appId, appName and isCollect stay null, and the collect check falls
        // through to the server query.
        if(intent != null){
            appId = intent.getStringExtra(APP_ID);
            appName = intent.getStringExtra(APP_NAME);
            isCollect = intent.getStringExtra(IS_COLLECT);
        }

        collectIv = findViewById(R.id.top_collect_iv);
        // Only the exact string "true" marks the app as a favorite without a request. Any other
        // value, including null, asks the server through isCollect().
        if("true".equals(isCollect)){
            collectIv.setSelected(true);
        } else {
            isCollect();
        }

        // The click only sends a request. The icon changes in the success callbacks, so until a
        // reply arrives a second click sends the same request again.
        collectIv.setOnClickListener(view -> {
            if(collectIv.isSelected()){
                cancelCollect();
            } else {
                collect();
            }
        });

        // A null idNameForBury, or one with no id after an underscore, skips the count report.
        idNameForBury = intent.getStringExtra(IDNAMEFORBURY);
        if(idNameForBury != null && idNameForBury.split("_").length > 1) {
            buryPoint();
        }
    }

    //此处需要调用打点接口
    public void buryPoint() {
        JSONObject object = new JSONObject();

        // For example, "news_12" gives columnname "news" and columnid "12". Anything after a
        // second underscore is ignored, because only indexes 0 and 1 are read.
        String[] nameAndId = idNameForBury.split("_");

        try {
            object.put("columnid", nameAndId[1]);
            object.put("columnname", nameAndId[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is posted as the form field "column". The reply is only logged, and a failure
        // is ignored.
        HttpUtils.post("http://portal.example/jmportal_xcx/interfaces/matterWork/saveColumnCount.do")
                .upForms("column",object.toString() )
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d("burypoint", result);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * 判断当前轻应用是否已被收藏
     */
    private void isCollect(){

        // No user info or an empty user id skips the query, and the icon stays unselected. The
        // same "1" argument is passed in all three favorite requests.
        FavoriteModel model  = new FavoriteModel();
        UserModel mUserModel = new UserModel();
        UserInfoBean userInfoBean = mUserModel.getUserInfo();
        if(userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getId())){
            model.requestIsCollect(userInfoBean.getId(),appId,"1")
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // The local isCollect shadows the field, so the field keeps the
                                // intent's value. A missing "result" counts as "false". A negative
                                // reply leaves the icon unchanged, because this callback only ever
                                // selects it.
                                String isCollect = jsonObject.optString("result","false");
                                if("true".equals(isCollect)){
                                    collectIv.setSelected(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {

                        }
                    });
        }
    }

    /**
     * 轻应用收藏
     */
    private void collect(){
        FavoriteModel model  = new FavoriteModel();
        UserModel mUserModel = new UserModel();
        UserInfoBean userInfoBean = mUserModel.getUserInfo();
        if(userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getId())){
            // Collecting sends the user's id and real name together with this app's id and name.
            model.requestCollect(userInfoBean.getId(), userInfoBean.getRealname(), appId, appName,"1")
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String isCollect = jsonObject.optString("result","false");
                                String message = jsonObject.optString("message","");
                                if("true".equals(isCollect)){
                                    collectIv.setSelected(true);
                                } else {
                                    // A negative reply shows the server's message, or the fixed
                                    // failure text when the message is empty. The icon stays
                                    // unselected.
                                    ToastUtils.showShort(StringUtils.isEmpty(message)?"收藏失败":message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("收藏失败");
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            // A transport failure shows msg from the request layer, and the icon
                            // keeps its state.
                            ToastUtils.showShort(msg);
                        }
                    });
        } else {
            // Without a logged-in user, the login screen opens, no request is sent and the icon is
            // untouched.
            intentLogin();
        }
    }

    /**
     * 取消轻应用收藏
     */
    private void cancelCollect(){
        FavoriteModel model  = new FavoriteModel();
        UserModel mUserModel = new UserModel();
        UserInfoBean userInfoBean = mUserModel.getUserInfo();
        // Unlike collect, canceling with no logged-in user does nothing, not even opening the
        // login screen.
        if(userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getId())){
            model.requestCancelCollect(userInfoBean.getId(), appId,"1")
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String isCollect = jsonObject.optString("result","false");
                                String message = jsonObject.optString("message","");
                                if("true".equals(isCollect)){
                                    collectIv.setSelected(false);
                                    // Only a successful cancel posts the "collect" event, with a
                                    // null payload. A successful collect posts nothing.
                                    RxBus.getInstace().post("collect", null);
                                } else {
                                    ToastUtils.showShort(StringUtils.isEmpty(message)?"取消收藏失败":message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("取消收藏失败");
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });
        }
    }

    /**
     * Opens the login screen without waiting for a result, so the icon is not refreshed after
     * login.
     */
    private void intentLogin(){
        Intent intent = new Intent();
        intent.setClass(this, UserLoginActivity.class);
        startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        // This layout must contain webview_title and top_collect_iv, because initView looks both
        // up by id.
        return R.layout.lightapp_webview;
    }
}
