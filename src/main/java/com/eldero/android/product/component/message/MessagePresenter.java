/*
 * Feeds the message screen from two sources: MessageModel's stored-row stream and a server page
 * parsed by MessageParser. The rows of all returned entities are merged into one list, and an
 * empty merge is treated as a failure. Load-more pages are added to the stored rows. Both paths
 * are bound to the activity lifecycle until DESTROY.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Push messages: the stored "m" rows first, then pushinfolist.do. A refresh with items replaces the
 * stored rows and keeps the answer's flag in SP "message".
 */
public class MessagePresenter extends BasePresenter<MessageContract.View, ActivityEvent> implements MessageContract.Presenter {

    private final MessageModel mMessageModel = new MessageModel();

    @Override
    public void queryInfoList() {
        mMessageModel.queryInfoList()
                .compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> {
                    // An empty store shows nothing, so the screen stays as it is until the server
                    // answer arrives.
                    if (getView() != null && !list.isEmpty()) {
                        getView().showRefreshList(list);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void requestRefresh() {
        request("", true);
    }

    @Override
    public void requestMore(String sendtime) {
        request(sendtime, false);
    }

    private void request(String sendtime, boolean refresh) {
        // refresh chooses the mode string "1" or "2", whether stored rows are replaced, and which
        // view callbacks run.
        mMessageModel.requestInfoList(sendtime, refresh ? "1" : "2").execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<InfoListEntity> entities = new MessageParser().parserInfo(result);
                List<InfoBean> infos = new ArrayList<>();
                // getInfo is empty by default rather than null, so addAll needs no check here.
                for (InfoListEntity entity : entities) {
                    infos.addAll(entity.getInfo());
                }
                if (infos.isEmpty()) {
                    // Calling onFail directly routes an empty page to the same error callbacks as
                    // a failed request. Returning right after leaves the database and the SP flag
                    // untouched.
                    onFail(0, "");
                    return;
                }
                if (refresh) {
                    // entities cannot be empty here, because some entity supplied items. Only the
                    // first entity's flag is used: two entities with 3 and 0 items give 3 infos
                    // and entity 0's flag.
                    String flag = entities.get(0).getFlag();
                    if (!StringUtils.isEmpty(flag)) {
                        // An empty flag keeps the previously stored value.
                        SPUtils.init().put("message", flag);
                    }
                    // The delete runs as SQL and leaves already loaded InfoBean objects attached
                    // to greenDAO's session.
                    DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.Mark.eq("m"))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }
                // Inserts the whole page in one transaction, on refresh and load-more alike.
                DbUtils.getInstance().info().insertInTx(infos);
                if (getView() != null) {
                    if (refresh) {
                        getView().showRefreshList(infos);
                    } else {
                        getView().showMoreInfoList(infos);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    if (refresh) {
                        getView().showRefreshError();
                    } else {
                        getView().showMoreError();
                    }
                }
            }
        });
    }
}
