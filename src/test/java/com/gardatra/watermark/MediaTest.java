/*
 * Robolectric tests that drive the home tab's picture and video tools end to end against the
 * Harness server, with native graphics so the generated pictures hold real pixels. A test signs in
 * a user whose server record a setup lambda can change first, taps a tool, and confirms the
 * storage explanation when permission was not granted. It then feeds the picker's result intent
 * back to the activity that started the picker and checks the page, dialog or toast the app shows.
 * Videos are 2048 zero bytes whose duration and size are declared to ShadowMediaMetadataRetriever,
 * so the picker's MediaUtils reads them like real clips.
 */
package com.gardatra.watermark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.activity.MainActivity;
import com.gardatra.watermark.fragment.ChangeMD5Fragment;
import com.gardatra.watermark.fragment.ExtractTextFragment;
import com.gardatra.watermark.fragment.LargeImageFragment;
import com.gardatra.watermark.fragment.TextCheckFragment;
import com.gardatra.watermark.fragment.WatermarkFragment;
import com.gardatra.watermark.utils.ClipUtil;
import com.google.android.exoplayer2.ui.PlayerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.MediaUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** The home tab's picture and video tools: OCR, a video's copy, MD5, large picture, banned words. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {
    /**
     * Fill of every generated PNG; the large-picture test reads it back from the saved, doubled
     * picture to check the pixels survived the scaling.
     */
    private static final int COLOR = Color.rgb(200, 60, 20);
    /**
     * Activity signed in by home; tests hand it to pick because the home tab's tools receive the
     * picker result through it.
     */
    private MainActivity main;
    /**
     * The server's own record of the signed-in user: tests change it mid-test, such as setting
     * amount to 5, and expect the app's next request to see the change, then read the balance
     * charged back from it.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        Harness.server();
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        // the picker ignores an open within 800 ms of the last (a static of the library, kept
        // between the tests of one JVM): each test is a new user's first open
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is a private static, so access is opened and null is passed as the target;
        // zero puts the last open far in the past.
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, 0);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in with the server's user changed by setup; answers the home tab's view. */
    private View home(String code, Consumer<JSONObject> setup) throws Exception {
        // The code names a known user; its openId fetches the server record, and setup edits it
        // before sign-in so the app's first fetch already sees the changed values.
        user = Harness.server().getUser(Harness.knownUser(code).getString("openId"));
        setup.accept(user);
        main = Harness.startSignedIn(code);
        // requireView throws if the tab's fragment has no view yet, so a test fails at once
        // instead of on a null view.
        return Harness.page(main, WatermarkFragment.class).requireView();
    }

    /** Presses the button, then answers the page the app opens in a new activity. */
    private static <T extends Fragment> T open(View button, Class<T> page) throws Exception {
        // Callers pass null when the pick itself leads to the new activity, as the OCR and video
        // copy tools do.
        if (button != null) button.performClick();
        // Polls until an activity start is queued; Harness.follow then gives the started activity
        // and page finds the fragment of the wanted type in it.
        Harness.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return Harness.page((FragmentActivity) Harness.follow(), page);
    }

    /** A PNG drawn with android's Bitmap. */
    private static File png(String name, int width, int height) throws Exception {
        // ARGB_8888 filled with one colour; PNG is lossless, so a pixel read back from the file
        // equals COLOR, and the quality 100 has no effect on PNG.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(COLOR);
        // Writing to an existing name replaces it, which the refused-picture test uses to turn an
        // unreadable file into a real picture under the same path.
        try (FileOutputStream out = new FileOutputStream(new File(app().getFilesDir(), name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new File(app().getFilesDir(), name);
    }

    /** A 2 KB video file; the device's retriever declares its duration (ms), width and height. */
    private static File video(String name, long... facts) throws Exception {
        // Zero bytes are enough: nothing decodes the file, only its path and length matter.
        File file = new File(app().getFilesDir(), name);
        Files.write(file.toPath(), new byte[2048]);
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT};
        // facts must hold at least three values in order duration ms, width, height;
        // video("clip.mp4", 65400, 720, 1280) declares "65400", "720" and "1280" for that absolute
        // path only.
        for (int i = 0; i < 3; i++) {
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), keys[i], String.valueOf(facts[i]));
        }
        return file;
    }

    /** The file as the picker hands it back; a video's facts read by the picker's MediaUtils. */
    private static LocalMedia media(File file, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        // Only video types get duration and size, read back through the shadowed retriever;
        // pictures keep LocalMedia's defaults.
        if (mimeType.startsWith("video")) {
            MediaExtraInfo info = MediaUtils.getVideoSize(app(), file.getAbsolutePath());
            media.setDuration(info.getDuration());
            media.setWidth(info.getWidth());
            media.setHeight(info.getHeight());
        }
        return media;
    }

    private static Intent result(LocalMedia media) {
        // The picker's result format: a list of the chosen media put into an Intent.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /** Confirms the storage explanation (when asked) that opens the picker; the user picks media. */
    private static void pick(Activity activity, boolean explained, LocalMedia media) {
        // explained is true when storage was not granted beforehand; the picker must not start
        // until the dialog's positive button is pressed and the main looper has run the work it
        // posts.
        if (explained) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(message(dialog).contains("需要申请存储访问权限"));
            assertNull(shadowOf(app()).peekNextStartedActivity());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity removes the picker from the queue, so open's later peek sees only
        // the page the app starts after the pick.
        Intent picker = shadowOf(app()).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Delivers RESULT_OK with the media to the given activity, as if the user had chosen it in
        // the picker.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result(media));
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the TextView AlertDialog uses for its message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private static int visibility(Fragment page, int id) {
        return page.requireView().findViewById(id).getVisibility();
    }

    /** Whether SuperToast showed the text. */
    private static boolean toasted(String text) {
        // Only toasts with a custom view holding R.id.content count; contentEquals compares the
        // CharSequence text without converting it.
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            View view = toast.getView();
            if (view != null && text.contentEquals(((TextView) view.findViewById(R.id.content)).getText())) return true;
        }
        return false;
    }

    private static String md5(File file) throws Exception {
        // Sign 1 keeps the digest positive; %032x pads leading zeros, so a digest starting with a
        // zero byte still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))));
    }

    private static File[] album() {
        // listFiles gives null while the folder does not exist; an empty array lets album().length
        // be 0 before any save.
        File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void ocrExplainsStorageFirstThenSendsThePictureAndShowsItsLines() throws Exception {
        // No permission is granted here, so the storage explanation comes before the picker.
        View home = home("media-ocr", u -> {});
        File png = png("note.png", 40, 20);
        home.findViewById(R.id.btnOcr).performClick();
        pick(main, true, media(png, "image/png"));
        ExtractTextFragment page = open(null, ExtractTextFragment.class);
        assertEquals("图片：note.png\r\n尺寸：40x20\r\n大小：" + png.length() + "字节", text(page, R.id.textView));
    }

    @Test
    public void ocrToastsAPictureTheServerCannotReadAndAFailedUpload() throws Exception {
        // Granted before sign-in, so the OCR button opens the picker with no explanation and pick
        // gets false.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View home = home("media-ocr-fail", u -> {});
        File notPicture = new File(app().getFilesDir(), "notes.png");
        Files.write(notPicture.toPath(), "不是图片".getBytes("UTF-8"));
        home.findViewById(R.id.btnOcr).performClick();
        pick(main, false, media(notPicture, "image/png"));
        Harness.waitFor(() -> toasted("无法识别的图片"));

        // With the file deleted, the result sent with request code 103 straight to the tab points
        // at nothing, and the upload fails.
        notPicture.delete();
        Harness.page(main, WatermarkFragment.class).onActivityResult(103, Activity.RESULT_OK, result(media(notPicture, "image/png")));
        Harness.waitFor(() -> toasted("图片文字识别失败"));
    }

    @Test
    public void aPictureTheServerRefusedIsSentAgainAfterTheRewardVideo() throws Exception {
        // The user gets an awardAdId and a videoAdTimes of 3; with them the refusal comes as a
        // dialog instead of only a toast.
        View home = home("media-ocr-ad", u -> u.fluentPut("awardAdId", "award-1").put("videoAdTimes", 3));
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(app().getFilesDir(), "later.png");
        Files.write(picture.toPath(), "还不是图片".getBytes("UTF-8"));
        home.findViewById(R.id.btnOcr).performClick();
        pick(main, false, media(picture, "image/png"));
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("无法识别的图片", message(refused));

        // the picture is readable by the time the video ends
        png("later.png", 12, 8);
        ExtractTextFragment page = open(refused.getButton(DialogInterface.BUTTON_POSITIVE), ExtractTextFragment.class);
        assertEquals("图片：later.png\r\n尺寸：12x8\r\n大小：" + picture.length() + "字节", text(page, R.id.textView));
    }

    @Test
    public void aVideoCopyIsPricedByItsSecondsThenUploadedAndCharged() throws Exception {
        View home = home("media-video", u -> {});
        home.findViewById(R.id.btnExtractVideoText).performClick();
        pick(main, true, media(video("clip.mp4", 65400, 720, 1280), "video/mp4"));
        ExtractTextFragment page = open(null, ExtractTextFragment.class);
        // 65 s: two started minutes, two coins
        assertEquals("视频：clip.mp4\n时长：65秒\n大小：2048字节", text(page, R.id.textView));
        // Eight coins are left once the two-coin price is charged.
        assertEquals(8, user.getIntValue("amount"));
    }

    @Test
    public void aVideoDearerThanTheCoinsIsRefusedAndTheRewardVideoRepeatsTheUpload() throws Exception {
        // 61000 ms is 61 s, two started minutes and so two coins, more than the single coin left:
        // the upload is refused and nothing is started.
        View home = home("media-video-short", u -> u.fluentPut("amount", 1).fluentPut("awardAdId", "award-1").put("videoAdTimes", 3));
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.btnExtractVideoText).performClick();
        pick(main, false, media(video("long.mp4", 61000, 640, 360), "video/mp4"));
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("金币不足，本次提取需要2金币", message(refused));
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // coins come in meanwhile; after the video the upload is made again and charged
        user.put("amount", 5);
        ExtractTextFragment page = open(refused.getButton(DialogInterface.BUTTON_POSITIVE), ExtractTextFragment.class);
        assertEquals("视频：long.mp4\n时长：61秒\n大小：2048字节", text(page, R.id.textView));
        // 5 coins less the price of 2 leaves 3.
        assertEquals(3, user.getIntValue("amount"));
    }

    @Test
    public void changeMd5CopiesThePickedVideoShowsItsFactsPlaysItAndScansTheCopy() throws Exception {
        // The MD5 page is opened first; its select button starts the picker from the page's own
        // activity, which is why pick gets page.requireActivity().
        ChangeMD5Fragment page = open(home("media-md5", u -> {}).findViewById(R.id.btnChangeMD5), ChangeMD5Fragment.class);
        File clip = video("holiday.mp4", 95400, 1920, 1080);
        page.requireView().findViewById(R.id.btnSelectVideo).performClick();
        pick(page.requireActivity(), true, media(clip, "video/mp4"));
        // the hashes and the copy are not made on the main thread: the result comes after the pick
        assertEquals(View.GONE, visibility(page, R.id.resultBox));
        Harness.waitFor(() -> visibility(page, R.id.resultBox) == View.VISIBLE);

        // 95400 ms is 95 s, shown as 01:35; 2048 bytes show as 2 KB.
        assertEquals("01:35", text(page, R.id.tvVideoDuration));
        assertEquals("2 KB", text(page, R.id.tvVideoSize));
        assertEquals("1920 x 1080", text(page, R.id.tvVideoResolution));
        // The only file saved under DCIM/Camera is the copy.
        File copy = album()[0];
        assertEquals(md5(clip), text(page, R.id.tvOriginMd5));
        assertEquals(md5(copy), text(page, R.id.tvResultMd5));
        // The hashes must differ while the copy's first 2048 bytes, zero-padded by copyOf if
        // shorter, equal the original's.
        assertNotEquals(md5(clip), md5(copy));
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Arrays.copyOf(Files.readAllBytes(copy.toPath()), 2048));
        PlayerView player = page.requireView().findViewById(R.id.playerView);
        // The player is given the picked file's path, not the copy's.
        assertEquals(clip.getAbsolutePath(), player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());

        page.requireView().findViewById(R.id.btnSaveVideo).performClick();
        // Saving hands the copy's path to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));
        assertTrue(toasted("视频已保存至相册"));
    }

    @Test
    public void largeImageSendsThePictureShowsTheDoubleAndSavesItOnceStorageIsGranted() throws Exception {
        LargeImageFragment page = open(home("media-large", u -> {}).findViewById(R.id.btnLargeImage), LargeImageFragment.class);
        Activity activity = page.requireActivity();
        page.requireView().findViewById(R.id.btnSelectPicture).performClick();
        pick(activity, true, media(png("small.png", 30, 16), "image/png"));
        Harness.waitFor(() -> toasted("生成高清图片成功"));
        Harness.waitFor(() -> ((ImageView) page.requireView().findViewById(R.id.largeImage)).getDrawable() != null);

        page.requireView().findViewById(R.id.btnSaveImage).performClick();
        // Without write permission nothing is saved; the last permission request is then answered
        // as granted through onRequestPermissionsResult.
        assertEquals(0, album().length);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Harness.waitFor(() -> toasted("图片已保存至相册"));
        BufferedImage saved = ImageIO.read(album()[0]);
        // 30x16 doubled gives 60x32, and the pixel at (30, 16) still has COLOR.
        assertEquals(60, saved.getWidth());
        assertEquals(32, saved.getHeight());
        assertEquals(COLOR, saved.getRGB(30, 16));
    }

    @Test
    public void textCheckWantsTextThenShowsTheOkPanelOrTheBannedWordsFound() throws Exception {
        TextCheckFragment page = open(home("media-check", u -> {}).findViewById(R.id.btnTextCheck), TextCheckFragment.class);
        View check = page.requireView().findViewById(R.id.btnTextCheck);
        // Checking with no text only toasts; no request is made.
        check.performClick();
        assertTrue(toasted("请先粘贴文案"));

        ClipUtil.setClipboardData(app(), "本店商品全网最低，效果第一！");
        page.requireView().findViewById(R.id.btnPaste).performClick();
        assertEquals("本店商品全网最低，效果第一！", text(page, R.id.editText));
        // Once text is pasted, the paste button turns into a clear button.
        assertEquals("清空文案", text(page, R.id.btnPaste));
        check.performClick();
        Harness.waitFor(() -> visibility(page, R.id.textCheckError) == View.VISIBLE);
        // The banned words found are shown joined by "、".
        assertEquals("第一、全网最低", text(page, R.id.textError));

        ((EditText) page.requireView().findViewById(R.id.editText)).setText("今天天气不错，适合散步。");
        // The copy button puts the edited text on the clipboard.
        page.requireView().findViewById(R.id.btnCopyText).performClick();
        assertEquals("今天天气不错，适合散步。", ClipUtil.getClipboardData(app()));
        check.performClick();
        Harness.waitFor(() -> visibility(page, R.id.textCheckOk) == View.VISIBLE);
        // The error panel from the earlier check is hidden when the text passes.
        assertEquals(View.GONE, visibility(page, R.id.textCheckError));
    }
}
