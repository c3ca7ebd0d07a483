/*
 * Turns typed or pasted text into speech with a chosen speaker and speech rate. It can play a
 * short preview through "/audio/trySpeaker" or generate the full audio through
 * "/audio/textToAudio". The speaker is read from MMKV at start-up, replaced by speaker objects
 * arriving on the default EventBus, and written back to MMKV. A preview is streamed into one
 * MediaPlayer whose state drives the preview button's icon and label. initViews creates the player
 * and registers for events, and onDestroyView undoes both, so these two must stay paired.
 */
package com.gardatra.watermark.fragment;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.R;
import com.gardatra.watermark.bean.SpeakerGroupedItem;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.core.http.callback.NoTipCallBack;
import com.gardatra.watermark.databinding.FragmentTextToAudioBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.MMKVUtils;
import com.gardatra.watermark.utils.SuperToast;
import com.gardatra.watermark.view.TitleBar;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xutil.net.JsonUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Page(anim = CoreAnim.none, name = "配音")
public class TextToAudioFragment extends BaseFragment<FragmentTextToAudioBinding> {

    /**
     * One player is reused for every preview; each new source is set only after reset.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Always non-null after initSpeaker, because a default speaker is used when nothing valid is
     * stored.
     */
    private SpeakerGroupedItem.ItemInfo speaker;
    /**
     * An index into speechRates, not a multiplier; it is sent to the server as this index. The
     * default 5 selects the normal-speed entry.
     */
    private Integer speechRate = 5;

    /**
     * The list order defines the value sent: picking "0.8倍慢速" stores and sends index 3.
     */
    private List<String> speechRates = Arrays.asList("0.5倍慢速", "0.6倍慢速", "0.7倍慢速", "0.8倍慢速", "0.9倍慢速",
            "正常语速", "1.1倍慢速", "1.2倍慢速", "1.3倍慢速", "1.4倍慢速", "1.5倍慢速");
    private Drawable iconPlay;
    private Drawable iconStop;

