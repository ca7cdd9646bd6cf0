package com.eldero.android.complat.http.callback;

/**
 * Result of a request, delivered on the main thread.
 */
public abstract class RequestCallBack<T> {

    /** The raw response body. */
    public abstract void onSuccess(T result);

    /** Transport errors and non-2xx statuses; the message is readable and never null. */
    public abstract void onFail(int code, String message);
}
