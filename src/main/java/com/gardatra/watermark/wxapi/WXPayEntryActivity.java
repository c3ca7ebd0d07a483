package com.gardatra.watermark.wxapi;

import com.gardatra.watermark.utils.TokenUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * WeChat Pay's callback entry; it handles the answer as WXEntryActivity does. A paid answer also
 * refreshes the user from the server and posts it, so the open pages show the new VIP time and coins.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            TokenUtils.refreshLoginUser();
        }
        super.onResp(resp);
    }
}
