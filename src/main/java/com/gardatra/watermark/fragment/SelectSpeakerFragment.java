/*
 * Lets the user pick a voice from the server's list, grouped by scene, and hear a sample of each
 * one. getSpeakers fetches the groups and flattens each into a header item followed by its voice
 * items. It then hands the list to the linkage view with configs for both columns. Tapping a voice
 * posts its info on the default EventBus and closes the page. A play tap previews the voice
 * through one shared MediaPlayer, and lastImageView tracks which icon currently shows stop.
 */
package com.gardatra.watermark.fragment;

import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.gardatra.watermark.R;
import com.gardatra.watermark.bean.SpeakerGroupedItem;
import com.gardatra.watermark.bean.SpeakerPrimaryAdapterConfig;
import com.gardatra.watermark.bean.SpeakerSecondAdapterConfig;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentSelectSpeakerBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.SuperToast;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Page(name = "选择声音")
public class SelectSpeakerFragment extends BaseFragment<FragmentSelectSpeakerBinding> {

    /**
     * Shared by every row's preview, so only one sample plays at a time.
     */
    private MediaPlayer mediaPlayer;

    private Drawable iconPlay;
    private Drawable iconStop;

    /**
     * The icon of the row whose sample was last started, reset to the play icon when another
     * sample starts or the page pauses.
     */
    private ImageView lastImageView;

    @Override
    protected void initViews() {
        super.initViews();
        getSpeakers();
        mediaPlayer = new MediaPlayer();
        iconPlay = getResources().getDrawable(R.drawable.ic_play_black);
        iconStop = getResources().getDrawable(R.drawable.ic_stop_black);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onPause() {
        if (mediaPlayer.isPlaying()) {
            // Leaving the page stops any preview that is playing, and its icon is put back.
            mediaPlayer.reset();
            // lastImageView is set before any sample can start, so it is set whenever the player
            // is playing.
            lastImageView.setImageDrawable(iconPlay);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is made again in initViews, so it is released together with the view.
        mediaPlayer.release();
    }

    private void getSpeakers() {
        HttpUtils.get("/audio/getVoices", new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject res) {
                JSONArray categories = res.getJSONArray("data");
                // The list is flat, with each scene header followed by its voices, so a scene with
                // 2 voices adds 3 entries.
                List<BaseGroupedItem<SpeakerGroupedItem.ItemInfo>> data = new ArrayList<>();
                // Each element of the array is cast to JSONObject, so an element of another type
                // throws ClassCastException.
                for (JSONObject category : (Iterable<JSONObject>) (Iterable) categories) {
                    // The true flag marks this entry as the scene header.
                    data.add(new SpeakerGroupedItem(true, category.getString("scene")));
                    JSONArray children = category.getJSONArray("children");
                    for (JSONObject child : (Iterable<JSONObject>) (Iterable) children) {
                        // The label joins speakerName and speechType with a hyphen, for example
                        // "A" and "B" give "A-B".
                        data.add(new SpeakerGroupedItem(new SpeakerGroupedItem.ItemInfo(
                                category.getString("scene"),
                                child.getString("channel"),
                                child.getString("speakerId"),
                                child.getString("speakerName") + "-" + child.getString("speechType"),
                                child.getString("audioUrl")
                        )));
                    }
                }
                binding.linkage.init(
                        data,
                        new SpeakerPrimaryAdapterConfig((holder, view, title) -> {}),
                        new SpeakerSecondAdapterConfig(new SpeakerSecondAdapterConfig.OnSecondaryItemClickListener() {
                            @Override
                            public void onSecondaryItemClick(LinkageSecondaryViewHolder holder, ViewGroup parent, BaseGroupedItem<SpeakerGroupedItem.ItemInfo> item) {
                                // The chosen voice's info goes to any subscriber of the default
                                // bus before the page pops.
                                EventBus.getDefault().post(item.info);
                                popToBack();
                            }

                            @Override
                            public void onPlayClick(View clickView, BaseGroupedItem<SpeakerGroupedItem.ItemInfo> item) {
                                try {
                                    ImageView imageView = (ImageView) clickView;
                                    // A sample that is playing is stopped and its icon restored
                                    // first, and if the same item was tapped, playback is not
                                    // started again.
                                    if (mediaPlayer.isPlaying()) {
                                        mediaPlayer.reset();
                                        lastImageView.setImageDrawable(iconPlay);
                                        // tapping the playing item again only stops it
                                        if (lastImageView == imageView) {
                                            return;
                                        }
                                    }
                                    lastImageView = imageView;
                                    // A sample still being prepared is dropped as well. The stream
                                    // type has to be set before preparation, while the player is
                                    // idle after a reset.
                                    mediaPlayer.reset();
                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    mediaPlayer.setDataSource(item.info.getAudioUrl());
                                    mediaPlayer.prepareAsync();
                                    // The icon switches to stop only once the sample is prepared
                                    // and starts.
                                    mediaPlayer.setOnPreparedListener(mp -> {
                                        mediaPlayer.start();
                                        imageView.setImageDrawable(iconStop);
                                    });
                                    // When the sample ends, the player resets and that row's icon
                                    // returns to play.
                                    mediaPlayer.setOnCompletionListener(mp -> {
                                        mediaPlayer.reset();
                                        imageView.setImageDrawable(iconPlay);
                                    });
                                } catch (IOException e) {
                                    Log.e("声音播放失败", e.getMessage());
                                    SuperToast.toast("声音播放失败");
                                }
                            }
                        })
                );
            }

            @Override
            public void onError(ApiException e) {
                // If the list cannot be loaded, the linkage view is not set up and only a toast
                // and a log entry follow.
                Log.e("声音获取失败", e.getMessage());
                SuperToast.toast("声音获取失败");
            }
        });
    }
}
