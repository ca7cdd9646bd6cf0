/*
 * Builds a POST request whose parameters become a form-urlencoded body, in insertion order, when
 * execute builds the request.
 */
package com.eldero.android.complat.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * POST with a form-urlencoded body. Built here, sent by execute.
 */
public class PostRequest extends BaseRequest {

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upForms(String key, String value) {
        put(key, value);
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each pair is added and encoded in turn; with no parameters the body is empty but the
            // request is still sent as a POST.
            form.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
