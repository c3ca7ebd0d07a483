package com.gardatra.watermark.core.http.callback;

import com.gardatra.watermark.utils.SuperToast;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

/**
 * Request callback: both methods have defaults, and a failure shows its message as a tip.
 */
public abstract class HttpCallBack<T> extends SimpleCallBack<T> {

    @Override
    public void onSuccess(T response) {
    }

    @Override
    public void onError(ApiException e) {
        SuperToast.toast(e.getMessage());
    }
}
