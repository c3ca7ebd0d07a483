/*
 * Account and security page: shows the logged-in user's nickname and wires five rows to actions.
 * Logout and account deletion both post to the server and, only in the success callback, clear the
 * stored token and start the login screen. Deletion first asks for confirmation in a dialog. The
 * other rows copy a filing number and open a web page, or open this app's system settings screen.
 */
package com.gardatra.watermark.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.activity.LoginActivity;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentAccountBinding;
import com.gardatra.watermark.utils.ClipUtil;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.SuperToast;
import com.gardatra.watermark.utils.TokenUtils;
import com.gardatra.watermark.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xutil.app.ActivityUtils;

@Page(name = "账号与安全")
public class AccountFragment extends BaseFragment<FragmentAccountBinding> {
    @Override
    protected void initViews() {
        super.initViews();

        LoginUser loginUser = TokenUtils.getLoginUser();
        // The nickname comes from the login data TokenUtils holds at the moment the views are
        // built.
        binding.tvNickname.setRightString(loginUser.getNickname());
    }

    @Override
    protected void initListeners() {
        binding.tvLogOut.setOnClickListener(v -> logoutHandler());

        binding.tvLogOff.setOnClickListener(v -> logoffHandler());

        binding.tvAdvice.setOnClickListener(v -> contactHandler());

        binding.tvBeian.setOnClickListener(v -> beianHandler());

        binding.tvSetting.setOnClickListener(v -> this.toSelfSetting());
    }

    private void beianHandler() {
        // The number is copied before the web page opens, so the user can paste it on that page.
        ClipUtil.setClipboardData(this.getContext(), "浙ICP备2022024488号-8A");
        SuperToast.toast("备案编号已复制");
        Utils.goWeb(getContext(), "https://beian.miit.gov.cn/");
    }

    public void toSelfSetting() {
        Context mContext = this.getContext();
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API level 9 up, the app details screen is opened by action with a package URI
        // naming this app. The else branch only covers API level 8 and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        mContext.startActivity(localIntent);
    }

    private void logoutHandler() {
        showLoading();
        HttpUtils.post("/user/logout", new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                hideLoading();
                // The token is cleared only inside onSuccess, so local login data stays in place
                // unless the server call succeeds.
                TokenUtils.clearToken();
                ActivityUtils.startActivity(LoginActivity.class);
            }
        });
    }

    private void logoffHandler() {

        ConfirmDialog.newInstance(getParentFragmentManager())
                .setTitle("确定要注销账号吗？")
                .setMessage("账号注销后所有数据将清空，且同一个微信账号不支持重新注册，请慎重决定！")
                .setConfirmListener(v -> {
                    // The request is sent only when the confirm listener fires, after the warning
                    // has been shown.
                    showLoading();
                    HttpUtils.post("/user/logoff", new HttpCallBack<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            hideLoading();
                            TokenUtils.clearToken();
                            ActivityUtils.startActivity(LoginActivity.class);
                        }
                    });
                })
                .show();

    }

}
