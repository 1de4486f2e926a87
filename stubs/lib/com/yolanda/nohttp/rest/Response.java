// Stand-in for the NoHttp library (not served by any registry): only the members this app calls.
// The outcome of one request: the parsed body, the HTTP status, and the exception if it failed.
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final int responseCode;
    private final T result;
    private final Exception exception;

    Response(int responseCode, T result, Exception exception) {
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    /**
     * True when the server was reached and answered with a 2xx status.
     */
    public boolean isSucceed() {
        return exception == null;
    }

    /**
     * The body (for a failed request: the error body, if any was read, else null).
     */
    public T get() {
        return result;
    }

    /**
     * The HTTP status, or -1 when the server was not reached.
     */
    public int responseCode() {
        return responseCode;
    }

    public Exception getException() {
        return exception;
    }
}
