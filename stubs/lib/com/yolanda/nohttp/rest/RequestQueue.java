// Stand-in for the NoHttp library (not served by any registry): only the members this app calls.
// Runs added requests one after another on a single background thread and delivers the
// callbacks (onStart, onSucceed or onFailed, onFinish) on the main thread. A cancelled request
// gets no further callbacks.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> pending = Collections.synchronizedSet(new HashSet<Request<?>>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "NoHttp-RequestQueue");
            thread.setDaemon(true);
            return thread;
        }
    });

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        pending.add(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    pending.remove(request);
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isCanceled()) {
                            listener.onStart(what);
                        }
                    }
                });
                final Response<T> response = request.execute();
                post(new Runnable() {
                    @Override
                    public void run() {
                        pending.remove(request);
                        if (request.isCanceled()) {
                            return;
                        }
                        if (response.isSucceed()) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        if (!request.isCanceled()) {
                            listener.onFinish(what);
                        }
                    }
                });
            }
        });
    }

    /**
     * Cancels every request that is waiting or running; none of them calls back afterwards.
     */
    public void cancelAll() {
        synchronized (pending) {
            for (Request<?> request : pending) {
                request.cancel();
            }
            pending.clear();
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
