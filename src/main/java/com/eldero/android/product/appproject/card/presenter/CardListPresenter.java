/*
 * Fetches the card groups for one tab and turns the response into CardBean objects for
 * CardListFragment. The request runs against the fragment lifecycle with FragmentEvent.DESTROY,
 * and the result is handed on only while a view is still attached.
 */
package com.eldero.android.product.appproject.card.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.card.contract.CardListContract;
import com.eldero.android.product.appproject.card.model.CardBean;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListPresenter extends BasePresenter<CardListContract.View, FragmentEvent> implements
        CardListContract.Presenter {

    private CardModel mCardModel = new CardModel();

    @Override
    public void requestAllCols(String ids) {
        mCardModel.requestAllCols(ids).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // The list is built even when nothing parses, so the view can still receive an
                    // empty list.
                    List<CardBean> resultList = new ArrayList<>();
                    JSONObject object = new JSONObject(result);
                    // The resource value may be an array or a string holding an array, and both
                    // are accepted. Any other value, or a missing key, leaves array null, so the
                    // loop adds nothing.
                    Object objData = object.opt("resource");
                    JSONArray array = null;
                    if (objData instanceof JSONArray) {
                        array = (JSONArray) objData;
                    } else if (objData instanceof String) {
                        array = new JSONArray(objData.toString());
                    }
                    Gson gson = new Gson();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        // Gson maps each element from its JSON text, so CardBean's field names
                        // must match the server keys.
                        CardBean bean = gson.fromJson(obj.toString(), CardBean.class);
                        resultList.add(bean);
                    }

                    // The response can arrive after the fragment's view has gone, so a null view
                    // drops the result.
                    if (getView() != null) {
                        getView().showCardList(resultList);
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
