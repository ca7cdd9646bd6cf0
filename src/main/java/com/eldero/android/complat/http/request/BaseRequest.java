/*
 * Sends a built request through the shared OkHttp client and returns the body as a string through
 * RequestCallBack. body wraps one blocking call in an Observable. The URL is resolved against the
 * base URL, the subclass builds the request from it and the parameter map, and a non-2xx status
 * becomes an ApiException carrying that status. The request is built on the io thread after
 * execute is called, so parameters must be added before execute.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shared part of GET and POST: runs on io, answers on the main thread. Null values are sent as "".
 */
public abstract class BaseRequest {

    protected final String url;
    /**
     * LinkedHashMap keeps parameters in insertion order; a repeated key overwrites its earlier
     * value in place.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();

    BaseRequest(String url) {
        this.url = url;
    }

    protected abstract Request buildRequest(HttpUrl url);

    void put(String key, String value) {
        if (key != null) {
            // Null keys are skipped entirely.
            params.put(key, value == null ? "" : value);
        }
    }

    /** Always delivers, even after the caller is gone. */
    public void execute(RequestCallBack<String> callBack) {
        subscribe(body(), callBack);
    }

    /** Delivers nothing after the event; the HTTP call is cancelled then. */
    public <E> void execute(LifecycleProvider<E> lifecycle, E event, RequestCallBack<String> callBack) {
        // bindUntilEvent ends the stream when the event fires, which disposes upstream and so
        // cancels the call.
        subscribe(body().compose(lifecycle.<String>bindUntilEvent(event)), callBack);
    }

    private Observable<String> body() {
        return Observable.<String>create(emitter -> {
            try {
                Call call = HttpUtils.getInstance().getClient()
                        .newCall(buildRequest(HttpUtils.getInstance().resolve(url)));
                // Disposal cancels the OkHttp call, which makes a pending execute or body read
                // fail.
                emitter.setCancellable(call::cancel);
                // try-with-resources closes the response and releases the connection on every
                // path, including the error thrown for a bad status.
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful()) {
                        throw new ApiException(response.code(), "服务器异常(" + response.code() + ")");
                    }
                    // string() reads the whole body into memory; an absent body is delivered as an
                    // empty string.
                    emitter.onNext(body == null ? "" : body.string());
                    emitter.onComplete();
                }
            } catch (Exception e) {
                // After disposal, tryOnError drops the error, typically the one from the cancelled
                // call, instead of passing it to RxJava's global error handler.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void subscribe(Observable<String> observable, RequestCallBack<String> callBack) {
        observable.subscribe(callBack::onSuccess, e -> {
            // Any other throwable, such as an IOException or the IllegalArgumentException from
            // resolve, becomes code -1 with ApiException's generic message.
            ApiException ex = e instanceof ApiException ? (ApiException) e : new ApiException(e);
            callBack.onFail(ex.getCode(), ex.getMessage());
        });
    }
}
