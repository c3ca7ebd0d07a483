/*
 * Home screen that takes a pasted link or a picked picture or video, sends it to the backend and
 * opens a result page with the extracted media or text, while also showing a native ad card. The
 * link actions and the picker actions share one pattern: show loading, post, hide loading, then
 * either pass a positive code to handleResponse with a scene string or open the result page.
 * adCloseHandler re-runs the action named by the same scene strings, using the link in the edit
 * box or the media kept in mSelectList. Login user updates arrive through EventBus and drive the
 * layout margins and whether the ad loads. The ad manager is built once in initViews, and its
 * loaded data is swapped and destroyed by loadUnifiedAd and onDestroyView.
 */
package com.gardatra.watermark.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.common.collect.ImmutableMap;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.gardatra.watermark.R;
import com.gardatra.watermark.bean.ExtractLog;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.bean.MyConstant;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentWatermarkBinding;
import com.gardatra.watermark.listener.DefaultNativeAdEventListener;
import com.gardatra.watermark.listener.DefaultNativeAdMediaListener;
import com.gardatra.watermark.listener.DefaultUnifiedInterstitialADListener;
import com.gardatra.watermark.utils.DateUtil;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.LogUtil;
import com.gardatra.watermark.utils.MMKVUtils;
import com.gardatra.watermark.utils.SuperToast;
import com.gardatra.watermark.utils.TokenUtils;
import com.gardatra.watermark.utils.Utils;
import com.gardatra.watermark.view.TitleBar;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home page fragment whose buttons either call backend endpoints directly or open other pages,
 * with visibility and hints driven by the current LoginUser.
 */
@Page(name = "首页", anim = CoreAnim.none)
public class WatermarkFragment extends BaseFragment<FragmentWatermarkBinding> {

    private UnifiedInterstitialAD interstitialAD;
    /**
     * Media picked for the last picture or video request; it is kept after the result so that
     * adCloseHandler can upload the same file again.
     */
    private List<LocalMedia> mSelectList;
    private final String TAG = "优量汇";
    private NativeUnifiedAD mUnifiedAdManager;
    private NativeUnifiedADData mUnifiedAdData;
    /**
     * Mute state shared by every ad shown in this fragment: it seeds auto-play for each new video
     * ad and is flipped by the volume button.
     */
    private boolean mPlayMute = true;
    /**
     * Time of the last successful ad load; the starting value 0 makes the age check in
     * loadUnifiedAd pass on the first call.
     */
    private Long loadUnifiedAdTimestamp = 0L;

    /**
     * Latest user passed to refreshUI, read later by the click handlers for the help, web and
     * tutorial links.
     */
    private LoginUser loginUser;


    @Override
    protected void initViews() {
        // initAd must run before refreshUI, because refreshUI may call loadUnifiedAd, which uses
        // the ad manager that initAd creates.
        super.initViews();
        initAd();
        // Registration is paired with the unregister in onDestroyView; it lets onEventMainThread
        // receive later LoginUser posts.
        EventBus.getDefault().register(this);

        getIconAndContentCenter(binding.btnPaste);
        getIconAndContentCenter(binding.btnExtractUrlText);
        getIconAndContentCenter(binding.btnWatermark);
        getIconAndContentCenter(binding.btnContact);
        getIconAndContentCenter(binding.btnShare);

        // The stored user is applied right away, so the layout is correct before any event
        // arrives.
        LoginUser user = TokenUtils.getLoginUser();
        refreshUI(user);

    }


    /**
     * Handles every LoginUser posted on the default EventBus and reapplies it to the whole screen.
     */
    @Subscribe
    public void onEventMainThread(LoginUser user) {
        refreshUI(user);
    }

