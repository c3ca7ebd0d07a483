/*
 * Asks the server for an article built from a title and keywords. Pressing the write button checks
 * that both fields are filled, then posts them with a fixed length hint to /write. A successful
 * reply opens ExtractTextFragment with the generated content. The reward ad made in initViews
 * reruns the same handler when it reports success.
 */
package com.gardatra.watermark.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentAiWriteBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;

@Page(name = "AI写作")
public class AiWriteFragment extends BaseFragment<FragmentAiWriteBinding> {
    /**
     * Xpage内部尽可能使用ViewBindingInflate 布局
     *
     * @param inflater
     * @param container
     * @param attachToRoot
     * @return
     */
    @Override
    protected FragmentAiWriteBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAiWriteBinding.inflate(inflater, container, attachToRoot);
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
                // Resends the request with the title and keywords present when the ad reports
                // success.
                aiWriteHandler();
            }
        });
    }
    
    @Override
    protected void initListeners() {
        binding.btnAiWrite.setOnClickListener(view -> {
            aiWriteHandler();
        });
    }
    
    private void aiWriteHandler() {
        // Title and keywords are checked in that order, so only the first empty field is reported.
        if (binding.etTitle.getText().length() == 0) {
            XToastUtils.toast("文章标题不能为空");
            return;
        }
        if (binding.etKeywords.getText().length() == 0) {
            XToastUtils.toast("关键词不能为空");
            return;
        }
        mLoadingDialog.show();
        HttpParams params = new HttpParams();
        // The length hint is a constant text, so every request asks for the same size.
        params.put("textCount", "1000字以内");
        params.put("title", binding.etTitle.getText().toString());
        params.put("keyword", binding.etKeywords.getText().toString());
        HttpUtils.post("/write", params, new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismiss();
                        JSONObject data = response.getJSONObject("data");
                        // A code above 0 goes to handleResponse. Otherwise the new page gets
                        // data.content under the key "text".
                        if (response.getInteger("code") > 0) {
                            handleResponse(response, "shortText");
                        } else {
                            XToastUtils.toast("文案创作成功");
                            openNewPage(
                                    ExtractTextFragment.class,
                                    "text", data.getString("content")
                            );
                        }
                    }
                    
                    @Override
                    public void onError(ApiException e) {
                        // On error the dialog closes and the failure is only logged.
                        mLoadingDialog.dismiss();
                        Log.e("AiWrite生成失败", e.getMessage());
                    }
                });
    }
}
