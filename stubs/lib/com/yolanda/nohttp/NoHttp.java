// Stand-in for the NoHttp library (not served by any registry): only the members this app calls.
// A small working HTTP client over HttpURLConnection: String requests only, run synchronously
// (startRequestSync) or on the one background thread of a RequestQueue. No cache, no cookies
// beyond the platform defaults, no retries.
package com.yolanda.nohttp;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

public class NoHttp {

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    /**
     * Runs the request on the calling thread (never the main thread) and returns its response.
     */
    public static <T> Response<T> startRequestSync(Request<T> request) {
        return request.execute();
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
