/*
 * Receives WeChat's callbacks. The SDK's handleIntent runs on create and on each new intent, and
 * it calls back onReq or onResp on this activity. onResp turns a sign-in, share or pay answer into
 * a WeiXin event on the default EventBus, or into a toast for a failed sign-in. Both callbacks
 * finish the activity, so it never stays on screen.
 */
package com.gardatra.watermark.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gardatra.watermark.MyApp;
import com.gardatra.watermark.bean.WeiXin;
import com.gardatra.watermark.utils.SuperToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback entry: posts WeChat's answer as a WeiXin event (1 sign-in with its code, 2
 * share, 3 pay, each with its errCode), then closes. A sign-in is posted only when it succeeded.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().getWxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled when the running
        // activity is reused.
        setIntent(intent);
        MyApp.getInstance().getWxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only a successful sign-in posts an event, and only that event carries WeChat's
                // auth code for the subscribers.
                EventBus.getDefault().post(new WeiXin(1, resp.errCode, ((SendAuth.Resp) resp).code));
            } else {
                // Any sign-in result other than OK, cancel or denial alike, shows this toast and
                // posts nothing.
                SuperToast.toast("微信登录已取消");
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            // Share and pay answers are posted whatever their errCode, so the subscribers must
            // check it; any other response type posts nothing.
            EventBus.getDefault().post(new WeiXin(2, resp.errCode, null));
        } else if (resp instanceof PayResp) {
            EventBus.getDefault().post(new WeiXin(3, resp.errCode, null));
        }
        finish();
    }
}
