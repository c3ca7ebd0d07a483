/*
 * Hosts a web page in a WebView and lets the user pull its videos or image sets out of it. A
 * button press shows loading, captures the page's HTML through JavaScript, and posts it with the
 * page url and a scene id to the server's /parseHtml. The reply may carry script to run in the
 * page before parsing again, or lists of media urls that open EasyIndicatorFragment, or a positive
 * code that is handed to handleResponse. Long-pressing an image offers to save it, and the chosen
 * url is kept in selectedImageUrls so that a granted write permission can repeat the save with the
 * progress bar.
 */
package com.gardatra.watermark.fragment;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.bean.MyConstant;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentWebViewBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.SuperToast;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.Collections;
import java.util.List;

@Page(name = "视频图集去水印")
public class WebViewFragment extends BaseFragment<FragmentWebViewBinding> {

    // 页面参数
    private String url;

    // 被选中的图片列表
    private List<String> selectedImageUrls;

    // 页面初始化
    @Override
    protected void initViews() {
        super.initViews();
        // The url comes from the "url" argument and is "" when absent. getArguments() must be
        // non-null, so the fragment has to be opened with arguments. The same value is later
        // posted to the server as the page url.
        url = getArguments().getString("url", "");

        // 设置WebView支持JS脚本, 否则解析不了资源
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // 使WebView支持DOM Storage API(localStorage、sessionStorage)
        binding.webView.getSettings().setDomStorageEnabled(true);

        binding.webView.requestFocus();// 触摸焦点起作用

        // 防止app端被过滤资源
        String ua = "Mozilla/5.0 (Linux; U; Android 13; zh-cn; 22101316C Build/TP1A.220624.014) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/109.0.5414.118 Mobile Safari/537.36 XiaoMi/MiuiBrowser/18.1.20130 swan-mibrowser";
        binding.webView.getSettings().setUserAgentString(ua);

        // 显示网页加载进度
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                binding.webProgressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100. onPageStarted shows it again, so it
                // reappears on every navigation.
                if (newProgress == 100)
                    binding.webProgressBar.setVisibility(View.GONE);
            }

        });

        // 拦截打开某些链接
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                binding.webProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 如果链接是以 http:// 或 https:// 开头的，则允许WebView内部加载
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // 微信登录适配
                    // 拦截微信登录的链接, 不在WebView中加载
                    if (url.contains("https://open.weixin.qq.com"))
                        return true;
                    return false;
                } else {
                    // 其他协议的链接不在WebView中加载
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });

        // 加载 url
        binding.webView.loadUrl(url);

        // 长按图片复制到相册
        binding.webView.setOnLongClickListener(v -> {
            // The hit test reflects the touch that started the long press. For the two image
            // types, getExtra() holds the image's source url.
            WebView.HitTestResult hitTestResult = binding.webView.getHitTestResult();
            int type = hitTestResult.getType();
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                DialogLoader.getInstance().showConfirmDialog(
                        getContext(),
                        "保存图片到相册",
                        "确定",
                        (dialog, which) -> {
                            dialog.dismiss();
                            // Kept in a field so the write permission's callback can retry
                            // the same image once access is granted.
                            selectedImageUrls = Collections.singletonList(hitTestResult.getExtra());
                            // The first attempt passes null as the second argument, while the
                            // permission retry passes binding.progressBar.
                            downloadImagesHandler(selectedImageUrls, null);
                        }
                        , "取消");
                // Returning true consumes the press, so the WebView's own long-press handling does
                // not run. Any other target returns false and keeps the default behaviour.
                return true;
            }
            return false;
        });

        // 去水印按钮图标和内容居中
        getIconAndContentCenter(binding.btnSaveImages);
        getIconAndContentCenter(binding.btnSaveVideo);
    }

    @Override
    protected void initListeners() {
        // 保存当前页面视频或直播
        binding.btnSaveVideo.setOnClickListener(view -> {
            // Both buttons only start the parse. The results come back asynchronously through
            // InJavaScriptLocalObj.parseHtml.
            this.parseVideoUrlsHandler();
        });

        // 保存页面图集
        binding.btnSaveImages.setOnClickListener(view -> {
            this.parseImageUrlsHandler();
        });
    }

    /**
     * 解析视频链接
     */
    private void parseVideoUrlsHandler() {
        // 显示加载提示
        this.showLoading();

        // 添加js脚本
        evaluatePageHtml("parseVideoUrls");
    }

    /**
     * 解析图片链接
     */
    private void parseImageUrlsHandler() {

        // Loading stays visible until parseHtml's callback calls hideLoading on success or error.
        // A page that needs injected script shows loading again on each rerun.
        this.showLoading();

        // 添加js脚本
        evaluatePageHtml("parseImageUrls");
    }

    /**
     * 获取当前网页源码并解析
     */
    private void evaluatePageHtml(String sceneId) {
        // evaluateJavascript hands back the result JSON-encoded, so the HTML arrives as a quoted
        // string with escapes; parsing it as a String decodes it. innerHTML omits the html element
        // itself, and parseHtml puts it back. The parse runs as a direct call on a new
        // InJavaScriptLocalObj, not from page script.
        binding.webView.evaluateJavascript(
                "document.getElementsByTagName('html')[0].innerHTML",
                value -> new InJavaScriptLocalObj().parseHtml(JSONObject.parseObject(value, String.class), sceneId));
    }

    /**
     * 广告关闭时的回调
     */
    @Override
    protected void adCloseHandler() {
        // Reruns the parse that matches the inherited sceneId, which also shows loading again. Any
        // other value does nothing.
        if (sceneId.equals("parseVideoUrls")) {
            this.parseVideoUrlsHandler();
        } else if (sceneId.equals("parseImageUrls")) {
            this.parseImageUrlsHandler();
        }
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only for CODE_FOR_WRITE_PERMISSION, and checks only the first grant result. On a
        // grant, the same selectedImageUrls are saved again, this time with binding.progressBar.
        // super runs in every case.
        if (requestCode == MyConstant.CODE_FOR_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadImagesHandler(selectedImageUrls, binding.progressBar);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Javascript获取网页源码接口
     */
    public final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void parseHtml(String html, String sceneId) {
            // innerHTML came without the outer tag, so it is restored to give the server a whole
            // document: "<head>..</head><body>..</body>" becomes
            // "<html><head>..</head><body>..</body></html>".
            html = "<html>" + html + "</html>";

            // 后台开始解析视频或图片链接
            HttpUtils.post(
                    "/parseHtml",
                    new HttpParams()
                            .put("url", url)
                            .put("html", html)
                            .put("sceneId", sceneId),
                    new HttpCallBack<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject response) {

                            // 隐藏加载提示
                            hideLoading();

                            // data is read before the code check but is used only on the
                            // non-positive branch.
                            JSONObject data = response.getJSONObject("data");

                            // A positive code goes to the inherited handleResponse. Zero or
                            // negative means data carries either a script or the url lists.
                            if (response.getInteger("code") > 0)
                                handleResponse(response, sceneId);
                            else {
                                if (!TextUtils.isEmpty(data.getString("javascript"))) {
                                    // The server's script runs in the page first, then the same
                                    // scene is parsed again from scratch. This repeats for as long
                                    // as replies keep sending script.
                                    binding.webView.evaluateJavascript(data.getString("javascript"), value -> {
                                        if (sceneId.equals("parseVideoUrls")) {
                                            parseVideoUrlsHandler();
                                        } else if (sceneId.equals("parseImageUrls")) {
                                            parseImageUrlsHandler();
                                        }
                                    });
                                } else {
                                    // Both arrays are read whatever the scene, so the reply must
                                    // hold videoUrls and imageUrls. Only the list for the current
                                    // scene decides the toast: a video parse that finds no videos
                                    // but some images still toasts. Otherwise both lists go to the
                                    // next page as JSON strings.
                                    List<String> videoUrls = data.getJSONArray("videoUrls").toJavaList(String.class);
                                    List<String> imageUrls = data.getJSONArray("imageUrls").toJavaList(String.class);

                                    // 去水印的资源为空则提醒用户
                                    if (sceneId.equals("parseVideoUrls") && videoUrls.size() == 0)
                                        SuperToast.toast("当前网页没有检测到视频资源");
                                    else if (sceneId.equals("parseImageUrls") && imageUrls.size() == 0)
                                        SuperToast.toast("当前网页没有检测到图片资源");
                                    else
                                        PageOption.to(EasyIndicatorFragment.class)
                                                .setNewActivity(true)
                                                .putString("videoUrls", JSONObject.toJSONString(videoUrls))
                                                .putString("imageUrls", JSONObject.toJSONString(imageUrls))
                                                .putString("title", data.getString("title"))
                                                .putString("sceneId", sceneId)
                                                .open(WebViewFragment.this);
                                }
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            // 隐藏加载提示
                            hideLoading();
                            // HttpUtils.post has already reported the failure and shown its own
                            // error toast before this runs. Nothing is retried here.
                            SuperToast.toast("服务器开小差了，请稍后再试");
                            Log.e("parseHtml异常", e.getMessage());
                        }
                    });
        }

    }

}
