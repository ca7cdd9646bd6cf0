/*
 * Presenter for the personal screen: it reads the cached user record and runs network calls
 * through UserModel and AppModel, parses the JSON replies and passes the results to the view. The
 * sign-number calls share the "SIGN_NO" preference. A successful query stores the returned number,
 * and a successful add stores the number taken from the card info. A query answered with 404, or a
 * successful delete, stores the marker "404". The requests other than requestMineCard pass
 * getLifecycle() with FragmentEvent.DESTROY, and callbacks that reach the view check getView() for
 * null first.
 */
package com.eldero.android.product.component.mine;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.lightapp.model.AppModel;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenter<MineContract.View , FragmentEvent> implements MineContract.Presenter {

    /**
     * Both models are built once in the constructor and reused by every call; mUserModel also
     * supplies the id card number that requestSignNo sends.
     */
    private UserModel mUserModel;
    private AppModel appModel;

    public MinePresenter(){
        mUserModel = new UserModel();
        appModel = new AppModel();
    }

    /**
     * 获取用户信息
     */
    @Override
    public void queryUserInfo() {
        // Synchronous: hands the model's current user record straight to the view without checking
        // getView() for null, so it must be called only while the view is attached.
        UserInfoBean bean = mUserModel.getUserInfo();
        getView().setUserInfo(bean);
    }

    /**
     * 网络请求实现名片功能的应用
     */
    @Override
    public void requestMineCard() {
        // Unlike the other requests here, this one passes no lifecycle, so its reply can arrive
        // after the view is gone; that is why every branch below checks getView().
        appModel.requestAppList("45")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        List<LightAppBean> list = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.optJSONArray("apps");
                            // A missing or empty "apps" array goes to the empty view, so
                            // {"apps":[]} calls showEmptyView, while a reply with two entries
                            // yields a two-item list in server order.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String jsonStr = jsonArray.optJSONObject(i).toString();
                                    // Each entry is turned back into JSON text and mapped by Gson
                                    // onto LightAppBean.
                                    LightAppBean bean = gson.fromJson(jsonStr, LightAppBean.class);
                                    list.add(bean);
                                }
                                if (getView() != null) {
                                    getView().showAppList(list);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                            }
                        } catch (JSONException e) {
                            // A body that cannot be parsed is handled like a failed request: the
                            // empty view is shown instead of a partial list.
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                });
    }

    /**
     * 网络请求社保签名
     */
    @Override
    public void requestSignNo(){
        // Looks up the sign number by the cached user's id card; the outcome lands in SIGN_NO,
        // which addSignNo and deleteSignNo also write.
        mUserModel.requestSelectUserSignNo(mUserModel.getUserInfo().getIdcard())
                .execute(getLifecycle(), FragmentEvent.DESTROY,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // code is read as a string and compared with "200" and "404";
                                    // a reply without a code key throws and ends in the catch
                                    // below.
                                    String code = jsonObject.getString("code");
                                    if (code.equals("200")) {
                                        // data arrives as a string holding a JSON object; every
                                        // single quote is removed from the whole string before it
                                        // is parsed again, including quotes inside values.
                                        JSONObject dataObject = new JSONObject(jsonObject.getString("data").replaceAll("'", ""));
                                        String signno = dataObject.getString("signno");
                                        SPUtils.init().putString("SIGN_NO", signno);
                                        if (getView() != null) {
                                            getView().getSignNoSuc();
                                        }
                                    } else if (code.equals("404")) {
                                        // Storing "404" as the value lets later readers tell
                                        // "server has none" apart from an absent key, yet the view
                                        // still gets the success callback.
                                        SPUtils.init().putString("SIGN_NO", "404");
                                        if (getView() != null) {
                                            getView().getSignNoSuc();
                                        }
                                    }else {
                                        if (getView() != null) {
                                            // Any code other than 200 or 404 shows a fixed retry
                                            // message rather than the server's text.
                                            getView().getSignNoFailed("网络开小差,请稍后再试");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (getView() != null) {
                                        getView().getSignNoFailed("网络开小差,请稍后再试");
                                    }
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                if (getView() != null) {
                                    // On a transport failure the message from the request layer is
                                    // passed through to the view unchanged.
                                    getView().getSignNoFailed(message);
                                }
                            }
                        });
    }

    /**
     * 网络请求社保登录
     */
    @Override
    public void requestSignature(String param, boolean isjumpFaceValidate) {
        // isjumpFaceValidate is only passed through to jumpToSocialInsurance.
        appModel.requestSignature(param).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws if "success" is missing; like any exception in this block,
                    // that shows the fixed retry message.
                    if (jsonObject.getBoolean("success")) {
                        String sign = jsonObject.getString("sign");
                        if (getView() != null) {
                            getView().jumpToSocialInsurance(sign, isjumpFaceValidate);
                        }
                    } else {
                        if (getView() != null) {
                            // The failure text comes from the reply's "msg" field and uses the
                            // same view callback as the sign-number flow.
                            getView().getSignNoFailed(jsonObject.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    if (getView() != null) {
                        getView().getSignNoFailed("网络开小差,请稍后再试");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().getSignNoFailed(message);
                }
            }
        });
    }

    /**
     * 网络请求添加社保签名
     */
    @Override
    public void addSignNo(JSONObject cardInfo){
        // cardInfo is sent as its JSON text; the same object later supplies the stored signno.
        mUserModel.requestAddUserSignNo(cardInfo.toString()).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // On 200 the stored number comes from the caller's cardInfo, not from the
                    // reply; if cardInfo lacks "signno", getString throws and the catch swallows
                    // it, leaving SIGN_NO unchanged.
                    if (code.equals("200")) {
                        //将signno存入SP
                        SPUtils.init().putString("SIGN_NO", cardInfo.getString("signno"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A failed add gives no view callback and leaves SIGN_NO as it was.
            @Override
            public void onFail(int errorCode, String message) {
            }
        });
    }

    /**
     * 网络请求删除社保签名
     */
    @Override
    public void deleteSignNo(String idcard){
        mUserModel.requestRemoveUserSignNo(idcard)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                // A successful delete writes the same "404" marker that
                                // requestSignNo stores when the server has no number, so both
                                // states read alike from SIGN_NO.
                                SPUtils.init().putString("SIGN_NO", "404");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A failed delete does nothing, so SIGN_NO keeps its previous value.
                    @Override
                    public void onFail(int errorCode, String message) {
                    }
                });
    }
}
