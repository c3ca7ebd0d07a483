/*
 * Lets the user pick a video, has Utils.changeMd5 produce a new file from it, and shows the MD5 of
 * both files. selectVideo opens the picker, first showing an explanation dialog when storage
 * permission is missing. onActivityResult takes the first pick and passes it to changeMd5, which
 * loads it into the player, fills in its details and builds the new file on a background thread.
 * saveFileHandler then passes that file to RefreshUtil.scanFile. The player lives from initViews
 * until onDestroyView.
 */
package com.gardatra.watermark.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.gardatra.watermark.bean.MyConstant;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.databinding.FragmentChangeMd5Binding;
import com.gardatra.watermark.utils.RefreshUtil;
import com.gardatra.watermark.utils.SuperToast;
import com.gardatra.watermark.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.File;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Page(name = "修改MD5")
public class ChangeMD5Fragment extends BaseFragment<FragmentChangeMd5Binding> {

    private ExoPlayer mPlayer;

    private List<LocalMedia> mSelectList;
    /**
     * Set on the background thread in changeMd5 and read by saveFileHandler, so saving needs a
     * completed changeMd5 first; until then it is null.
     */
    private File resultFile;

    @Override
    protected void initViews() {
        super.initViews();

        mPlayer = new ExoPlayer.Builder(this.getContext()).build();
        binding.playerView.setPlayer(mPlayer);

        binding.playerView.setShowRewindButton(false);
        binding.playerView.setShowFastForwardButton(false);
        binding.playerView.setShowPreviousButton(false);
        binding.playerView.setShowNextButton(false);

        // Prepared here with no media; changeMd5 sets the item on it later.
        mPlayer.prepare();

        binding.tvResultMd5.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initListeners() {
        binding.btnSelectVideo.setOnClickListener(v -> selectVideo());

        binding.btnReSelectVideo.setOnClickListener(v -> selectVideo());

        binding.btnSaveVideo.setOnClickListener(v -> saveFileHandler());
    }

    /**
     * 修改MD5
     *
     * @param localMedia 视频
     */
    private void changeMd5(LocalMedia localMedia) {
        mPlayer.setMediaItem(MediaItem.fromUri(localMedia.getPath()));

        // The picker's duration is divided by 1000 before formatting, so 125000 becomes 125.
        long duration = localMedia.getDuration() / 1000;
        File originFile = new File(localMedia.getPath());

        binding.tvVideoDuration.setText(Utils.formatDuration(duration));
        binding.tvVideoSize.setText(Utils.getFileSize(originFile));
        binding.tvVideoResolution.setText(localMedia.getWidth() + " x " + localMedia.getHeight());
        // The hashes and the copy read and write the whole video, so they run off the main thread
        // and the result is shown back on it.
        Observable.fromCallable(() -> {
                    String originMd5 = Utils.getFileMD5(originFile);
                    resultFile = Utils.changeMd5(originFile);
                    // Index 0 holds the source file's hash and index 1 the new file's, the order
                    // in which the subscriber reads them.
                    return new String[]{originMd5, Utils.getFileMD5(resultFile)};
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(md5 -> {
                    binding.tvOriginMd5.setText(md5[0]);
                    binding.tvResultMd5.setText(md5[1]);

                    // Swaps the pick prompt for the result panel only after both hashes are on
                    // screen.
                    binding.selectVideoBox.setVisibility(View.GONE);
                    binding.resultBox.setVisibility(View.VISIBLE);

                    SuperToast.toast("视频MD5修改成功");
                });
    }

    private void saveFileHandler() {
        RefreshUtil.scanFile(this.getContext(), resultFile.getAbsolutePath());
        SuperToast.toast("视频已保存至相册");
    }

    private void selectVideo() {
        // Clearing the list makes the picker open with nothing preselected.
        mSelectList = Collections.emptyList();
        if (ContextCompat.checkSelfPermission(this.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without storage permission, an explanation dialog comes first. Its confirm button
            // opens the same picker as the else branch, and cancel only closes the dialog.
            DialogLoader.getInstance().showConfirmDialog(this.getContext(),
                    "权限申请",
                    "修改MD5功能需要申请存储访问权限，用于修改选中视频的MD5值",
                    "确定",
                    (dialog, which) -> {
                        dialog.dismiss();
                        Utils.getVideoSelector(this, false)
                                .selectionMedia(mSelectList)
                                .forResult(MyConstant.SELECT_VIDEO);
                    },
                    "取消",
                    (dialog, which) -> dialog.dismiss()
            );
        } else {
            Utils.getVideoSelector(this, false)
                    .selectionMedia(mSelectList)
                    .forResult(MyConstant.SELECT_VIDEO);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "requestCode:" + requestCode + " " + "resultCode:" + resultCode);

        // requestCode is only logged, so any successful result is read as the picker's selection,
        // and its first item is used.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        mSelectList = PictureSelector.obtainMultipleResult(data);
        LocalMedia video = mSelectList.get(0);
        changeMd5(video);
    }

    @Override
    public void onPause() {
        // Playback is stopped rather than paused whenever the page pauses, so it does not keep
        // playing in the background.
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player built in initViews once the view is gone.
        mPlayer.release();
    }
}
