/*
 * Signs the user in through WeChat. The login button, once the agreement box is ticked, sends an
 * authorization request through wxAPI, and the result comes back as a WeiXin event on the default
 * EventBus. A type 1 event carries an authorization code that onLoginSuccess posts to the server.
 * A usable reply stores the token and user, starts MainActivity and closes this page. Registering
 * in initViews and unregistering in onDestroyView tie the receipt of events to the view's
 * lifetime.
 */
package com.gardatra.watermark.fragment.other;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.gardatra.watermark.MyApp;
import com.gardatra.watermark.activity.MainActivity;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.bean.WeiXin;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentLoginBinding;
import com.gardatra.watermark.utils.LogUtil;
import com.gardatra.watermark.utils.SettingUtils;
import com.gardatra.watermark.utils.TokenUtils;
import com.gardatra.watermark.utils.Utils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpHeaders;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xutil.app.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Page(name = "登录")
public class LoginFragment extends BaseFragment<FragmentLoginBinding>  {

    @Override
    protected FragmentLoginBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentLoginBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("");
        return titleBar;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        // The checkbox starts from the stored privacy consent, and the listener set in
        // initListeners writes every toggle back, so the box and the setting stay in step.
        binding.cbProtocol.setChecked(SettingUtils.isAgreePrivacy());
        getIconAndContentCenter(binding.btnLogin);
    }


    @Override
    protected void initListeners() {
        binding.cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> SettingUtils.setIsAgreePrivacy(isChecked));
        binding.tvUserProtocol.setOnClickListener(v -> protocolHandler());
        binding.tvPrivacyProtocol.setOnClickListener(v -> privacyHandler());
        binding.btnLogin.setOnClickListener(v -> loginHandler());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void loginHandler() {
        // Without consent no request is sent. The privacy dialog is shown instead, and accepting
        // it both stores consent and ticks the box, so the next tap goes through.
        if (!binding.cbProtocol.isChecked()) {
            Utils.showPrivacyDialog(getContext(), (dialog, which) -> {
                dialog.dismiss();
                SettingUtils.setIsAgreePrivacy(true);
                ViewUtils.setChecked(binding.cbProtocol, true);
            });
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds, which gives each request its own value.
        req.state = String.valueOf(System.currentTimeMillis());
        Log.i("loginHandler",req.toString());
        wxAPI.sendReq(req);
    }

    private void protocolHandler() {
        Utils.gotoProtocol(getContext());
    }

    private void privacyHandler() {
        Utils.gotoPrivacy(getContext());
    }

    @Subscribe
    public void onEventMainThread(WeiXin wx) {
        //判断通知类型 如果等于1则为微信登录
        Log.i("WxLogin","收到eventBus请求 type:" + wx.getType());
        // Type 1 is the login result, type 2 a share result and type 3 a payment result. Only type
        // 1 leads to further work; the other two are only logged.
        if(wx.getType()==1){
            Log.i("WxLogin","微信登录成功");
            this.onLoginSuccess(wx.getCode());
        }else if(wx.getType()==2){
            switch (wx.getErrCode()) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i("WxLogin", "微信分享被拒绝.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i("WxLogin", "微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("WxLogin", "微信分享成功.....");
                    break;
                default:
                    break;
            }
        }else if (wx.getType() == 3) {
            if (wx.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                Log.i("WxLogin", "微信支付成功.....");
            }
        }
    }

    private void onLoginSuccess(String wxCode) {
        // The code is exchanged with the server by POST, with appId, platform and a fixed
        // versionCode of 100 as headers. keepJson(true) makes the callback receive the raw JSON
        // text, which onSuccess parses itself.
        HttpHeaders headers = new HttpHeaders();
        headers.put("appId",MyApp.appId);
        headers.put("platform","android");
        headers.put("versionCode", String.valueOf(100));
        XHttp.post("https://video.example/app/wx/login")
                .headers(headers)
                .params("code", wxCode)
                .keepJson(true)
                .execute(new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        Log.i("登录请求结果", String.valueOf(jsonObject.containsKey("data")));
                        JSONObject obj = jsonObject.getJSONObject("data");
                        // A missing data object or an empty token counts as failure: it is logged
                        // and toasted, and nothing is stored.
                        if(obj == null || TextUtils.isEmpty(obj.getString("token"))){
                            LogUtil.error("微信登录失败",MapUtil.of("data",obj));
                            XToastUtils.toast("微信登录失败");
                            return;
                        }
                        LoginUser user = obj.toJavaObject(LoginUser.class);
                        // Any positive logOffTime marks a closed account. A tip dialog is shown
                        // and the session is not saved.
                        if (user.getLogOffTime() > 0) {
                            DialogLoader.getInstance().showTipDialog(LoginFragment.this.getContext(),"","该账号已注销，请更换微信账号再试。如有疑问请联系微信客服：ServiceDesk01", "确定");
                            return;
                        }
                        // The analytics sign-in uses the open id. Token and user are stored before
                        // MainActivity is started.
                        MobclickAgent.onProfileSignIn(user.getOpenId());
                        TokenUtils.setToken(user.getToken(), user.getOpenId());
                        TokenUtils.setLoginUser(user);
                        ActivityUtils.startActivity(MainActivity.class);
                        XToastUtils.toast("微信登录成功");
                        // The login page closes (and with it LoginActivity), so it answers no
                        // later sign-in.
                        popToBack();

                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastUtils.toast("微信登录失败:" + e.getMessage());
                        LogUtil.error("微信登录异常", MapUtil.of("msg", e.getMessage()));
                    }
                });
    }
}