    private void refreshUI(LoginUser user) {
        this.loginUser = user;
        // Margins switch on whether the home ad is shown: with no ad, the sections get 10dp top
        // margins; with the ad, the grid and help sections get 0 and the extract and contact
        // sections get 1dp.
        int marginSmall = Utils.dpToPx(getContext(), 10);

        int topMargin = !user.getShowHomeAd() ? marginSmall : 0;
        int topMarginChild = !user.getShowHomeAd() ? marginSmall : Utils.dpToPx(getContext(), 1);

        ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) binding.extractLayout.getLayoutParams();
        lp1.setMargins(0, topMarginChild, 0, 0);

        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) binding.gridLayout.getLayoutParams();
        lp2.setMargins(0, topMargin, 0, 0);

        ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams) binding.helpLayout.getLayoutParams();
        lp3.setMargins(0, topMargin, 0, 0);

        ViewGroup.MarginLayoutParams lp4 = (ViewGroup.MarginLayoutParams) binding.contactLayout.getLayoutParams();
        lp4.setMargins(0, topMarginChild, 0, marginSmall);

        // A user who allows the home ad triggers a load, which loadUnifiedAd may skip if a recent
        // ad is still visible; a user who does not hides the container but keeps any loaded ad
        // data.
        if (user.getShowHomeAd()) {
            loadUnifiedAd();
        } else {
            binding.mAdContainer.setVisibility(View.GONE);
        }

        // UI展示
        binding.menuTutorial.setVisibility(TextUtils.isEmpty(user.getIntroduceUrl()) ? View.GONE : View.VISIBLE);
        binding.editText.setHint(user.getPlaceholder());
    }


    @Override
    protected TitleBar initTitle() {
        return null;
    }


    @Override
    protected void initListeners() {

        // The watcher gets the paste button and the two labels "粘贴" (paste) and "清空" (clear) to
        // use as the text changes.
        binding.editText.addTextChangedListener(new MyTextWatcher(binding.btnPaste, "粘贴", "清空"));
        binding.btnPaste.setOnClickListener(v -> pasteHandler((Button) v, binding.editText));
        binding.btnWatermark.setOnClickListener(v -> watermarkHandler());

        binding.btnExtractUrlText.setOnClickListener(v -> extractUrlTextHandler());
        // These handlers read loginUser when clicked rather than when bound, so they follow the
        // latest user set by refreshUI.
        binding.btnRobot.setOnClickListener(v -> Utils.goWeb(getContext(), loginUser.getWeChatVideoUrl()));
        binding.btnVideoWatermark.setOnClickListener(view -> openMiniApp("pages/videoWatermark/videoWatermark"));
        binding.btnImageWatermark.setOnClickListener(view -> openMiniApp("pages/imageWatermark/imageWatermark"));
        binding.btnChangeMD5.setOnClickListener(v -> changeMD5Handler());
        binding.btnTextCheck.setOnClickListener(v -> textCheckHandler());
        binding.btnLargeImage.setOnClickListener(v -> largeImageHandler());
        binding.btnExtractVideoText.setOnClickListener(v -> selectVideo());
        binding.btnOcr.setOnClickListener(v -> selectPic());
        binding.btnWebUrl.setOnClickListener(v -> copyHandler(loginUser.getPcUrl(), "链接已复制"));
        binding.menuTutorial.setOnClickListener(v -> Utils.goWeb(getContext(), loginUser.getIntroduceUrl()));
        binding.menuQa.setOnClickListener(v -> openNewPage(QAFragment.class));
        binding.menuHistory.setOnClickListener(v -> openNewPage(ExtractHistoryFragment.class));
        binding.btnContact.setOnClickListener(v -> contactHandler());
        binding.btnShare.setOnClickListener(v -> shareMiniAppHandler());
    }

    /**
     * Keeps the link history in MMKV as a JSON array, newest first: a repeated URL is removed and
     * re-added at the front with a new time, and the list is trimmed to 50. Example: with 50
     * entries and a new URL, the list grows to 51 and the oldest entry is dropped; with a URL
     * already present, the size stays the same.
     */
    private void saveExtractLog( String url) {
        List<ExtractLog> records = JSONObject.parseArray(MMKVUtils.getString("extract_history", "[]")).toJavaList(ExtractLog.class);

        ExtractLog history = records.stream().filter(h -> h.getUrl().equals(url)).findFirst().orElse(null);
        if (history != null) {
            records.remove(history);
        }
        records.add(0, new ExtractLog(url, DateUtil.getNowTimeStr()));

        // Only one entry is removed, so the cap of 50 holds because each call adds at most one
        // record.
        if (records.size() > 50) {
            records.remove(records.size() - 1);
        }

        MMKVUtils.put("extract_history", JSONObject.toJSONString(records));
    }


    /**
     * Sends the link in the edit box to the text extraction endpoint and opens ExtractTextFragment
     * with the returned text.
     */
    private void extractUrlTextHandler() {
        String url = binding.editText.getText().toString();

        LogUtil.info("开始链接提取文案", MapUtil.of("url", url));

        // Input must be non-empty and contain "http" somewhere; nothing is saved or sent
        // otherwise.
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            SuperToast.toast("请输入有效的视频或图集链接");
            Log.e("无效的链接", url);
            return;
        }

        // The link goes into the history before the request, so it is recorded even when the
        // request later fails.
        saveExtractLog(url);

        showLoading();
        HttpUtils.post("/video/extractUrlText", new HttpParams("url", url), new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                hideLoading();

                JSONObject dataObj = data.getJSONObject("data");
                int code = data.getInteger("code");
                // A positive code means the server did not return the text; handleResponse gets
                // the scene "extractUrlText", which adCloseHandler matches to run this handler
                // again.
                if (code > 0) {
                    handleResponse(data, "extractUrlText");
                    return;
                }

                SuperToast.toast("文案提取成功！");
                LogUtil.info("文案提取成功", MapUtil.of("url", url));
                openNewPage(ExtractTextFragment.class, "text", dataObj.getString("text"));
            }

            @Override
            public void onError(ApiException e) {
                // On a transport error only the loading state is cleared; no message is shown.
                hideLoading();
            }
        });
    }

    // watermarkHandler 视频去水印
    public void watermarkHandler() {
        // Same validation, history and code handling as extractUrlTextHandler, but calls the
        // watermark endpoint and chooses the result page by the returned type.
        String url = binding.editText.getText().toString();

        LogUtil.info("开始去水印", MapUtil.of("url", url));

        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            SuperToast.toast("请输入有效的视频或图集链接");
            Log.e("无效的链接", url);
            return;
        }

        saveExtractLog(url);

        showLoading();
        HttpUtils.post("/watermark/extract", new HttpParams("url", url), new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                hideLoading();
                JSONObject dataObj = data.getJSONObject("data");
                int code = data.getInteger("code");
                if (code > 0) {
                    handleResponse(data, "watermark");
                    return;
                }

                LogUtil.info("链接解析成功", ImmutableMap.of("url", url, "data", dataObj));

                // Both lists are passed on as JSON array strings, so the target page receives
                // text, not lists.
                List<String> imageUrls = dataObj.getJSONArray("imageUrls").toJavaList(String.class);
                List<String> videoUrls = dataObj.getJSONArray("videoUrls").toJavaList(String.class);

                String type = dataObj.getString("type");

                // "video" and "images" open EasyIndicatorFragment in a new activity, "webView"
                // opens WebViewFragment with watermarkUrl, and any other type only shows a failure
                // toast.
                if ("video".equals(type) || "images".equals(type)) {
                    PageOption.to(EasyIndicatorFragment.class).setNewActivity(true)
                            .putString("videoUrls", JSONObject.toJSONString(videoUrls))
                            .putSerializable("imageUrls", JSONObject.toJSONString(imageUrls))
                            .putString("title", dataObj.getString("title"))
                            .open(WatermarkFragment.this);

                } else {
                    // 网页
                    if ("webView".equals(type)) {
                        PageOption.to(WebViewFragment.class).setNewActivity(true)
                                .putString("url", dataObj.getString("watermarkUrl"))
                                .open(WatermarkFragment.this);
                    } else {
                        SuperToast.toast("链接解析失败");
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    private void changeMD5Handler() {
        openNewPage(ChangeMD5Fragment.class);
    }

    private void textCheckHandler() {
        openNewPage(TextCheckFragment.class);
    }

    private void largeImageHandler() {
        openNewPage(LargeImageFragment.class);
    }

    // ocr图片识别文字
    private void selectPic() {
        // An empty list is passed as the preselection, so the picker opens with nothing already
        // checked.
        mSelectList = Collections.emptyList();
        // Without storage permission, a dialog explains why access is needed before the picker
        // opens; cancelling just closes it.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 没授权
            DialogLoader.getInstance().showConfirmDialog(getContext(),
                    "权限申请",
                    "图片文字识别功能需要申请存储访问权限，用于提取选中图片中的文案",
                    "确定",
                    (dialog, which) -> {
                        dialog.dismiss();
                        // SELECT_PIC must match the OCR case in onActivityResult.
                        Utils.getPictureSelector(WatermarkFragment.this).selectionMedia(mSelectList).forResult(MyConstant.SELECT_PIC);
                    },
                    "取消",
                    (dialog, which) -> dialog.dismiss()
            );
        } else {
            Utils.getPictureSelector(this).selectionMedia(mSelectList).forResult(MyConstant.SELECT_PIC);
        }
    }

    private void selectVideo() {
        // Same flow as selectPic, but uses the video selector and the SELECT_VIDEO request code.
        mSelectList = Collections.emptyList();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            DialogLoader.getInstance().showConfirmDialog(getContext(),
                    "权限申请",
                    "视频文案提取功能需要申请存储访问权限，用于提取选中视频中的文案",
                    "确定",
                    (dialog, which) -> {
                        dialog.dismiss();
                        // SELECT_VIDEO must match the video case in onActivityResult.
                        Utils.getVideoSelector(WatermarkFragment.this, true).selectionMedia(mSelectList).forResult(MyConstant.SELECT_VIDEO);
                    },
                    "取消",
                    (dialog, which) -> dialog.dismiss()
            );
        } else {
            Utils.getVideoSelector(this, true).selectionMedia(mSelectList).forResult(MyConstant.SELECT_VIDEO);
        }
    }

    /**
     * Asks the server whether this video can be processed for its length before uploading it. The
     * duration is divided by 1000 with integer division, so 65400 becomes 65.
     */
    private void extractVideoTextHandler(LocalMedia localMedia) {
        showLoading();
        HttpUtils.get("/video/getPayType", new HttpParams().put("duration", localMedia.getDuration() / 1000), new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                hideLoading();
                int code = data.getInteger("code");
                // A positive code goes to handleResponse with scene "extractVideoText"; otherwise
                // the file at the media path is uploaded.
                if (code > 0) {
                    handleResponse(data, "extractVideoText");
                } else {
                    extractVideoText(localMedia.getPath());
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.e("文案提取失败", e.getMessage());
            }
        });
    }

    /**
     * Uploads the file as multipart field "video"; the progress callback only logs bytes written
     * against the total.
     */
    private void extractVideoText(String video) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("video", new File(video), (bytesWritten, contentLength, done) -> {
            Log.i("onResponseProgress", bytesWritten + ":" + contentLength);
        });
        HttpUtils.post("/video/extractVideoText", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                hideLoading();
                // The response code is not checked here; the text under data is opened directly.
                JSONObject dataObj = data.getJSONObject("data");
                SuperToast.toast("视频文案提取成功");
                openNewPage(ExtractTextFragment.class, "text", dataObj.getString("text"));
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.e("视频文案提取异常", e.getMessage());
            }
        });
    }

    /**
     * Uploads the picture as field "image" to the OCR endpoint and opens ExtractTextFragment with
     * the recognised lines.
     */
    private void ocrHandler(String pic) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("image", new File(pic), (bytesWritten, contentLength, done) -> {
            Log.i("onResponseProgress", bytesWritten + ":" + contentLength);
        });
        HttpUtils.post("/image/ocr", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                hideLoading();
                int code = data.getInteger("code");
                if (code > 0) {
                    handleResponse(data, "ocr");
                } else {
                    // The data array holds one string per line, joined with CRLF: ["a","b"]
                    // becomes "a\r\nb".
                    String text = data.getJSONArray("data").toJavaList(String.class).stream().collect(Collectors.joining("\r\n"));
                    SuperToast.toast("图片文字识别成功");
                    openNewPage(ExtractTextFragment.class, "text", text);
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                SuperToast.toast("图片文字识别失败");
                LogUtil.error("图片文字识别失败", MapUtil.of("msg", e.getMessage()));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "requestCode:" + requestCode + " resultCode:" + resultCode);
        // Only successful results are handled; cancelled pickers and other request codes are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // OCR图片识别
                case MyConstant.SELECT_PIC:
                    // Only the first selected item is used, and the list is kept in mSelectList
                    // for adCloseHandler.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    Log.i("onActivityResult", mSelectList.get(0).getPath());
                    ocrHandler(mSelectList.get(0).getPath());
                    break;
                // 选择视频
                case MyConstant.SELECT_VIDEO:
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    Log.i("onActivityResult", mSelectList.get(0).getPath());
                    extractVideoTextHandler(mSelectList.get(0));
                    break;
            }
        }
    }

    private void initAd() {
        createUnifiedAd();
    }


    @Override
    protected void adCloseHandler() {
        // The scene strings matched here are the same ones passed to handleResponse by the four
        // request handlers. The link scenes re-read the edit box instead of reusing a saved value.
        if(sceneId.equals("watermark")) {
            watermarkHandler();
        } else if(sceneId.equals("extractUrlText")) {
            extractUrlTextHandler();
        } else if(sceneId.equals("extractVideoText")) {
            // Relies on mSelectList still holding the video chosen for SELECT_VIDEO.
            extractVideoText(mSelectList.get(0).getPath());
        } else if(sceneId.equals("ocr")) {
            // Likewise the picture chosen for SELECT_PIC.
            ocrHandler(mSelectList.get(0).getPath());
        }
    }


    private void createFullScreenAD() {
        // The interstitial object is created once and reused; each call only triggers a new load,
        // and the ad is shown as soon as it is received.
        if (null == interstitialAD) {
            interstitialAD = new UnifiedInterstitialAD(getActivity(), "YOUR_INTERSTITIAL_AD_ID", new DefaultUnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    String TAG = getClass().getName();
                    Log.i(TAG, "onADReceive");
                    interstitialAD.showFullScreenAD(getActivity());
                }

            });
        }
        interstitialAD.loadFullScreenAD();
    }

    private void createUnifiedAd() {
        // The ad id comes from the user stored when the manager is created, so later LoginUser
        // events do not change it.
        String videoAdId = TokenUtils.getLoginUser().getVideoAdId();

        mUnifiedAdManager = new NativeUnifiedAD(getContext(), videoAdId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // The load time is recorded here so that loadUnifiedAd can skip reloads for 30
                // minutes.
                loadUnifiedAdTimestamp = System.currentTimeMillis();

                // Only the first ad is used, which matches loadData(1) asking for a single ad.
                mUnifiedAdData = list.get(0);
                showUnifiedAd(mUnifiedAdData);
                binding.mAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.error("视频广告加载失败", ImmutableMap.of("msg", adError.getErrorMsg(), "code", adError.getErrorCode()));
            }
        });
    }

    private void loadUnifiedAd() {
        // The ad reloads when the container is hidden or the last load is older than 1000 * 60 *
        // 30 = 1,800,000 ms (30 minutes). While a visible ad is still fresh, this call does
        // nothing.
        if (binding.mAdContainer.getVisibility() == View.GONE || System.currentTimeMillis() - loadUnifiedAdTimestamp > 1000 * 60 * 30) {
            // The previous ad data is destroyed before the replacement is requested, so at most
            // one ad is held at a time.
            if (mUnifiedAdData != null) {
                mUnifiedAdData.destroy();
                mUnifiedAdData = null;
            }
            mUnifiedAdManager.loadData(1);
        }
    }

    private void showUnifiedAd(NativeUnifiedADData adData) {
        // Binds the loaded ad into the fixed views of the ad card and wires its listeners.
        Log.i(TAG, "adPatternType:" + adData.getAdPatternType());
        // 1.将数据和视图绑定
        Glide.with(getContext()).load(adData.getIconUrl()).into(binding.imgLogo);
        binding.textTitle.setText(adData.getTitle());
        binding.textDesc.setText(adData.getDesc());
        binding.btnDownload.setText(adData.getButtonText());
        List<View> clickViews = new ArrayList<>();
        List<ImageView> imageViews = new ArrayList<>();
        // Pattern types 1 and 4 use the poster image and make it clickable; type 2 uses the media
        // view; any other type leaves both views as they were.
        if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) {
            // 图片类广告使用海报图片控件
            clickViews.add(binding.mImagePoster);
            imageViews.add(binding.mImagePoster);
        }
        // The button, logo, title and description are clickable for every pattern type.
        clickViews.add(binding.btnDownload);
        clickViews.add(binding.imgLogo);
        clickViews.add(binding.textTitle);
        clickViews.add(binding.textDesc);
        // 将视图添加到容器中
        adData.bindAdToView(getContext(), binding.mAdContainer, null, clickViews);

        if (!imageViews.isEmpty()) {
            adData.bindImageViews(imageViews, 0);
            binding.mImagePoster.setVisibility(View.VISIBLE);
            binding.mMediaView.setVisibility(View.GONE);
        } else if (adData.getAdPatternType() == 2) {
            // 绑定视频广告
            DefaultNativeAdMediaListener listener = new DefaultNativeAdMediaListener() {
                @Override
                public void onVideoCompleted() {
                    // 循环播放视频
                    adData.startVideo();
                }
            };
            // Auto-play follows mPlayMute, so the volume icon and the playback state agree for
            // every ad, also after the user has unmuted one.
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(mPlayMute).setAutoPlayPolicy(1).build();
            adData.bindMediaView(binding.mMediaView, videoOption, listener);

            binding.mImagePoster.setVisibility(View.GONE);
            binding.mMediaView.setVisibility(View.VISIBLE);
        }

        // 2.绑定AdEventListener
        adData.setNativeAdEventListener(new DefaultNativeAdEventListener() {
            @Override
            public void onADClicked() {
                LogUtil.info("首页视频广告被点击");
            }

            @Override
            public void onADError(AdError error) {
                LogUtil.error("首页视频广告错误", ImmutableMap.of("msg", error.getErrorMsg(), "code", error.getErrorCode()));
            }
        });

        // 3.设置音量开关点击事件
        binding.adVolume.setOnClickListener(v -> {
            // The toggle changes the shared flag and the current ad together, then swaps the icon
            // to match.
            mPlayMute = !mPlayMute;
            adData.setVideoMute(mPlayMute);
            binding.adVolume.setImageDrawable(getResources().getDrawable(mPlayMute ? R.drawable.ic_mute : R.drawable.ic_volume_19));
        });
        // 4.设置广告关闭点击事件
        binding.btnCloseAd.setOnClickListener(v -> {
            LogUtil.info("用户手动关闭了广告");
            // Hiding the container is what makes the next loadUnifiedAd fetch a new ad, regardless
            // of its age.
            binding.mAdContainer.setVisibility(View.GONE);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the current ad's resources and pairs the EventBus unregister with the register
        // in initViews.
        if (mUnifiedAdData != null) {
            mUnifiedAdData.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

}
