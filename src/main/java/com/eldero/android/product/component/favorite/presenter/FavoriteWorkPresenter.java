/*
 * Drives the favorite-work screen. It loads the current user's favorite works, adds a work to the
 * favorites and removes one, each through a shared FavoriteModel, with every request tied to the
 * activity's DESTROY event. The user info is read once when the presenter is created, and each
 * operation returns without doing anything if it was null. The list reply is parsed with Gson into
 * WorkListBean2 items. The add and remove replies are checked through a string "result" field: on
 * success the caller's position is echoed back to the view, and on failure the server's message is
 * toasted.
 */
package com.eldero.android.product.component.favorite.presenter;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.model.WorkListBean2;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteWorkContract;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteWorkPresenter extends BasePresenter<FavoriteWorkContract.View, ActivityEvent>
        implements FavoriteWorkContract.Presenter {
    private FavoriteModel mFavoriteModel = new FavoriteModel();
    /**
     * Read once at construction. A null value makes requestMineList, docollect and cancleCollect
     * all return immediately.
     */
    private UserInfoBean mUserInfoBean = new UserModel().getUserInfo();

    @SuppressLint("CheckResult")
    @Override
    public void requestMineList() {
        if (null == mUserInfoBean) return;

        mFavoriteModel.requestMineWorkCollection(mUserInfoBean.getId())
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // Reads the "resource" key. A missing key, a non-array value or a
                            // zero-length array all fall through to showEmptyView.
                            JSONArray workListArray = object.optJSONArray("resource");
                            if (workListArray != null && workListArray.length() > 0) {
                                List<WorkListBean2> workBeans = new ArrayList<>();
                                Gson gson = new Gson();
                                for (int i = 0; i < workListArray.length(); i++) {
                                    // Each element is turned back into JSON text with toString and
                                    // mapped by Gson onto WorkListBean2, so server order is
                                    // preserved.
                                    workBeans.add(gson.fromJson(workListArray.get(i).toString(), WorkListBean2.class));
                                }
                                if (getView() != null) {
                                    getView().showWorkList(workBeans);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON only prints the stack trace, which leaves the view
                            // with neither the list nor the empty state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            // A failed list request shows the empty view rather than a toast,
                            // unlike the add and remove calls below.
                            getView().showEmptyView();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void docollect(WorkListBean workItem, int position) {
        if (null == mUserInfoBean) return;
        // The whole WorkListBean goes to the model here, while removal needs only the work id.
        mFavoriteModel.requestWorkCollect(mUserInfoBean.getId(), workItem)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // A missing "result" never equals "true", so it counts as failure. A
                            // JSON boolean true becomes the string "true" through optString and
                            // does count as success.
                            String result = object.optString("result");
                            if ("true".equals(result)) {
                                if (getView() != null) {
                                    // The position is passed through unchanged so the view can
                                    // update the item at that index.
                                    getView().doSuccess(position);
                                }
                            } else {
                                if (getView() != null) {
                                    // A refusal from the server toasts the reply's own "message"
                                    // field.
                                    getView().toastMessage(object.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().toastMessage(errorMessage);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void cancleCollect(String workId, int position) {
        if (null == mUserInfoBean) return;
        // Uses the same reply rules as docollect: only a "result" equal to "true" reaches
        // cancelSuccess with the caller's position.
        mFavoriteModel.requestWorkCancelCollect(mUserInfoBean.getId(), workId)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            String result = object.optString("result");
                            if ("true".equals(result)) {
                                if (getView() != null) {
                                    getView().cancelSuccess(position);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().toastMessage(object.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            // Transport failures toast the error text supplied by the request
                            // layer.
                            getView().toastMessage(errorMessage);
                        }
                    }
                });
    }
}
