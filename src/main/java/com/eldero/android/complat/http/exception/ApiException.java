package com.eldero.android.complat.http.exception;

/**
 * A failed request: the HTTP status (or -1 for transport errors) and a readable message.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause) {
        super(cause instanceof ApiException ? cause.getMessage() : "网络异常，请稍后重试", cause);
        this.code = cause instanceof ApiException ? ((ApiException) cause).getCode() : -1;
    }

    public int getCode() {
        return code;
    }
}
