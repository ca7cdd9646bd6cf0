/*
 * Fetches a user's favorite light apps through FavoriteModel, parses the JSON reply into
 * LightAppBean items and hands the whole list to the attached view. The request is bound to the
 * activity lifecycle and ends at DESTROY. Every view call is guarded because the view may be
 * detached by the time a reply arrives.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.lightapp.model.AppParser;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteAppPresenter extends BasePresenter<FavoriteAppContract.View, ActivityEvent>
        implements FavoriteAppContract.Presenter {

    @Override
    public void requestCollectionList(String userId) {
        // A new FavoriteModel is built on each call, and the second argument is always the literal
        // "1".
        new FavoriteModel().requestCollectionList(userId, "1")
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            List<LightAppBean> appList = new ArrayList<>();
                            JSONObject object = new JSONObject(json);
                            JSONArray array = object.optJSONArray("resources");
                            // A missing or non-array "resources" key makes optJSONArray return
                            // null, so the loop is skipped and an empty list is still delivered to
                            // the view.
                            for (int i = 0; array != null && i < array.length(); i++) {
                                LightAppBean app = AppParser.parserApps(array.optJSONObject(i));
                                // Every parsed app gets the mark "f" before it is added, keeping
                                // the reply's order.
                                app.setMark("f");
                                appList.add(app);
                            }
                            if (getView() != null) {
                                getView().showCollectionList(appList);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON only prints the stack trace, so the view receives
                            // neither a list nor a toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            // Transport failures show the error text supplied by the request
                            // layer.
                            getView().toastMessage(errorMessage);
                        }
                    }
                });
    }

}
