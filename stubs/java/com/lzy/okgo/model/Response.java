/* Stand-in for OkGo (com.lzy.okgo), which no registry serves: the members this app calls, on the served OkHttp. */
package com.lzy.okgo.model;

/** A request's outcome: the converted body, or the error. */
public final class Response<T> {
    private T body;
    private Throwable throwable;
    private int code;
    private String message = "";

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.body = body;
        response.code = raw.code();
        response.message = raw.message();
        return response;
    }

    public static <T> Response<T> error(Throwable throwable, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.throwable = throwable;
        response.code = raw == null ? -1 : raw.code();
        response.message = raw == null ? String.valueOf(throwable) : raw.message();
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public boolean isSuccessful() {
        return throwable == null;
    }
}