    @Override
    protected void initViews() {
        super.initViews();
        // Registers here so speaker events can arrive while this view exists; unregistered in
        // onDestroyView.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // An optional "audioText" argument pre-fills the text box, defaulting to an empty
            // string.
            String audioText = arguments.getString("audioText", "");
            binding.etAudioText.setText(audioText);
        }
        getIconAndContentCenter(binding.btnTrySpeaker);
        getIconAndContentCenter(binding.btnTextToAudio);
        mediaPlayer = new MediaPlayer();
        iconPlay = getResources().getDrawable(R.drawable.ic_play_circle_o);
        iconStop = getResources().getDrawable(R.drawable.ic_stop_circle_o);
        initSpeaker();
    }

    /**
     * Runs generation directly, without the brand-specific confirmation that textToAudioPreHandler
     * adds.
     */
    @Override
    protected void adCloseHandler() {
        textToAudioHandler();
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    private void initSpeaker() {
        // Reads the speaker saved by onEventMainThread under the key "speaker"; if that yields no
        // speaker or one with an empty title, the built-in speaker on the next lines is used.
        speaker = JsonUtil.fromJson(MMKVUtils.getString("speaker", ""), SpeakerGroupedItem.ItemInfo.class);
        if (speaker == null || TextUtils.isEmpty(speaker.getTitle())) {
            speaker = new SpeakerGroupedItem.ItemInfo("热门","aliyun", "aifei", "艾飞-激昂解说", "");
        }
        binding.menuSelectSpeaker.setRightString(speaker.getTitle());
        // Shows the label at the current index, which is the normal-speed entry on first open.
        binding.menuSelectSpeed.setRightString(speechRates.get(speechRate));
    }


    @Override
    protected void initListeners() {

        binding.etAudioText.addTextChangedListener(new MyTextWatcher(binding.tvPaste, new NoTipCallBack<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                // The Integer passed in by the watcher is displayed as the text's character count.
                binding.tvTextCount.setText("字数: " + response);
            }
        }));

        binding.tvPaste.setOnClickListener(view -> {
            pasteHandler((TextView) view, binding.etAudioText);
        });

        binding.tvHistory.setOnClickListener(view -> {
            openNewPage(AudioLogsFragment.class);
        });

        binding.menuSelectSpeaker.setOnClickListener(view -> {
            selectSpeakerHandler();
        });

        binding.menuSelectSpeed.setOnClickListener(view -> {
            selectSpeedRateHandler();
        });

        binding.btnTrySpeaker.setOnClickListener(view -> {
            trySpeakerHandler();
        });

        binding.btnTextToAudio.setOnClickListener(view -> {
            textToAudioPreHandler();
        });

    }

    @Override
    public void onPause() {
        // Stops a playing preview when the page is paused: the player is reset and the button goes
        // back to its play state.
        if (mediaPlayer.isPlaying()) {
            setStoppedStatus();
        }
        super.onPause();
    }


    private void selectSpeakerHandler() {
        openNewPage(SelectSpeakerFragment.class);
    }

    private void selectSpeedRateHandler() {
        // The picker opens on the current index. The chosen row index options1 becomes both the
        // label shown and the new speechRate.
        final OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), (v, options1, options2, options3) -> {
            binding.menuSelectSpeed.setRightString(speechRates.get(options1));
            speechRate = options1;
            return false;
        }).setTitleText("选择语速")
                .setSelectOptions(speechRate)
                .build();
        pickerView.setPicker(speechRates.toArray());
        pickerView.show();
    }

    private void setStoppedStatus() {
        // reset returns the player to its idle state, which a new data source needs, and the
        // button is switched back to "play".
        mediaPlayer.reset();
        binding.btnTrySpeaker.setCompoundDrawablesWithIntrinsicBounds(iconPlay,null,null,null);
        binding.btnTrySpeaker.setText("试听配音");
    }

    protected void setPlayingStatus() {
        mediaPlayer.start();
        binding.btnTrySpeaker.setCompoundDrawablesWithIntrinsicBounds(iconStop,null,null,null);
        binding.btnTrySpeaker.setText("停止试听");
    }

    /**
     * The same button both stops and starts: while audio plays, a click only stops it.
     */
    private void trySpeakerHandler() {
        if (mediaPlayer.isPlaying()) {
            setStoppedStatus();
            return;
        }
        if (binding.etAudioText.getText().length() == 0) {
            SuperToast.toast("请先输入或粘贴原文案");
            return;
        }

        // At least 10 characters are required, so 9 is rejected; textToAudioHandler applies the
        // same two checks.
        if (binding.etAudioText.getText().length() < 10) {
            SuperToast.toast("文案不得少于10个字符");
            return;
        }

        showLoading();
        HttpParams params = new HttpParams();
        params.put("channel", speaker.getChannel());
        params.put("speakerId", speaker.getSpeakerId());
        params.put("speechRate", speechRate);
        params.put("text", binding.etAudioText.getText().toString());

        HttpUtils.post("/audio/trySpeaker", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                hideLoading();
                // Read before the code check but used only on the success branch.
                JSONObject responseData = response.getJSONObject("data");

                // A code greater than 0 is handed to handleResponse under the "textToAudio" tag,
                // the same tag the full generation uses; only code 0 or below plays audio.
                if (response.getInteger("code") > 0) {
                    handleResponse(response, "textToAudio");
                } else {
                    try {
                        // The URL streams asynchronously. The button switches to "stop" only once
                        // preparation finishes, and completion switches it back. A preview still
                        // being prepared is dropped first.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(responseData.getString("audioUrl"));
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(mp -> setPlayingStatus());
                        mediaPlayer.setOnCompletionListener(mp -> setStoppedStatus());
                    } catch (IOException e) {
                        SuperToast.toast("配音播放失败");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.e("配音生成异常", e.getMessage());
            }
        });
    }

    private void textToAudioPreHandler(){
        // 部分品牌先弹出使用声明
        if (Arrays.asList("oppo").contains(Build.BRAND.toLowerCase())) {
            DialogLoader.getInstance().showConfirmDialog(getContext(), "温馨提示",
                    "请勿利用该功能从事诈骗等违法犯罪活动，用户应自行承担由此产生的法律责任",
                    "确定", (dialog, which) -> {
                        dialog.dismiss();
                        textToAudioHandler();
                    }, "取消", (dialog, which) -> {
                        dialog.dismiss();
                    });
        } else {
            textToAudioHandler();
        }
    }

    /**
     * Same validation and parameters as the preview, but posts to the full generation endpoint.
     */
    private void textToAudioHandler() {
        if (binding.etAudioText.getText().length() == 0) {
            SuperToast.toast("请先输入或粘贴原文案");
            return;
        }

        if (binding.etAudioText.getText().length() < 10) {
            SuperToast.toast("文案不得少于10个字符");
            return;
        }

        showLoading();
        HttpParams params = new HttpParams();
        params.put("channel", speaker.getChannel());
        params.put("speakerId", speaker.getSpeakerId());
        params.put("speechRate", speechRate);
        params.put("text", binding.etAudioText.getText().toString());

        HttpUtils.post("/audio/textToAudio", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                hideLoading();
                JSONObject responseData = response.getJSONObject("data");
                if (response.getInteger("code") > 0) {
                    handleResponse(response, "textToAudio");
                } else {
                    SuperToast.toast("配音已完成");
                    // On success the returned "audioUrl" and the current text open
                    // SaveAudioFragment in a new activity.
                    PageOption.to(SaveAudioFragment.class)
                            .setNewActivity(true)
                            .putString("audioUrl", responseData.getString("audioUrl"))
                            .putString("audioText", binding.etAudioText.getText().toString())
                            .open(TextToAudioFragment.this);
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.e("配音生成异常", e.getMessage());
            }
        });


    }

    /**
     * Saves the received speaker as JSON under the same "speaker" key that initSpeaker reads, so
     * the choice is kept across launches, then updates the menu label and the field used by both
     * requests.
     */
    @Subscribe
    public void onEventMainThread(SpeakerGroupedItem.ItemInfo speaker){
        MMKVUtils.put("speaker", JsonUtil.toJson(speaker));
        binding.menuSelectSpeaker.setRightString(speaker.getTitle());
        this.speaker = speaker;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The player is made again in initViews, so it is released together with the view.
        mediaPlayer.release();
    }
}
