// Stand-in for the NoHttp library (not served by any registry): only the members this app calls.
// Callbacks of a request added to a RequestQueue; all are called on the main thread, and none
// after the request is cancelled.
package com.yolanda.nohttp.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
