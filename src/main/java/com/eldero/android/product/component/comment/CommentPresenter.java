/*
 * Sends the comment requests through CommentModel and PariseModel and turns each JSON answer into
 * a View callback. Refresh and load-more share one path and differ only in the anchor id, the mode
 * string and the callbacks they reach. Likes and new comments read the result flag from the answer
 * and report either success or a message. Every request is bound to the activity lifecycle until
 * DESTROY, and every callback checks getView for null before using it.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * commentlist.do answers {"comments":[CommentBean]}; commentadd.do and goodadd.do answer
 * {"result":"true"|"false","message"}.
 */
public class CommentPresenter extends BasePresenter<CommentContract.View, ActivityEvent> implements CommentContract.Presenter {

    private final CommentModel mCommentModel = new CommentModel();
    private final PariseModel mPariseModel = new PariseModel();

    @Override
    public void requestRefreshList(String titleid, String resourceid, String ctype) {
        // Refresh passes an empty commentid, while load-more passes the anchor id it was given.
        requestList(titleid, resourceid, "", ctype, true);
    }

    @Override
    public void requestMoreList(String titleid, String resourceid, String commentid, String ctype) {
        requestList(titleid, resourceid, commentid, ctype, false);
    }

    /**
     * refresh decides both the mode string sent to the server ("1" refresh, "2" more) and which
     * pair of View callbacks receives the outcome.
     */
    private void requestList(String titleid, String resourceid, String commentid, String ctype, boolean refresh) {
        mCommentModel.requestCommentList(titleid, resourceid, commentid, ctype, refresh ? "1" : "2")
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        List<CommentBean> list = parse(result);
                        if (getView() == null) {
                            return;
                        }
                        // An empty page, including one that failed to parse, goes to the no-data
                        // callback; showRefreshList and showMoreList never receive an empty list.
                        if (list.isEmpty()) {
                            if (refresh) {
                                getView().showRefreshNoData();
                            } else {
                                getView().showMoreNoData();
                            }
                        } else if (refresh) {
                            getView().showRefreshList(list);
                        } else {
                            getView().showMoreList(list);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failed request is shown the same way as an empty page, and the code
                        // and message are dropped.
                        if (getView() != null) {
                            if (refresh) {
                                getView().showRefreshNoData();
                            } else {
                                getView().showMoreNoData();
                            }
                        }
                    }
                });
    }

    /**
     * Returns an empty list when the JSON is invalid, the comments key is missing or Gson throws,
     * so callers never get null.
     */
    private static List<CommentBean> parse(String json) {
        try {
            JSONArray array = new JSONObject(json).optJSONArray("comments");
            if (array != null) {
                // The array is turned back into text so Gson can map it. The anonymous TypeToken
                // subclass keeps the List<CommentBean> type at run time.
                return new Gson().fromJson(array.toString(), new TypeToken<List<CommentBean>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public void requestParise(String commentId, String resourceid, int type, int position) {
        // position is not sent to the server; it is only captured so the success callback can tell
        // the view which row to refresh.
        mPariseModel.requestParise(commentId, resourceid, String.valueOf(type)).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // toJson never throws, so an unparsable answer reads as an empty object: result is
                // not "true", and the fallback text is shown.
                JSONObject object = toJson(result);
                if (getView() == null) {
                    return;
                }
                // Only a result whose text is "true" counts as success; optString also turns a
                // JSON boolean true into "true".
                if ("true".equals(object.optString("result"))) {
                    getView().refreshParise(position);
                } else {
                    getView().toastMessage(object.optString("message", "点赞失败"));
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });
    }

    @Override
    public void submitCommnet(String titleid, String resourceid, String context, String address, String ctype) {
        // Falls back to an empty name when no user is stored or the user has no name, so the
        // comment is still sent.
        UserInfoBean user = new UserModel().getUserInfo();
        String lgname = user == null || user.getUsername() == null ? "" : user.getUsername();
        mCommentModel.requestComment(titleid, resourceid, context, address, lgname, ctype).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = toJson(result);
                boolean success = "true".equals(object.optString("result"));
                if (getView() != null) {
                    // The server's message is shown when present; otherwise the default success or
                    // failure text is chosen by the same flag that is passed as isSubmitSuccess.
                    getView().refreshComment(object.optString("message", success ? "评论成功" : "评论失败"), success);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // On a failed request only a toast appears, and refreshComment is not called.
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });
    }

    /**
     * Returns an empty JSONObject for invalid input, so callers can use optString without null
     * checks.
     */
    private static JSONObject toJson(String result) {
        try {
            return new JSONObject(result);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
