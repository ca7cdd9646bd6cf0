/*
 * Loads two lookup lists for a classification screen: departments for a service object, and themes
 * for a category and type. Both methods run the WorkModel request tied to the activity until
 * DESTROY, parse the "data" array of the response, map each element with Gson and hand the list to
 * the view. Missing data, an empty array, unparseable JSON and request failure all end in the same
 * showEmptyView, so the view cannot tell which of the two requests came back empty.
 */
package com.eldero.android.product.appproject.work.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.work.contract.WorkClassifyContract;
import com.eldero.android.product.appproject.work.model.ResourceBean2;
import com.eldero.android.product.appproject.work.model.WorkDeptmentBean2;
import com.eldero.android.product.appproject.work.model.WorkModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkClassifyPresenter extends BasePresenter<WorkClassifyContract.View, ActivityEvent> implements WorkClassifyContract.Presenter{

    private WorkModel mWorkModel;

    public WorkClassifyPresenter() {
        mWorkModel = new WorkModel();
    }
    /**
     * object is passed straight through as the serviceObject query parameter.
     */
    @Override
    public void requestWorkDeptment(String object) {
        mWorkModel.requestWorkDeptment(object).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject allObject=new JSONObject(result);
                    JSONArray dataArray=allObject.optJSONArray("data");
                    // A null array (key missing or not an array) and a zero-length array are both
                    // treated as no departments.
                    if (null != dataArray && dataArray.length() > 0) {
                        List<WorkDeptmentBean2> deptmentBeans = new ArrayList<>();
                        Gson gson=new Gson();
                        for (int i = 0; i < dataArray.length(); i++) {
                            // Each element is re-serialized to text and mapped by Gson onto
                            // WorkDeptmentBean2 field by field.
                            WorkDeptmentBean2 bean= gson.fromJson(dataArray.get(i).toString(),WorkDeptmentBean2.class);
                            deptmentBeans.add(bean);
                        }
                        if (getView() != null) {
                            getView().showDeptment(deptmentBeans);
                        }

                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }

            // errorCode and error are dropped; the view only sees the empty state.
            @Override
            public void onFail(int errorCode, String error) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }
        });
    }

    /**
     * Each call has WorkModel build a fresh timestamp and token, so a repeated call is not a
     * byte-identical request.
     */
    @Override
    public void requestWorkTheme(String cateid,String type) {
        mWorkModel.requestWorkTheme(cateid,type).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject allObject=new JSONObject(result);
                    JSONArray dataArray=allObject.optJSONArray("data");
                    if (null != dataArray && dataArray.length() > 0) {
                        List<ResourceBean2> themeBeans = new ArrayList<>();
                        Gson gson=new Gson();
                        for (int i = 0; i < dataArray.length(); i++) {
                            // Themes map onto ResourceBean2 the same way departments do above.
                            ResourceBean2 bean= gson.fromJson(dataArray.get(i).toString(),ResourceBean2.class);
                            themeBeans.add(bean);
                        }
                        if (getView() != null) {
                            getView().showTheme(themeBeans);
                        }

                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    // Parsing errors are logged and then shown like an empty result.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }
        });
    }

}
