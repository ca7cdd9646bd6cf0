package com.eldero.android.product.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxCountDown {

    /**
     * Emits seconds, seconds - 1, ... 0 on the main thread, one value per second (the first at
     * once), then completes.
     */
    public static Observable<Integer> countDown(int seconds) {
        int count = Math.max(seconds, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(tick -> count - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
