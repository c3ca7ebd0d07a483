package com.gardatra.watermark.bean;

/**
 * A WeChat result, posted on EventBus. type is 1 for login, 2 for share and 3 for payment;
 * errCode is WeChat's BaseResp.ErrCode; code is the login auth code (login only).
 */
public class WeiXin {

    private int type;
    private int errCode;
    private String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
