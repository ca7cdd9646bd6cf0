/*
 * Drives a paged list of service items inside a fragment and lets the user add or remove
 * favorites. requestWorkList loads the first page and requestWorkListMore fetches later ones, both
 * through WorkModel.requestWorkList with a page size of "10"; collect and cancel go through
 * FavoriteModel. Every request is bound to the fragment lifecycle until DESTROY, and every view
 * call is guarded by getView() != null because responses may arrive after the view is detached.
 * The user id is fetched once at construction and reused by all four requests.
 */
package com.eldero.android.product.appproject.work.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.work.contract.WorkListContract;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.model.WorkListBean2;
import com.eldero.android.product.appproject.work.model.WorkModel;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkListPresenter extends BasePresenter<WorkListContract.View, FragmentEvent> implements WorkListContract.Presenter {

    private WorkModel mWorkModel;
    private FavoriteModel mFavoriteModel;
    /**
     * Empty string when no user is stored when the presenter is built; nothing here updates it
     * later.
     */
    private String userid = "";

    public WorkListPresenter() {
        mWorkModel = new WorkModel();
        mFavoriteModel = new FavoriteModel();
        UserModel userModel = new UserModel();
        UserInfoBean userBean = userModel.getUserInfo();
        if (userBean != null) {
            this.userid = userBean.getId();
        }
    }

    /**
     * Arguments map onto query parameters: themeId to themeCode, departId to deptCode and usertype
     * to serviceObject, with page "1" and size "10".
     */
    @Override
    public void requestWorkList(String themeId, String departId, String keyword, String usertype) {
        mWorkModel.requestWorkList(userid, themeId, departId, keyword, usertype, "1", "10").execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject allObject = new JSONObject(result);
                    JSONArray dataArray = allObject.optJSONArray("data");
                    // A first page with no rows switches the view to its empty state instead of
                    // showing an empty list.
                    if (null != dataArray && dataArray.length() > 0) {
                        List<WorkListBean2> list = new ArrayList<>();
                        Gson gson=new Gson();
                        for (int i = 0; i < dataArray.length(); i++) {
                            WorkListBean2 bean= gson.fromJson(dataArray.get(i).toString(),WorkListBean2.class);
                            list.add(bean);
                        }
                        if (getView() != null) {
                            getView().showWorkList(list);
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

            @Override
            public void onFail(int errorCode, String error) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }
        });
    }

    /**
     * The caller tracks the page: pageindex is sent as pageNum, so for example a caller that
     * already holds page 1 passes "2", then "3", each with size "10".
     */
    @Override
    public void requestWorkListMore(String themeId, String departId, String keyword, String usertype, String pageindex) {
        mWorkModel.requestWorkList(userid, themeId, departId, keyword, usertype, pageindex, "10").execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject allObject = new JSONObject(result);
                    JSONArray dataArray = allObject.optJSONArray("data");
                    // The list is created before the check so that a page with no rows still
                    // yields an empty, non-null list.
                    List<WorkListBean2> deptmentBeans = new ArrayList<>();
                    Gson gson=new Gson();
                    if (null != dataArray && dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            WorkListBean2 bean= gson.fromJson(dataArray.get(i).toString(),WorkListBean2.class);
                            deptmentBeans.add(bean);
                        }
                    }
                    // The view tells outcomes apart by the argument: an empty list means the page
                    // had no rows, while null (below) means the response could not be parsed or
                    // the request failed.
                    if (getView() != null) {
                        getView().showWorkListMore(deptmentBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        // null here signals an error rather than the end of the list.
                        getView().showWorkListMore(null);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                if (getView() != null) {
                    getView().showWorkListMore(null);
                }
            }
        });
    }

    /**
     * Succeeds only when the response field "result" equals the string "true"; otherwise the
     * server's "message" is shown. The position is passed back so the view can mark that row.
     */
    @Override
    public void docollect(WorkListBean bean, int position) {
        mFavoriteModel.requestWorkCollect(this.userid, bean).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject allObject = new JSONObject(result);
                    if ("true".equals(allObject.optString("result"))) {
                        if (getView() != null) {
                            getView().doSuccess(position);
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastMessage(allObject.optString("message"));
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only logged; the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                if (getView() != null) {
                    getView().toastMessage(error);
                }
            }
        });
    }

    /**
     * Same flow as docollect for removing a favorite by item id, ending in cancelSuccess(position)
     * on success.
     */
    @Override
    public void cancleCollect(String itemid, int position) {
        mFavoriteModel.requestWorkCancelCollect(this.userid, itemid).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject allObject = new JSONObject(result);
                    if ("true".equals(allObject.optString("result"))) {
                        if (getView() != null) {
                            getView().cancelSuccess(position);
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastMessage(allObject.optString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                if (getView() != null) {
                    getView().toastMessage(error);
                }
            }
        });
    }
}
