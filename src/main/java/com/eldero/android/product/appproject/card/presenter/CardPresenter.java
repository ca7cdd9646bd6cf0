/*
 * Fetches the category list for the card screen and maps each element of the resource array to a
 * ResourceBean field by field. It then passes the whole flat list, parents and children together,
 * to CardActivity, which splits them into tabs. The request runs against the activity lifecycle
 * with ActivityEvent.DESTROY.
 */
package com.eldero.android.product.appproject.card.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.card.contract.CardContract;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.component.column.ResourceBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardPresenter extends BasePresenter<CardContract.View, ActivityEvent> implements
        CardContract.Presenter {

    private CardModel mCardModel = new CardModel();

    @Override
    public void requestCates() {
        mCardModel.requestCates().execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optJSONArray gives null when resource is missing or not an array, and the
                    // loop guard turns that into an empty list.
                    JSONArray array = object.optJSONArray("resource");

                    List<ResourceBean> resultList = new ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        ResourceBean bean = new ResourceBean();
                        JSONObject obj = array.optJSONObject(i);
                        // Each missing key becomes an empty string rather than null. An entry
                        // without parid therefore matches neither CATE_ID nor any category id in
                        // CardActivity.
                        bean.setResourceId(obj.optString("resourceid", ""));
                        bean.setResourceName(obj.optString("resourcename", ""));
                        bean.setCateimgUrl(obj.optString("cateimgurl", ""));
                        bean.setResourceType(obj.optString("resourcetype", ""));
                        bean.setResourceType(obj.optString("resourcetype", ""));
                        bean.setParid(obj.optString("parid", ""));
                        resultList.add(bean);
                    }

                    // The view is checked for null because the callback may run after the
                    // activity's view has gone.
                    if (getView() != null) {
                        getView().showCates(resultList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }
}
