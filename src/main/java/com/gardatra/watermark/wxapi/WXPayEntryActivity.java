package com.gardatra.watermark.wxapi;

/**
 * WeChat Pay's callback entry; it handles the answer as WXEntryActivity does.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
