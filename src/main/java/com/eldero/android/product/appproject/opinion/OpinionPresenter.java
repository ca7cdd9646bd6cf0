/*
 * Drives the feedback screen: it loads the feedback list through OpinionModel and submits new
 * feedback, passing results back to the attached view. Refresh and load-more share one request
 * path that differs only in the type code (1 or 2) and createtime sent, and that same code picks
 * which view callbacks run. Each request is bound to the activity lifecycle until DESTROY, and
 * every callback checks that a view is still attached before using it.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONObject;

import java.util.List;

/**
 * Feedback list (type 1 refresh, 2 more after createtime) and submission; uploadfeed.do answers
 * {"result":"true"|"false","message"}.
 */
public class OpinionPresenter extends BasePresenter<OpinionContract.View, ActivityEvent> implements OpinionContract.Presenter {

    /**
     * A single model instance serves both list requests and submissions for this presenter's
     * lifetime.
     */
    private final OpinionModel mOpinionModel = new OpinionModel();

    @Override
    public void requestRefresh() {
        requestList("", 1);
    }

    @Override
    public void requestMore(String createtime) {
        requestList(createtime, 2);
    }

    /**
     * type 1 routes results to showRefresh and failures to showRefreshError; any other value,
     * including 2 from requestMore, goes to showMore and showMoreError.
     */
    private void requestList(String createtime, int type) {
        mOpinionModel.requestList(createtime, type).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw response string is parsed before the view check, so parsing runs even
                // when the view has already detached.
                List<OpinionEntity> list = mOpinionModel.parserList(result);
                if (getView() != null) {
                    if (type == 1) {
                        getView().showRefresh(list);
                    } else {
                        getView().showMore(list);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    if (type == 1) {
                        getView().showRefreshError();
                    } else {
                        getView().showMoreError();
                    }
                }
            }
        });
    }

    @Override
    public void uploadFeed(String content, String contact) {
        mOpinionModel.requestUploadfeed(content, contact).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // These defaults stand when the response is not valid JSON: success stays false
                // and the message empty, so the toast shows the built-in failure text and
                // toastFailed receives "".
                boolean success = false;
                String message = "";
                try {
                    JSONObject object = new JSONObject(result);
                    // optString turns a JSON boolean true into "true" as well, so {"result":true}
                    // also counts as success; anything else, including a missing key, is a
                    // failure.
                    success = "true".equals(object.optString("result"));
                    message = object.optString("message", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getView() == null) {
                    return;
                }
                // A non-empty server message takes priority; only an empty one falls back to the
                // built-in success or failure text, e.g. {"result":"true","message":""} toasts the
                // success text and then calls toastSuccessed with "".
                getView().toastMessage(message.isEmpty() ? (success ? "提交成功" : "提交失败") : message);
                if (success) {
                    getView().toastSuccessed(message);
                } else {
                    getView().toastFailed(message);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    // On a request failure the message from the request layer is toasted as is,
                    // and toastFailed receives the same text.
                    getView().toastMessage(message);
                    getView().toastFailed(message);
                }
            }
        });
    }
}
