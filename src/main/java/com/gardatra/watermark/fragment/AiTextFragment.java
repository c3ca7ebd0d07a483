/*
 * Rewrites a user's text through the server. The original text comes from the "originText"
 * argument, from typing, or from the paste button. Pressing the rewrite button validates the text
 * and posts it to /text/aiText, and the returned text fills the result field. A reward ad is
 * created in initViews, and its success callback runs the same handler again. Two text watchers
 * keep the character counts of both fields current.
 */
package com.gardatra.watermark.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.core.http.callback.NoTipCallBack;
import com.gardatra.watermark.databinding.FragmentAiTextBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;

@Page(name = "AI伪原创")
public class AiTextFragment extends BaseFragment<FragmentAiTextBinding> {
    /**
     * Xpage内部尽可能使用ViewBindingInflate 布局
     *
     * @param inflater
     * @param container
     * @param attachToRoot
     * @return
     */
    @Override
    protected FragmentAiTextBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAiTextBinding.inflate(inflater, container, attachToRoot);
    }
    
    @Override
    protected void initViews() {
        initAd();
        
        // 获取传参
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives an empty string. With no arguments at all, the field keeps
            // whatever text it already had.
            binding.originText.setText(args.getString("originText", ""));
        }
        // The result field is emptied each time initViews runs, even when an original text was
        // passed in.
        binding.resultText.setText("");
    }
    
    private void initAd() {
        // 初始化激励广告, 回调其他对应的Handler
        this.createAwardAd(new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // Resends the request with whatever original text is in the field at the moment
                // the ad reports success.
                aiTextHandler();
            }
        });
    }
    
    @Override
    protected void initListeners() {
        binding.btnPaste.setOnClickListener(view -> {
            pasteHandler((Button) view, binding.originText);
        });
        binding.btnCopy.setOnClickListener(view -> {
            copyHandler(binding.resultText.getText().toString());
        });
        binding.btnAiText.setOnClickListener(view -> {
            aiTextHandler();
        });
        // Only the original-text watcher gets the paste button; the result watcher gets null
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
    }
    
    private void aiTextHandler() {
        // Texts are checked in order: empty stops with one toast, and 1 to 9 characters stops with
        // another. For example, a 9-character text never reaches the server.
        if (binding.originText.getText().length() == 0) {
            XToastUtils.toast("请先输入或粘贴原文案");
            return;
        }
        if (binding.originText.getText().length() < 10) {
            XToastUtils.toast("文案不得少于10个字符");
            return;
        }
        // The dialog is shown before the request and hidden in both the success and error
        // callbacks.
        mLoadingDialog.show();
        HttpUtils.post("/text/aiText",
                new HttpParams().put("text", binding.originText.getText().toString()),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.hide();
                        JSONObject data = response.getJSONObject("data");
                        // A code above 0 goes to handleResponse. A code of 0 or below counts as
                        // success, and data.text is shown in the result field.
                        if (response.getInteger("code") > 0) {
                            handleResponse(response, "shortText");
                        } else {
                            binding.resultText.setText(data.getString("text"));
                            XToastUtils.toast("文案生成成功");
                        }
                    }
                    
                    @Override
                    public void onError(ApiException e) {
                        mLoadingDialog.hide();
                        // Failures are only logged; the user sees no message beyond the dialog
                        // closing.
                        Log.e("AI伪原创生成失败", e.getMessage());
                    }
                });
    }
    
}
