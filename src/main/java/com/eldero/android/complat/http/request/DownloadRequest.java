/*
 * Streams one URL into a file on the io thread and reports to DownloadCallBack on the main thread.
 * One untyped Observable carries two kinds of items: long[] progress pairs while bytes are copied,
 * then the finished File, and the subscriber tells them apart by type. The stream is bound to a
 * lifecycle event, and disposing it cancels the HTTP call. setDirName and setFileName are needed
 * before execute; a missing name reaches onFail with code -1.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to dirName + fileName, creating the directory. Emits progress (long[]
 * {percent, total}) and then the File.
 */
public class DownloadRequest {

    private final String url;
    private String dirName;
    private String fileName;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public <E> void execute(LifecycleProvider<E> lifecycle, E event, DownloadCallBack<File> callBack) {
        Observable.create(emitter -> {
            try {
                Request request = new Request.Builder().url(HttpUtils.getInstance().resolve(url)).build();
                Call call = HttpUtils.getInstance().getClient().newCall(request);
                // When the lifecycle binding disposes the stream, this cancels the call. A read in
                // progress then fails with an IOException, the partial file is deleted, and
                // tryOnError drops the error because nobody is listening.
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    // A missing body also counts as a failure, with the HTTP status as the code.
                    if (!response.isSuccessful() || body == null) {
                        throw new ApiException(response.code(), "下载失败(" + response.code() + ")");
                    }
                    File dir = new File(dirName);
                    // isDirectory is checked first, so an existing directory passes; if mkdirs
                    // fails and the path is still not a directory, that is an error.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("Cannot create " + dir);
                    }
                    File file = new File(dir, fileName);
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // emitted at all.
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int last = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: total 2,000,000 and done 1,000,000 give 50. done*100 is
                            // computed as a long, so large files do not overflow an int, and an
                            // unknown total yields -1, which is filtered out below.
                            int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            // Emits one item per new percent value rather than one per 8 KiB read,
                            // which limits traffic to the main thread.
                            if (percent != last && percent >= 0) {
                                last = percent;
                                emitter.onNext(new long[]{percent, total});
                            }
                        }
                    } catch (IOException e) {
                        // Removes the partial file on a read or write failure; rethrowing sends
                        // the error on to onFail.
                        file.delete();
                        throw e;
                    }
                    // This runs only after both streams are closed, so the File delivered is fully
                    // written.
                    emitter.onNext(file);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(event))
                .subscribe(o -> {
                    if (o instanceof File) {
                        callBack.onSuccess((File) o);
                    } else {
                        // Anything that is not a File is a progress pair. p[1] is never -1 here,
                        // since progress is emitted only when the length is known.
                        long[] p = (long[]) o;
                        callBack.onProgress((int) p[0], p[1]);
                    }
                }, e -> {
                    // Errors are mapped as in BaseRequest: an ApiException keeps its status, and
                    // anything else gets code -1.
                    ApiException ex = e instanceof ApiException ? (ApiException) e : new ApiException(e);
                    callBack.onFail(ex.getCode(), ex.getMessage());
                });
    }
}
