package com.gardatra.watermark.core.http.callback;

import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

/**
 * Callback whose failure shows nothing. Also used as a plain value callback.
 */
public abstract class NoTipCallBack<T> extends SimpleCallBack<T> {

    @Override
    public void onSuccess(T response) throws Throwable {
    }

    @Override
    public void onError(ApiException e) {
    }
}
