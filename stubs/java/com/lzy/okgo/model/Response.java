// Stand-in for the okgo library: only the members this app calls, over OkHttp.
package com.lzy.okgo.model;

/** Outcome of a request: the converted body, or the exception that stopped it. */
public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
