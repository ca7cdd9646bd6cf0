package com.eldero.android.complat.http.common;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * Work on the io scheduler, results on the main thread. Typed T to R so that an Observable
     * built from an untyped lambda can be returned as the caller's type.
     */
    @SuppressWarnings("unchecked")
    public static <T, R> ObservableTransformer<T, R> applySchedulers() {
        return upstream -> (Observable<R>) (Observable) upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
