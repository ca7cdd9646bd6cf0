/*
 * Narrows an RxJava observer to two callbacks. Each onNext goes to onSuccess, and any error
 * reaches onFail as an ApiException; other throwables are wrapped with code -1 and the generic
 * message. Subscription and completion are ignored.
 */
package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that reports each item to onSuccess and an error to onFail.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e instanceof ApiException ? (ApiException) e : new ApiException(e));
    }

    @Override
    public void onComplete() {
    }
}
