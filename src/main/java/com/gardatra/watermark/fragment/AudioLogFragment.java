/*
 * Fetches the audio log list once when the views are created and shows it in a list view. The
 * response nests the entries under data.data. They are converted to AudioLog objects and handed to
 * a new AudioLogAdapter along with two item callbacks.
 */
package com.gardatra.watermark.fragment;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.adapter.AudioLogAdapter;
import com.gardatra.watermark.bean.AudioLog;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.core.http.callback.NoTipCallBack;
import com.gardatra.watermark.databinding.FragmentAudioLogBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.SuperToast;
import com.xuexiang.xpage.annotation.Page;

import java.util.List;

@Page(name = "配音记录")
public class AudioLogFragment extends BaseFragment<FragmentAudioLogBinding> {

    @Override
    protected void initViews() {
        super.initViews();
        getAudioLogs();
    }

    private void getAudioLogs() {
        HttpUtils.get("/audio/logs", new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Expects the shape data.data holding an array. The fastjson getters return null
                // for a missing key, so a response of any other shape ends in a
                // NullPointerException here.
                List<AudioLog> logs = result.getJSONObject("data")
                        .getJSONArray("data")
                        .toJavaList(AudioLog.class);
                // Both callbacks do the same thing: they show a toast with 保存配音 followed by the
                // entry's text count.
                AudioLogAdapter audioLogAdapter = new AudioLogAdapter(AudioLogFragment.this.getContext(), logs, new NoTipCallBack<AudioLog>() {
                    @Override
                    public void onSuccess(AudioLog audioLog) throws Throwable {
                        SuperToast.toast("保存配音" + audioLog.getTextCount());
                    }
                }, new NoTipCallBack<AudioLog>() {
                    @Override
                    public void onSuccess(AudioLog audioLog) throws Throwable {
                        SuperToast.toast("保存配音" + audioLog.getTextCount());
                    }
                });
                binding.listView.setAdapter(audioLogAdapter);
            }
        });
    }


    @Override
    protected void initListeners() {
    }
}
