/*
 * Builds a GET request. Parameters collect in the shared map, and buildRequest appends them as
 * query parameters to the resolved URL when execute runs.
 */
package com.eldero.android.complat.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET with query parameters. Built here, sent by execute.
 */
public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest addParam(String key, String value) {
        put(key, value);
        return this;
    }

    /**
     * A null map is ignored; put skips null keys and turns null values into empty strings.
     */
    public GetRequest addParams(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addQueryParameter percent-encodes key and value and appends after any query already
            // in the URL.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
