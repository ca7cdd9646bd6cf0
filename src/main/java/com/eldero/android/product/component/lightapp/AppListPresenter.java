/*
 * Fetches the app list for a given type and hands the parsed result to the attached view. The
 * request is bound to the fragment lifecycle up to FragmentEvent.DESTROY. The response body is
 * read as a JSON object whose "apps" array is converted element by element with Gson into
 * LightAppBean objects. A non-empty array goes to showAppList. A missing or empty array, a parse
 * error or a failed request ends in showEmptyView.
 */
package com.eldero.android.product.component.lightapp;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.lightapp.model.AppModel;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListPresenter
        extends BasePresenter<AppListContract.View, FragmentEvent>
        implements AppListContract.Presenter {

    public AppListPresenter() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestAppList(String type) {
        // A new AppModel is created for each call, so no model state carries over between
        // requests.
        new AppModel()
                .requestAppList(type)
                .execute(getLifecycle(), FragmentEvent.DESTROY,new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        List<LightAppBean> appList = new ArrayList<LightAppBean>();
                        try {
                            // optJSONArray returns null when "apps" is absent or is not an array,
                            // and the null check below handles that case. For example, {"apps":[]}
                            // and {} both lead to the empty view.
                            JSONArray jsonArray = new JSONObject(result).optJSONArray("apps");
                            if (jsonArray != null && jsonArray.length() > 0){
                                LightAppBean appBean;
                                for (int i = 0; i < jsonArray.length(); i++){
                                    // Each element is turned back into a JSON string so Gson can
                                    // map it. One Gson instance serves the whole loop.
                                    appBean = gson.fromJson(jsonArray.optJSONObject(i).toString(), LightAppBean.class);

                                    appList.add(appBean);
                                }

                                // The response can arrive after the view has detached, so
                                // getView() is checked before every call on it.
                                if(getView() != null)
                                    getView().showAppList(appList);
                            } else {
                                if(getView() != null)
                                    getView().showEmptyView();
                            }
                        } catch (JSONException e) {
                            // A malformed body is logged and shows the empty view, like a failed
                            // request.
                            e.printStackTrace();
                            if(getView() != null)
                                getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // errorCode and msg are not shown to the user. Any failure looks the same
                        // as an empty result.
                        if(getView() != null)
                            getView().showEmptyView();
                    }
                });
    }
}
