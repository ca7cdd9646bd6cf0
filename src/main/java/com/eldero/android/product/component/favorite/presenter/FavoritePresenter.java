/*
 * Loads the stored favorite rows from FavoriteModel's stream, bound to the activity until DESTROY,
 * and shows them newest first. A null or empty list shows the base view's empty state instead.
 * Stream errors are only printed.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Collections;

/**
 * Lists the locally favorited infos (mark "f").
 */
public class FavoritePresenter extends BasePresenter<FavoriteContract.View, ActivityEvent> implements FavoriteContract.Presenter {

    @Override
    public void queryList() {
        new FavoriteModel().queryInfoList()
                .compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> {
                    if (getView() == null) {
                        return;
                    }
                    if (list != null && !list.isEmpty()) {
                        // Newest first (collectionTime is epoch millis).
                        Collections.sort(list, (a, b) -> String.valueOf(b.getCollectionTime()).compareTo(String.valueOf(a.getCollectionTime())));
                        getView().showList(list);
                    } else {
                        getView().showEmptyView();
                    }
                }, Throwable::printStackTrace);
    }
}
