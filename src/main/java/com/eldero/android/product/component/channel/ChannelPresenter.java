/*
 * Supplies the channel tabs from two sources. getChannelsList reads every cached row and reports
 * isNet false. requestChannelsList fetches the list, replaces the whole table with it and reports
 * isNet true. A reply without a "channels" array, or one that fails to parse, takes the same path
 * as a network failure.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.database.DBManager;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.utils.DbUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Shows the cached channels, then those of first.do ({"channels":[ChannelBean]}), which replace
 * the cache.
 */
public class ChannelPresenter extends BasePresenter<ChannelContract.View, FragmentEvent> implements ChannelContract.Presenter {

    private final ChannelModel mChannelModel = new ChannelModel();

    @Override
    public void getChannelsList() {
        // An empty table still yields a list, which is passed to the view as it is.
        List<ChannelBean> list = DbUtils.getInstance().channels().queryBuilder().list();
        if (getView() != null) {
            getView().showChannelsList(list, false);
        }
    }

    @Override
    public void requestChannelsList() {
        mChannelModel.requestFirst().execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Stays null when "channels" is missing or parsing throws. An empty array gives an
                // empty list, which is accepted and clears the cache.
                List<ChannelBean> list = null;
                try {
                    JSONArray array = new JSONObject(result).optJSONArray("channels");
                    if (array != null) {
                        list = new Gson().fromJson(array.toString(), new TypeToken<List<ChannelBean>>() {}.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list == null) {
                    // Reuses the failure path, so the view shows its empty state and toasts an
                    // empty message.
                    onFail(0, "");
                    return;
                }
                DBManager<ChannelBean, String> channels = DbUtils.getInstance().channels();
                // The old rows are deleted first so that channels no longer in the reply leave the
                // cache. The insert then writes all new rows in one transaction, separate from the
                // delete.
                channels.deleteAll();
                channels.getAbstractDao().insertOrReplaceInTx(list);
                if (getView() != null) {
                    getView().showChannelsList(list, true);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(message);
                }
            }
        });
    }
}
