/*
 * Previews a video from a URL with ExoPlayer and offers to copy the URL or download the video. The
 * URL is stored in the arguments by the one-argument constructor and read back in initViews, so
 * both constructors lead to the same setup. The player is built in initViews, stopped in onPause
 * when playing, and released in onDestroyView. onRequestPermissionsResult runs the download again
 * once write permission is granted.
 */
package com.gardatra.watermark.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.gardatra.watermark.bean.MyConstant;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.databinding.FragmentSaveVideoBinding;
import com.gardatra.watermark.view.TitleBar;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "视频去水印")
public class SaveVideoFragment extends BaseFragment<FragmentSaveVideoBinding> {

    private ExoPlayer mPlayer;
    private String videoUrl;

    /**
     * Only this constructor sets videoUrl, which initViews hands to MediaItem.fromUri. It goes into
     * the arguments too, which a page that the system rebuilds with the no-arg constructor keeps.
     */
    public SaveVideoFragment(String videoUrl) {
        this.videoUrl = videoUrl;
        Bundle args = new Bundle();
        args.putString("videoUrl", videoUrl);
        setArguments(args);
    }

    public SaveVideoFragment() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Always read from the arguments, which also covers a page rebuilt through the no-argument
        // constructor.
        videoUrl = getArguments().getString("videoUrl");
        mPlayer = new ExoPlayer.Builder(getContext()).build();
        mPlayer.setMediaItem(MediaItem.fromUri(videoUrl));
        binding.playerView.setPlayer(mPlayer);
        // With a single media item, the rewind, fast-forward, previous and next buttons are
        // hidden.
        binding.playerView.setShowRewindButton(false);
        binding.playerView.setShowFastForwardButton(false);
        binding.playerView.setShowPreviousButton(false);
        binding.playerView.setShowNextButton(false);
        // prepare loads the media, but playback starts only when the user uses the player
        // controls.
        mPlayer.prepare();
        binding.btnCopyUrl.setOnClickListener(v -> copyHandler(videoUrl));
        binding.btnSaveVideo.setOnClickListener(v -> downloadVideoHandler(videoUrl, binding.btnSaveVideo, binding.progressBar));
    }

    @Override
    public void onPause() {
        if (mPlayer.isPlaying()) {
            // stop is called only while playing.
            mPlayer.stop();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MyConstant.CODE_FOR_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadVideoHandler(videoUrl, binding.btnSaveVideo, binding.progressBar);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view because initViews builds a new player each time.
        mPlayer.release();
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }
}
