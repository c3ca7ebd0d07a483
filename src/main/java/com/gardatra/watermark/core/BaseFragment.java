package com.gardatra.watermark.core;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.MyApp;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.bean.MyConstant;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.core.http.callback.NoTipCallBack;
import com.gardatra.watermark.fragment.DoChargeFragment;
import com.gardatra.watermark.fragment.LoadingDialogFragment;
import com.gardatra.watermark.fragment.VipCenterFragment;
import com.gardatra.watermark.utils.ClipUtil;
import com.gardatra.watermark.utils.DownloadUtil;
import com.gardatra.watermark.utils.ReflectUtil;
import com.gardatra.watermark.utils.SuperToast;
import com.gardatra.watermark.utils.TokenUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base page: inflates the binding VB, then adds the title bar and runs initViews and initListeners.
 * Holds what the pages share: loading dialogs, paste and copy, the answer to a refused request
 * (reward video, VIP centre, charge centre), WeChat requests and saving media to the album.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends XPageFragment {
    protected VB binding;
    /**
     * The action a refused request belonged to, kept by handleResponse for adCloseHandler.
     */
    protected String sceneId;
    protected IWXAPI wxAPI = MyApp.getInstance().getWxapi();
    protected ProgressDialog mLoadingDialog;

    private LoadingDialogFragment loadingDialogFragment;
    private RewardVideoAD awardAd;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = viewBindingInflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Inflates VB through its static inflate method; pages may call it directly instead.
     */
    protected VB viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return ReflectUtil.newViewBinding(getClass(), inflater, container, attachToRoot);
    }

    @Override
    protected void initPage() {
        mLoadingDialog = new ProgressDialog(getContext());
        mLoadingDialog.setMessage("数据加载中");
        mLoadingDialog.setCancelable(false);
        initTitle();
        initViews();
        initListeners();
    }

    /**
     * Adds a title bar with the page's name and a back button; pages without one return null.
     */
    protected TitleBar initTitle() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), v -> popToBack());
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    protected void showLoading() {
        hideLoading();
        loadingDialogFragment = LoadingDialogFragment.newInstance();
        loadingDialogFragment.show(getChildFragmentManager(), "loading");
    }

    protected void hideLoading() {
        if (loadingDialogFragment != null) {
            loadingDialogFragment.dismissAllowingStateLoss();
            loadingDialogFragment = null;
        }
    }

    /**
     * Watches an input: switches the button's label between emptyText (field empty) and filledText,
     * and reports the text's length.
     */
    public static class MyTextWatcher implements TextWatcher {
        private final TextView button;
        private String emptyText = "粘贴";
        private String filledText = "清空";
        private NoTipCallBack<Integer> onCount;

        public MyTextWatcher(TextView button, String emptyText, String filledText) {
            this.button = button;
            this.emptyText = emptyText;
            this.filledText = filledText;
        }

        public MyTextWatcher(TextView button, NoTipCallBack<Integer> onCount) {
            this.button = button;
            this.onCount = onCount;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (button != null) {
                button.setText(s.length() == 0 ? emptyText : filledText);
            }
            if (onCount != null) {
                try {
                    onCount.onSuccess(s.length());
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Pastes the clipboard into an empty field, or clears a filled one.
     */
    protected void pasteHandler(TextView button, EditText field) {
        if (field.length() > 0) {
            field.setText("");
            return;
        }
        String text = ClipUtil.getClipboardData(getContext());
        if (TextUtils.isEmpty(text)) {
            SuperToast.toast("剪贴板没有内容");
            return;
        }
        field.setText(text);
    }

    protected void copyHandler(String text) {
        copyHandler(text, "复制成功");
    }

    protected void copyHandler(String text, String tip) {
        ClipUtil.setClipboardData(getContext(), text);
        SuperToast.toast(tip);
    }

    /**
     * Centres a button's left icon together with its text, once the button has its width.
     */
    protected void getIconAndContentCenter(TextView button) {
        button.post(() -> {
            Drawable icon = button.getCompoundDrawables()[0];
            if (icon == null) {
                return;
            }
            float content = button.getPaint().measureText(button.getText().toString())
                    + icon.getIntrinsicWidth() + button.getCompoundDrawablePadding();
            int padding = Math.max(0, (int) (button.getWidth() - content) / 2);
            button.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            button.setPadding(padding, button.getPaddingTop(), 0, button.getPaddingBottom());
        });
    }

    /**
     * Answers a request the server refused (code above 0): shows its msg with the ways out the user
     * has: a reward video (then adCloseHandler, or createAwardAd's callback, repeats the action),
     * the VIP centre and the charge centre. With none of them the msg is only a tip.
     */
    protected void handleResponse(JSONObject response, String sceneId) {
        this.sceneId = sceneId;
        LoginUser user = TokenUtils.getLoginUser();
        boolean showAd = !TextUtils.isEmpty(user.getAwardAdId()) && user.getVideoAdTimes() > 0;
        boolean showVip = Boolean.TRUE.equals(user.getShowVipCenter());
        boolean showCharge = Boolean.TRUE.equals(user.getShowDoCharge());
        String msg = response.getString("msg");
        if (!showAd && !showVip && !showCharge) {
            SuperToast.toast(msg);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle("温馨提示").setMessage(msg);
        if (showAd) {
            builder.setPositiveButton("看视频免费使用", (dialog, which) -> showAwardAd());
        }
        if (showVip) {
            builder.setNeutralButton("开通会员", (dialog, which) -> vipCenterHandler(sceneId));
        }
        if (showCharge) {
            builder.setNegativeButton("充值金币", (dialog, which) -> doChargeHandler(sceneId));
        }
        builder.show();
    }

    /**
     * Repeats the action of sceneId after a reward video; pages override it.
     */
    protected void adCloseHandler() {
    }

    /**
     * Makes the page's reward video call onReward, instead of adCloseHandler, once it is watched.
     */
    protected void createAwardAd(HttpCallBack<JSONObject> onReward) {
        awardAd = newAwardAd(() -> onReward.onSuccess(new JSONObject()));
    }

    private void showAwardAd() {
        if (awardAd == null) {
            awardAd = newAwardAd(this::adCloseHandler);
        }
        awardAd.loadAD();
    }

    /**
     * A reward video that shows once loaded and, when closed after the reward, runs onRewarded.
     */
    private RewardVideoAD newAwardAd(Runnable onRewarded) {
        return new RewardVideoAD(getContext(), TokenUtils.getLoginUser().getAwardAdId(), new RewardVideoADListener() {
            private boolean rewarded;

            @Override
            public void onADLoad() {
                awardAd.showAD();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                rewarded = true;
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                if (rewarded) {
                    rewarded = false;
                    onRewarded.run();
                }
            }

            @Override
            public void onError(AdError adError) {
                SuperToast.toast("广告加载失败: " + adError.getErrorMsg());
            }
        });
    }

    /**
     * Opens the WeChat customer service chat of the user's corp.
     */
    protected void contactHandler() {
        LoginUser user = TokenUtils.getLoginUser();
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = user.getCorpId();
        req.url = "https://work.weixin.qq.com/kfid/" + user.getKfId();
        wxAPI.sendReq(req);
    }

    /**
     * Shares the linked mini program to a WeChat chat.
     */
    protected void shareMiniAppHandler() {
        LoginUser user = TokenUtils.getLoginUser();
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = user.getPcUrl();
        miniProgram.userName = user.getGhId();
        miniProgram.path = "pages/index/index";
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = user.getNickname();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);
    }

    /**
     * Opens a page of the linked mini program in WeChat.
     */
    protected void openMiniApp(String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = TokenUtils.getLoginUser().getGhId();
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wxAPI.sendReq(req);
    }

    /**
     * True when the album may be written; otherwise asks for it (CODE_FOR_WRITE_PERMISSION) and the
     * page repeats the action in onRequestPermissionsResult.
     */
    private boolean checkWritePermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MyConstant.CODE_FOR_WRITE_PERMISSION);
        return false;
    }

    /**
     * Saves the images to the album one by one; bar (may be null) counts the saved ones.
     */
    protected void downloadImagesHandler(List<String> urls, ProgressBar bar) {
        if (!checkWritePermission()) {
            return;
        }
        if (bar != null) {
            bar.setMax(urls.size());
            bar.setProgress(0);
            bar.setVisibility(View.VISIBLE);
        }
        android.content.Context context = requireContext().getApplicationContext();
        Observable.<Integer>create(emitter -> {
                    for (int i = 0; i < urls.size(); i++) {
                        DownloadUtil.downloadPic(urls.get(i), context);
                        emitter.onNext(i + 1);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (bar != null) {
                        bar.setProgress(count);
                    }
                }, e -> {
                    if (bar != null) {
                        bar.setVisibility(View.GONE);
                    }
                    SuperToast.toast("图片保存失败");
                }, () -> {
                    if (bar != null) {
                        bar.setVisibility(View.GONE);
                    }
                    SuperToast.toast("图片已保存至相册");
                });
    }

    /**
     * Saves the video to the album, with its percentage on the bar; the button is off meanwhile.
     */
    protected void downloadVideoHandler(String url, Button btn, ProgressBar bar) {
        if (!checkWritePermission()) {
            return;
        }
        btn.setEnabled(false);
        bar.setMax(100);
        bar.setProgress(0);
        bar.setVisibility(View.VISIBLE);
        android.content.Context context = requireContext().getApplicationContext();
        Observable.<Integer>create(emitter -> {
                    DownloadUtil.downloadVideo(url, emitter, context);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bar::setProgress, e -> {
                    btn.setEnabled(true);
                    bar.setVisibility(View.GONE);
                    SuperToast.toast("视频保存失败");
                }, () -> {
                    btn.setEnabled(true);
                    bar.setVisibility(View.GONE);
                    SuperToast.toast("视频已保存至相册");
                });
    }

    protected void vipCenterHandler(String source) {
        openNewPage(VipCenterFragment.class, "source", source);
    }

    protected void doChargeHandler(String source) {
        openNewPage(DoChargeFragment.class, "source", source);
    }
}
