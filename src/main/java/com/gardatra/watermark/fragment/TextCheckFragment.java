/*
 * Sends the text in the edit box to the server's "/common/textCheck" endpoint and shows whether it
 * contains banned words. A tap on the check button runs textCheckHandler, which posts the text. On
 * success it shows exactly one of two result panels: the OK panel, or the error panel with the
 * flagged words filled in. The paste, copy and text-watcher helpers come from the base class.
 */
package com.gardatra.watermark.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentTextCheckBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.SuperToast;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "违禁词检测")
public class TextCheckFragment extends BaseFragment<FragmentTextCheckBinding> {

    @Override
    protected void initListeners() {
        binding.editText.addTextChangedListener(new MyTextWatcher(binding.btnPaste, "粘贴文案", "清空文案"));
        binding.btnPaste.setOnClickListener(view -> {
            pasteHandler((Button) view, binding.editText);
        });
        binding.btnCopyText.setOnClickListener(view -> {
            copyHandler(binding.editText.getText().toString());
        });
        binding.btnTextCheck.setOnClickListener(view -> {
            textCheckHandler();
        });
    }

    private void textCheckHandler(){

        String text = binding.editText.getText().toString();
        // Empty text stops here, before the loading indicator is shown or any request is made.
        if (TextUtils.isEmpty(text)){
            SuperToast.toast("请先粘贴文案");
            return;
        }

        // Both callbacks call hideLoading, so the indicator is cleared whether the request
        // succeeds or fails.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("text", text);
        params.put("source", "textCheck");
        HttpUtils.post("/common/textCheck", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                hideLoading();
                // A missing or empty "data" string counts as no banned words; any non-empty value
                // is shown as the list of flagged words.
                String data = response.getString("data");
                if (TextUtils.isEmpty(data)){
                    //无敏感词
                    binding.textCheckOk.setVisibility(View.VISIBLE);
                    binding.textCheckError.setVisibility(View.GONE);
                }else{
                    binding.textError.setText(data);
                    binding.textCheckError.setVisibility(View.VISIBLE);
                    binding.textCheckOk.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure only the indicator is hidden, and the result panels keep their
                // previous state.
                hideLoading();
            }
        });
    }

}
