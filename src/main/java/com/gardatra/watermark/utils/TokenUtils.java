/*
 * Keeps the login session (token and openId) and the logged-in user in static fields, mirrored
 * into MMKV storage so they survive restarts. init opens MMKV and loads the stored values. It must
 * run before the getters and setters, which all touch MMKV. The getters use memory first and fall
 * back to storage. getUserInfo sends the session to the server and saves the returned user. If the
 * server refuses or the request fails, it clears the whole session and opens LoginActivity.
 */
package com.gardatra.watermark.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.MyApp;
import com.gardatra.watermark.activity.LoginActivity;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpHeaders;
import com.xuexiang.xutil.app.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

public final class TokenUtils {

    private TokenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * MMKV keys, kept the same for writes, reads and removals.
     */
    private final static String KEY_OPENID = "openId";
    private final static String KEY_TOKEN = "token";
    private final static String KEY_LOGIN_USER = "loginUser";
    /**
     * Null or empty means the getters read MMKV instead.
     */
    private static String sOpenId;
    private static String sToken;
    private static LoginUser loginUser;

    /**
     * Returns without calling callBack when there is no token or openId. callBack only hears of
     * success, because every failure is handled here by logging out.
     */
    public static void getUserInfo(HttpCallBack<LoginUser> callBack){
        if (TextUtils.isEmpty(getToken())){
            return;
        }

        if (TextUtils.isEmpty(getOpenId())){
            return;
        }
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appId", MyApp.appId);
        httpHeaders.put("openId", getOpenId());
        httpHeaders.put("platform", "android");
        // Sent as a string header, like every other header value.
        httpHeaders.put("versionCode", String.valueOf(150));
        httpHeaders.put("token", getToken());
        httpHeaders.put("brand", Build.BRAND);
        httpHeaders.put("model", Build.MODEL);
        // keepJson(true) hands the raw body string to onSuccess, which parses it itself.
        XHttp.get("https://prod.example/app/wx/getUserInfo")
                .headers(httpHeaders)
                .keepJson(true)
                .execute(new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject json = JSONObject.parseObject(data);

                        // Any code above 0 counts as rejection. For example, code 0 continues,
                        // while code 401 clears the session and opens the login screen.
                        if(null ==json || json.getInteger("code") > 0){
                           clearToken();
                           if (json != null) {
                               SuperToast.toast(json.getString("msg"));
                           }
                           ActivityUtils.startActivity(LoginActivity.class);
                           return  ;
                        }

                        // The user is cached and persisted before the caller sees it, so
                        // getLoginUser already returns it inside callBack.
                        LoginUser loginUser = json.getJSONObject("data").toJavaObject(LoginUser.class);

                        setLoginUser(loginUser);

                        callBack.onSuccess(loginUser);

                        return  ;


                    }
                    @Override
                    public void onError(ApiException e) {
                        // A network or API error ends the session in the same way as a refused
                        // token.
                        LogUtil.error("微信登录异常",MapUtil.of("msg",e.getMessage()));

                        clearToken();
                        SuperToast.toast("微信登录异常:" + e.getMessage());
                        ActivityUtils.startActivity(LoginActivity.class);
                        return;
                    }
                });
    }

    /**
     * Refreshes the user from the server and posts it, so the open pages show it.
     */
    public static void refreshLoginUser() {
        // Nothing is posted when there is no session or the refresh fails, because getUserInfo
        // then never calls onSuccess.
        getUserInfo(new HttpCallBack<LoginUser>() {
            @Override
            public void onSuccess(LoginUser user) {
                EventBus.getDefault().post(user);
            }
        });
    }

    /**
     * Memory comes first, then the stored JSON, which is parsed again on every call without being
     * cached. Returns null when neither holds a user.
     */
    public static LoginUser getLoginUser(){

        if(loginUser != null)return loginUser;

        String json = MMKVUtils.getString(KEY_LOGIN_USER,"");

        if(!json.isEmpty()){
             return JSONObject.parseObject(json, LoginUser.class);
        }

        return null;
    }

    /**
     * Updates memory and storage together so both lookup paths agree.
     */
    public static void setLoginUser(LoginUser loginUser){

        TokenUtils.loginUser = loginUser;

        MMKVUtils.put(KEY_LOGIN_USER,JSONObject.toJSONString(loginUser));
    }

    /**
     * Loads the user only if one was stored. The token and openId become "" when missing.
     */
    public static void init(Context context) {
        MMKVUtils.init(context);

        String json = MMKVUtils.getString(KEY_LOGIN_USER,"");

        if(!json.isEmpty()){
             loginUser = JSONObject.parseObject(json, LoginUser.class);
        }

        sOpenId = MMKVUtils.getString(KEY_OPENID, "");
        sToken = MMKVUtils.getString(KEY_TOKEN, "");
    }

    /**
     * Both values are written to memory and to MMKV, so a restart restores the same session.
     */
    public static void setToken(String token, String openId) {
        sToken = token;
        sOpenId = openId;
        MMKVUtils.put(KEY_TOKEN, token);
        MMKVUtils.put(KEY_OPENID, openId);
    }

    /**
     * The keys are removed from MMKV as well, so the getters' fallback finds nothing and returns
     * "".
     */
    public static void clearToken() {
        sOpenId = null;
        sToken = null;

        loginUser = null;

        MMKVUtils.remove(KEY_TOKEN);
        MMKVUtils.remove(KEY_OPENID);
        MMKVUtils.remove(KEY_LOGIN_USER);
    }

    /**
     * Returns "" when neither memory nor storage holds an openId.
     */
    public static String getOpenId() {
        if (!TextUtils.isEmpty(sOpenId)) {
            return sOpenId;
        } else {
            return MMKVUtils.getString(KEY_OPENID, "");
        }
    }

    /**
     * Same lookup as getOpenId, used by getUserInfo to decide whether a session exists.
     */
    public static String getToken() {
        if (!TextUtils.isEmpty(sToken)) {
            return sToken;
        } else {
            return MMKVUtils.getString(KEY_TOKEN, "");
        }
    }
}
