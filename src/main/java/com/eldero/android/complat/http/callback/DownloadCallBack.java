package com.eldero.android.complat.http.callback;

/**
 * Result and progress of a download, delivered on the main thread.
 */
public abstract class DownloadCallBack<T> {

    public abstract void onSuccess(T file);

    public abstract void onFail(int code, String msg);

    /** Percent done and the total size in bytes (-1 if unknown). */
    public abstract void onProgress(int progress, long total);
}
