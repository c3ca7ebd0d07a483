package com.gardatra.watermark.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.RandomUtil;

import com.bumptech.glide.Glide;
import com.gardatra.watermark.core.webview.AgentWebActivity;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;

/**
 * Helpers shared by the pages.
 */
public final class Utils {
    private static final String PROTOCOL_URL = "https://portal.example/protocol";
    private static final String PRIVACY_URL = "https://portal.example/privacy";

    private Utils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) DensityUtil.dip2px(context, dp);
    }

    /**
     * Opens the url in the in-app web page.
     */
    public static void goWeb(Context context, String url) {
        AgentWebActivity.goWeb(context, url);
    }

    public static void gotoProtocol(Context context) {
        goWeb(context, PROTOCOL_URL);
    }

    public static void gotoPrivacy(Context context) {
        goWeb(context, PRIVACY_URL);
    }

    /**
     * Asks the user to agree to the user agreement and privacy policy; agreeing calls the listener.
     */
    public static void showPrivacyDialog(Context context, DialogInterface.OnClickListener onAgree) {
        DialogLoader.getInstance().showConfirmDialog(context, "用户协议和隐私政策",
                "请您阅读并同意《用户协议》和《隐私政策》后再登录", "同意", onAgree, "不同意", null);
    }

    /**
     * A price in fen as yuan, e.g. 990 gives "￥9.90".
     */
    public static String formatPrice(int fen) {
        return String.format(Locale.CHINA, "￥%.2f", fen / 100.0);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on; e.g. 95 gives "01:35".
     */
    public static String formatDuration(long seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The file's size for reading, e.g. "12.3 MB".
     */
    public static String getFileSize(File file) {
        return FileUtil.readableFileSize(file);
    }

    /**
     * The file's MD5 as 32 lowercase hex digits.
     */
    @SuppressWarnings("deprecation")
    public static String getFileMD5(File file) {
        try {
            return Files.asByteSource(file).hash(Hashing.md5()).toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Copies the video into the album folder with a few random bytes appended, so that the copy
     * plays the same but has another MD5.
     */
    public static File changeMd5(File origin) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + File.separator + "Camera");
        dir.mkdirs();
        File result = new File(dir, RandomUtil.randomString(32) + ".mp4");
        FileUtil.copyFile(origin, result);
        byte[] tail = RandomUtil.randomBytes(8);
        FileUtil.writeBytes(tail, result, 0, tail.length, true);
        return result;
    }

    /**
     * Picks one image from the gallery.
     */
    public static PictureSelectionModel getPictureSelector(Fragment fragment) {
        return PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false);
    }

    /**
     * Picks one video from the gallery; isCamera adds the entry that records a new one.
     */
    public static PictureSelectionModel getVideoSelector(Fragment fragment, boolean isCamera) {
        return PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(isCamera);
    }

    /**
     * Loads the picker's thumbnails and previews with Glide.
     */
    private static final class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
