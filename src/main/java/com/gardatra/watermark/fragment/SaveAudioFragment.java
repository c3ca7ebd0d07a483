/*
 * Plays a generated voice-over, copies its link and asks the server to turn the audio into a video
 * that is then downloaded. The audio URL and its text arrive in the arguments. One MediaPlayer
 * lives as long as the view: it is created in initViews and released in onDestroyView.
 * setPlayingStatus and setStoppedStatus keep the play button's icon and label in step with the
 * player. The server's video URL is stored, so a download blocked by missing write permission can
 * run again from onRequestPermissionsResult.
 */
package com.gardatra.watermark.fragment;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.R;
import com.gardatra.watermark.bean.MyConstant;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentSaveAudioBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.SuperToast;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;

import java.io.IOException;

@Page(name = "保存配音")
public class SaveAudioFragment extends BaseFragment<FragmentSaveAudioBinding> {

    /**
     * Read from the arguments, and used both as the player's data source and as the value sent to
     * the server.
     */
    private String audioUrl;

    private MediaPlayer mediaPlayer;

    /**
     * The two icons are swapped on the play button as playback starts and stops.
     */
    private Drawable iconPlay;
    private Drawable iconStop;
    /**
     * Kept so the download can run again after the write permission is granted.
     */
    private String videoUrl;

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            audioUrl = bundle.getString("audioUrl");
            // Falls back to an empty text when the arguments have no "audioText".
            binding.textView.setText(bundle.getString("audioText", ""));
        }
        getIconAndContentCenter(binding.btnPlay);
        getIconAndContentCenter(binding.btnCopyLink);
        getIconAndContentCenter(binding.btnSaveVideo);
        mediaPlayer = new MediaPlayer();
        iconPlay = getResources().getDrawable(R.drawable.ic_play_circle_o);
        iconStop = getResources().getDrawable(R.drawable.ic_stop_circle_o);
    }

    @Override
    protected void initListeners() {
        binding.btnPlay.setOnClickListener(v -> playAudioHandler());
        binding.btnCopyLink.setOnClickListener(v -> copyHandler(audioUrl, "链接具有时效性，请尽快保存"));
        binding.btnSaveVideo.setOnClickListener(p -> saveVideoHandler());
    }

    @Override
    public void onPause() {
        // Only a playing player is reset here, so leaving the page stops playback and restores the
        // play button.
        if (mediaPlayer.isPlaying()) {
            setStoppedStatus();
        }
        super.onPause();
    }

    /**
     * reset puts the player back to idle, so the next tap can set a data source again.
     */
    private void setStoppedStatus() {
        mediaPlayer.reset();
        binding.btnPlay.setCompoundDrawablesWithIntrinsicBounds(iconPlay, null, null, null);
        binding.btnPlay.setText("播放");
    }

    /**
     * Runs from the prepared listener, so start is called only after prepareAsync has finished.
     */
    protected void setPlayingStatus() {
        mediaPlayer.start();
        binding.btnPlay.setCompoundDrawablesWithIntrinsicBounds(iconStop, null, null, null);
        binding.btnPlay.setText("停止");
    }

    private void playAudioHandler() {
        // A tap while playing stops playback, as setStoppedStatus does.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            binding.btnPlay.setCompoundDrawablesWithIntrinsicBounds(iconPlay, null, null, null);
            binding.btnPlay.setText("播放");
        } else {
            try {
                // The player must be idle here: a tap while the audio is still being prepared
                // finds it preparing, so it is reset first.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioUrl);
                // prepareAsync returns at once, and the listeners below receive the prepared and
                // completion events later.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> setPlayingStatus());
                // When the audio ends, the player resets and the button returns to its play state.
                mediaPlayer.setOnCompletionListener(mp -> setStoppedStatus());
            } catch (IOException e) {
                SuperToast.toast("配音播放失败");
                e.printStackTrace();
            }
        }
    }

    private void saveVideoHandler() {
        // The loading view stays up until either callback hides it.
        showLoading();
        HttpUtils.post(
                "/audio/audioToVideo",
                new HttpParams().put("audioUrl", audioUrl),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject res) {
                        hideLoading();
                        // The response must contain data.videoUrl, and it is stored before the
                        // download so a permission retry uses the same URL.
                        videoUrl = res.getJSONObject("data").getString("videoUrl");
                        downloadVideoHandler(videoUrl, binding.btnSaveVideo, binding.progressBar);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the error is only logged, and no download starts.
                        hideLoading();
                        Log.e("配音生成异常", e.getMessage());
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is made again in initViews, so it is released together with the view. Audio
        // still being prepared is dropped with it.
        mediaPlayer.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Once the write permission is granted, the download runs again with the stored video URL.
        if (requestCode == MyConstant.CODE_FOR_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadVideoHandler(videoUrl, binding.btnSaveVideo, binding.progressBar);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
