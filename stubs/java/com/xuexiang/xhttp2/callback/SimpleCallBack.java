// Stand-in for XHttp2's SimpleCallBack (com.xuexiang.xhttp2), written from this project's callers.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

/**
 * The result of a request, delivered on the main thread: the response body, or the error.
 */
public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T response) throws Throwable;

    public abstract void onError(ApiException e);
}
