/*
 * Summarises a pasted or typed text through the server. Pressing the summary button checks the
 * original text, posts it to /text/shortText, and shows the returned text in the result field. The
 * reward ad created in initViews reruns the same handler when it reports success. Text watchers
 * update the character counts, and the paste and copy buttons move text in and out through the
 * base class handlers.
 */
package com.gardatra.watermark.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.core.http.callback.NoTipCallBack;
import com.gardatra.watermark.databinding.FragmentShortTextBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;

@Page(name = "文章摘要")
public class ShortTextFragment extends BaseFragment<FragmentShortTextBinding> {
    /**
     * Xpage内部尽可能使用ViewBindingInflate 布局
     *
     * @param inflater
     * @param container
     * @param attachToRoot
     * @return
     */
    @Override
    protected FragmentShortTextBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentShortTextBinding.inflate(inflater, container, attachToRoot);
    }
    
    @Override
    protected void initViews() {
        initAd();
    }
    
    private void initAd() {
        // 初始化激励广告, 回调其他对应的Handler
        this.createAwardAd(new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // The request is sent again with the original text as it stands when the ad
                // reports success.
                shortTextHandler();
            }
        });
    }
    
    @Override
    protected void initListeners() {
        // The original-text watcher gets the paste button, while the result watcher gets null
        // because the result field has no paste button.
        binding.originText.addTextChangedListener(new MyTextWatcher(binding.btnPaste, new NoTipCallBack<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                binding.originTextCount.setText("字数: " + value);
            }
        }));
        binding.resultText.addTextChangedListener(new MyTextWatcher(null, new NoTipCallBack<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                binding.resultTextCount.setText("字数: " + value);
            }
        }));
        binding.btnPaste.setOnClickListener(view -> {
            pasteHandler((Button) view, binding.originText);
        });
        binding.btnCopy.setOnClickListener(view -> {
            copyHandler(binding.resultText.getText().toString());
        });
        binding.btnShortText.setOnClickListener(view -> {
            shortTextHandler();
        });
    }
    
    private void shortTextHandler() {
        // An empty text stops with one toast. Any text shorter than 10 characters, for example 9,
        // stops at the second check, so the server only ever gets 10 or more characters.
        if (binding.originText.getText().length() == 0) {
            XToastUtils.toast("请先输入或粘贴原文案");
            return;
        }
        if (binding.originText.getText().length() < 10) {
            XToastUtils.toast("文案不得少于300个字符");
            return;
        }
        // The dialog is shown before the post and hidden in both callbacks.
        mLoadingDialog.show();
        HttpParams params = new HttpParams();
        params.put("text", binding.originText.getText().toString());
        HttpUtils.post("/text/shortText", params, new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.hide();
                        JSONObject data = response.getJSONObject("data");
                        // A code above 0 goes to handleResponse. A code of 0 or below counts as
                        // success, and data.text fills the result field, which also updates its
                        // count through the watcher.
                        if (response.getInteger("code") > 0) {
                            handleResponse(response, "shortText");
                        } else {
                            binding.resultText.setText(data.getString("text"));
                            XToastUtils.toast("摘要生成成功");
                        }
                    }
                    
                    @Override
                    public void onError(ApiException e) {
                        // Failures are only logged after the dialog is hidden.
                        mLoadingDialog.hide();
                        Log.e("摘要生成失败", e.getMessage());
                    }
                });
    }
}
