package com.gardatra.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.activity.MainActivity;
import com.gardatra.watermark.fragment.AudioLogFragment;
import com.gardatra.watermark.fragment.AudioLogsFragment;
import com.gardatra.watermark.fragment.SaveAudioFragment;
import com.gardatra.watermark.fragment.SelectSpeakerFragment;
import com.gardatra.watermark.fragment.TextToAudioFragment;
import com.gardatra.watermark.utils.ClipUtil;
import com.gardatra.watermark.utils.DateUtil;
import com.gardatra.watermark.utils.TokenUtils;
import com.kunminx.linkage.LinkageRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xuexiang.xpage.core.PageOption;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The dubbing tab: voices, speed, try, dubbing and its save page, history, the page's own controls. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /** The media the app played, in order: each is declared to the player with its WAV's length. */
    private final List<String> played = new ArrayList<>();
    /** How long the player takes to prepare what is set next (ms). */
    private int preparing;
    /**
     * Set by audioTab and used as the context for the clipboard in the paste test, so audioTab
     * must run first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server is created once per run and reused, so its users and logs carry over between
        // tests; each test signs in with its own WeChat code.
        Harness.server();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The provider gets the data source object, not a string, so the URL is read from its
            // dataSource field.
            String url = ReflectionHelpers.getField(source, "dataSource");
            played.add(url);
            // MediaInfo takes the duration and then the preparation delay, so a prepare started
            // now completes preparing ms of looper time later.
            return new ShadowMediaPlayer.MediaInfo(wavMillis(url), preparing);
        });
    }

    @Test
    public void aVoiceChosenFromTheServerListIsShownKeptAndSent() throws Exception {
        TextToAudioFragment tab = audioTab("audio-voice");
        // Before any choice the tab shows 艾飞-激昂解说 as the voice.
        assertEquals("艾飞-激昂解说", right(tab, R.id.menuSelectSpeaker));
        click(tab, R.id.menuSelectSpeaker);
        FragmentActivity page = (FragmentActivity) Harness.follow();
        LinkageRecyclerView linkage = view(Harness.page(page, SelectSpeakerFragment.class), R.id.linkage);
        // Child 1 of the linkage view is the voice list; child 0 is the group list, which holds 3
        // groups.
        RecyclerView voices = (RecyclerView) linkage.getChildAt(1);
        // Voice rows appear only after the server's answer and a layout pass, so the clock has to
        // move.
        settle(() -> row(voices, R.id.tvSpeakerName, "知小白-普通话女声") != null);
        assertEquals(3, ((RecyclerView) linkage.getChildAt(0)).getAdapter().getItemCount());
        View row = row(voices, R.id.tvSpeakerName, "知小白-普通话女声");
        asOnADevice(Harness.page(page, SelectSpeakerFragment.class));
        ImageView play = row.findViewById(R.id.ivPlay);

        // First tap plays the sample (played[0]); the second tap stops it and the icon goes back
        // to play.
        play.performClick();
        Harness.waitFor(() -> icon(play) == R.drawable.ic_stop_black);
        assertTrue(played.get(0).endsWith("/voice-aliyun-zhixiaobai.wav"));
        play.performClick();
        assertEquals(R.drawable.ic_play_black, icon(play));
        // another voice tapped while this one is still being prepared: that one plays
        ImageView other = row(voices, R.id.tvSpeakerName, "艾飞-激昂解说").findViewById(R.id.ivPlay);
        // play is tapped again (played[1]) and other is tapped while it is still preparing
        // (played[2]); only other ends on the stop icon.
        play.performClick();
        other.performClick();
        Harness.waitFor(() -> icon(other) == R.drawable.ic_stop_black);
        assertEquals(R.drawable.ic_play_black, icon(play));
        assertTrue(played.get(2).endsWith("/voice-aliyun-aifei.wav"));

        // Tapping the row itself picks the voice and closes the picker page.
        row.performClick();
        assertTrue(page.isFinishing());
        assertEquals("知小白-普通话女声", right(tab, R.id.menuSelectSpeaker));
        // a new start shows the kept voice, and the server knows the voice it sends
        tab = audioTab(null);
        assertEquals("知小白-普通话女声", right(tab, R.id.menuSelectSpeaker));
        input(tab, "换一个声音来试听这段文案");
        click(tab, R.id.btnTrySpeaker);
        // A fourth played media means the try request sent with the stored voice returned audio.
        Harness.waitFor(() -> played.size() == 4);
    }

    @Test
    public void thePickedSpeedIsShownAndSentAsItsIndex() throws Exception {
        TextToAudioFragment tab = audioTab("audio-speed");
        assertEquals("正常语速", right(tab, R.id.menuSelectSpeed));
        click(tab, R.id.menuSelectSpeed);
        ListView rates = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The speed dialog lists 11 speeds, and position 5 is the normal one that is checked at
        // first.
        assertEquals(11, rates.getAdapter().getCount());
        assertEquals(5, rates.getCheckedItemPosition());
        rates.performItemClick(null, 7, 7);
        // Picking position 7 shows 1.2倍慢速, and reopening the dialog checks 7 again.
        assertEquals("1.2倍慢速", right(tab, R.id.menuSelectSpeed));
        click(tab, R.id.menuSelectSpeed);
        assertEquals(7, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());

        // 12 characters at 1.2 times the normal 250 ms a character
        input(tab, "十二个字的文案用来试语速");
        click(tab, R.id.btnTrySpeaker);
        Harness.waitFor(() -> !played.isEmpty());
        // 2500 ms is 12 × 250 ms = 3000 ms divided by 1.2.
        assertEquals(2500, wavMillis(played.get(0)));
    }

    @Test
    public void tryingTheVoicePlaysUntilTappedOrEnded() throws Exception {
        TextToAudioFragment tab = audioTab("audio-try");
        asOnADevice(tab);
        click(tab, R.id.btnTrySpeaker);
        // With no text the try is refused by a toast; a 9-character text gets the 10-character
        // minimum toast.
        assertEquals("请先输入或粘贴原文案", toast());
        input(tab, "九个字的配音文案啊");
        click(tab, R.id.btnTrySpeaker);
        assertEquals("文案不得少于10个字符", toast());
        // No child page was opened for the refused tries.
        assertTrue(tab.getChildFragmentManager().getFragments().isEmpty());

        input(tab, "十个字的配音文案啊啊");
        click(tab, R.id.btnTrySpeaker);
        Harness.waitFor(() -> "停止试听".equals(text(tab, R.id.btnTrySpeaker)));
        // 10 characters at normal speed: 10 × 250 = 2500 ms.
        assertEquals(2500, wavMillis(played.get(0)));
        click(tab, R.id.btnTrySpeaker);
        assertEquals("试听配音", text(tab, R.id.btnTrySpeaker));
        click(tab, R.id.btnTrySpeaker);
        Harness.waitFor(() -> "停止试听".equals(text(tab, R.id.btnTrySpeaker)));
        // Moving the clock by the full 2500 ms lets the preview end, and the label returns by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("试听配音", text(tab, R.id.btnTrySpeaker));
        // tapped again while the preview is still being prepared: the new preview plays
        preparing = 500;
        click(tab, R.id.btnTrySpeaker);
        Harness.waitFor(() -> played.size() == 3);
        click(tab, R.id.btnTrySpeaker);
        Harness.waitFor(() -> played.size() == 4);
        // After 500 ms the second preview (played[3]) is prepared and playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("停止试听", text(tab, R.id.btnTrySpeaker));
        // After four previews the user's amount still reads 10.
        assertEquals(10, Harness.server().getUser(TokenUtils.getOpenId()).getIntValue("amount"));
    }

    @Test
    public void aDubbingOpensItsSavePageToPlayCopyAndSaveAsVideo() throws Exception {
        ShadowBuild.setBrand("OPPO");
        TextToAudioFragment tab = audioTab("audio-dub");
        input(tab, "这是一段用来生成配音的文案");
        click(tab, R.id.btnTextToAudio);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Harness.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("配音已完成", toast());
        // The 13-character dubbing leaves 9 coins.
        assertEquals(9, Harness.server().getUser(TokenUtils.getOpenId()).getIntValue("amount"));
        // The controller is kept so the save page can be paused, stopped and destroyed at the end.
        ActivityController<? extends Activity> savePage = Harness.followController();
        SaveAudioFragment save = Harness.page((FragmentActivity) savePage.get(), SaveAudioFragment.class);
        assertEquals("这是一段用来生成配音的文案", text(save, R.id.textView));
        asOnADevice(save);

        // a second tap while the audio is still being prepared prepares it again
        click(save, R.id.btnPlay);
        click(save, R.id.btnPlay);
        Harness.waitFor(() -> "停止".equals(text(save, R.id.btnPlay)));
        // 13 characters × 250 ms = 3250 ms.
        assertEquals(13 * 250, wavMillis(played.get(0)));
        click(save, R.id.btnPlay);
        assertEquals("播放", text(save, R.id.btnPlay));
        click(save, R.id.btnCopyLink);
        // Copy link puts the very URL that was played on the clipboard.
        assertEquals(played.get(0), ClipUtil.getClipboardData(app));
        assertEquals("链接具有时效性，请尽快保存", toast());

        // The storage permission is granted before the save tap.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(save, R.id.btnSaveVideo);
        Harness.waitFor(() -> "视频已保存至相册".equals(toast()));
        ProgressBar bar = view(save, R.id.progressBar);
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
        // The saved video is the only file in DCIM/Camera.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list().length);
        // leaving the page releases its player
        savePage.pause().stop().destroy();
        // After destroy, the page's player is in the END state, i.e. released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) ReflectionHelpers.getField(save, "mediaPlayer")).getState());
    }

    @Test
    public void dubbingsAreChargedByLengthAndRefusedWhenCoinsFallShort() throws Exception {
        TextToAudioFragment tab = audioTab("audio-coins");
        JSONObject user = Harness.server().getUser(TokenUtils.getOpenId());
        // 150 NUL characters replaced by 字 give a 150-character text.
        input(tab, new String(new char[150]).replace('\0', '字'));
        click(tab, R.id.btnTextToAudio);
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity consumes the intent, so the null check further down sees only
        // activities started afterwards.
        Harness.waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
        // 150 characters cost 2 coins, leaving 8.
        assertEquals(8, user.getIntValue("amount"));

        // The server's live user record is changed in place to leave 1 coin.
        user.put("amount", 1);
        click(tab, R.id.btnTrySpeaker);
        // A preview is refused with the same shortage toast as a dubbing.
        Harness.waitFor(() -> "金币不足，本次配音需要2金币".equals(toast()));
        // Clearing toasts keeps the next wait from passing on the previous, identical toast.
        ShadowToast.reset();
        click(tab, R.id.btnTextToAudio);
        Harness.waitFor(() -> "金币不足，本次配音需要2金币".equals(toast()));
        assertTrue(played.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, user.getIntValue("amount"));
        // Only the first dubbing was logged; the refused ones left no record and took no coins.
        assertEquals(1, Harness.server().getAudioLogs(user.getString("openId")).size());
    }

    @Test
    public void historyPagesByTwentyAndItsRowsCopyAndSave() throws Exception {
        TextToAudioFragment tab = audioTab("audio-history");
        // Records come newest first, so logs[0] is 第21条 and logs[1] is 第20条, whose expiry is set
        // just past.
        List<JSONObject> logs = dubbings(21);
        logs.get(1).put("expireTime", DateUtil.getNowTime() - 1);
        click(tab, R.id.tvHistory);
        FragmentActivity page = (FragmentActivity) Harness.follow();
        AudioLogsFragment history = Harness.page(page, AudioLogsFragment.class);
        RecyclerView list = view(history, R.id.recyclerView);
        SmartRefreshLayout refresh = view(history, R.id.refreshLayout);
        // The first page holds 20 rows, and the refresh state must be back to None before the next
        // request.
        settle(() -> list.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);

        // autoLoadMore returns true and loads the 21st row; once the end is reached it returns
        // false.
        assertTrue(refresh.autoLoadMore());
        settle(() -> list.getAdapter().getItemCount() == 21 && refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
        // scrolled to the end and pulled, back at the top: the row views that held the expired
        // record show others, and only the expired record has no save button
        list.scrollToPosition(20);
        settle(() -> row(list, R.id.audioText, "第1条配音文案") != null);
        assertTrue(refresh.autoRefresh());
        // A pull-refresh reloads only the first 20.
        settle(() -> list.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);
        list.scrollToPosition(0);
        settle(() -> row(list, R.id.audioText, "第21条配音文案") != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            View shown = list.getChildAt(i);
            // Only the row of 第20条, whose expiry is past, hides its save button.
            assertEquals(text(shown, R.id.audioText).equals("第20条配音文案") ? View.GONE : View.VISIBLE, shown.findViewById(R.id.saveAudio).getVisibility());
        }

        View newest = row(list, R.id.audioText, "第21条配音文案");
        assertEquals(logs.get(0).getString("createdAt"), text(newest, R.id.createTime));
        // 第21条配音文案 is 8 characters, shown as 8字.
        assertEquals("8字", text(newest, R.id.wordCount));
        // The textToAudio view of a row copies its text.
        newest.findViewById(R.id.textToAudio).performClick();
        assertEquals("第21条配音文案", ClipUtil.getClipboardData(page));
        assertEquals("复制成功", toast());
        row(list, R.id.audioText, "第19条配音文案").findViewById(R.id.saveAudio).performClick();
        // The save page for the tapped record opens inside the same history activity.
        settle(() -> "第19条配音文案".equals(text(Harness.page(page, SaveAudioFragment.class), R.id.textView)));

        // the older list, that nothing links to, shows the first page through AudioLogAdapter
        PageOption.to(AudioLogFragment.class).open(tab);
        ListView old = view(Harness.page((FragmentActivity) Harness.follow(), AudioLogFragment.class), R.id.listView);
        Harness.waitFor(() -> old.getAdapter() != null);
        // The older list also shows a first page of 20, newest first.
        assertEquals(20, old.getAdapter().getCount());
        View first = old.getAdapter().getView(0, null, old);
        assertEquals("第21条配音文案", text(first, R.id.audioText));
        first.findViewById(R.id.saveAudio).performClick();
        assertEquals("保存配音8", toast());
    }

    @Test
    public void pasteFillsOrClearsTheTextAndItsCountFollows() throws Exception {
        TextToAudioFragment tab = audioTab("audio-paste");
        click(tab, R.id.tvPaste);
        assertEquals("剪贴板没有内容", toast());
        ClipUtil.setClipboardData(main, "粘贴来的配音文案");
        click(tab, R.id.tvPaste);
        assertEquals("粘贴来的配音文案", text(tab, R.id.etAudioText));
        assertEquals("清空", text(tab, R.id.tvPaste));
        assertEquals("字数: 8", text(tab, R.id.tvTextCount));
        click(tab, R.id.tvPaste);
        assertEquals("", text(tab, R.id.etAudioText));
        assertEquals("粘贴", text(tab, R.id.tvPaste));
        assertEquals("字数: 0", text(tab, R.id.tvTextCount));
    }

    // ---- helpers ----

    private TextToAudioFragment audioTab(String wxCode) throws Exception {
        // A null code starts plainly with whatever sign-in is already stored; any other code signs
        // in through Harness.
        main = wxCode == null ? Robolectric.buildActivity(MainActivity.class).setup().get() : Harness.startSignedIn(wxCode);
        // The dubbing tab is opened by clicking it, as a user does.
        main.findViewById(R.id.tab_audio).performClick();
        return Harness.page(main, TextToAudioFragment.class);
    }

    /** Makes n dubbings "第i条配音文案" for the signed-in user on the server; its records, newest first. */
    private static List<JSONObject> dubbings(int n) throws Exception {
        String openId = TokenUtils.getOpenId();
        // The user's coins are set to n before the n dubbings are posted.
        Harness.server().getUser(openId).put("amount", n);
        for (int i = 1; i <= n; i++) {
            // Posted straight to the server, not through the app, with speechRate 5, the index of
            // the normal speed.
            FormBody form = new FormBody.Builder().add("channel", "aliyun").add("speakerId", "aifei")
                    .add("speechRate", "5").add("text", "第" + i + "条配音文案").build();
            new OkHttpClient().newCall(new Request.Builder().url(Harness.server().getBaseUrl() + "/app/audio/textToAudio")
                    .header("openId", openId).post(form).build()).execute().close();
        }
        // The server's list for this user, newest first as used by the history test.
        return Harness.server().getAudioLogs(openId);
    }

    /** The page's player throws, as a device's does, on a call its state does not allow. */
    private static void asOnADevice(Fragment page) {
        // EMULATE makes the shadow player act as a device does on a call its current state does
        // not allow, rather than ignoring it.
        shadowOf((MediaPlayer) ReflectionHelpers.getField(page, "mediaPlayer")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
    }

    /** Runs the main looper with the clock moving (animations, layout) until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        // Each round moves the clock 50 ms before checking, unlike waitFor, whose idle() only runs
        // tasks already due.
        Harness.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The shown row of the list whose view id has this text. */
    private static View row(RecyclerView list, int id, String text) {
        // Only rows that are laid out are searched, so a row scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // contentEquals compares with any CharSequence the TextView holds, styled text
            // included.
            if (view != null && text.contentEquals(view.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static int wavMillis(String url) {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(new URL(url))) {
            // Frames × 1000 / frame rate; for example 40000 frames at 16000 Hz give 2500 ms.
            return Math.round(in.getFrameLength() * 1000 / in.getFormat().getFrameRate());
        } catch (Exception e) {
            // A WAV that cannot be read fails the test.
            throw new AssertionError(e);
        }
    }

    private static int icon(ImageView view) {
        // The resource the drawable was made from, so icons compare by resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static <V extends View> V view(Fragment page, int id) {
        // requireView throws if the fragment has no view yet.
        return page.requireView().findViewById(id);
    }

    private static void click(Fragment page, int id) {
        view(page, id).performClick();
    }

    /**
     * Every text goes into the tab's single input field etAudioText.
     */
    private static void input(Fragment page, String text) {
        ((EditText) view(page, R.id.etAudioText)).setText(text);
    }

    private static String text(Fragment page, int id) {
        // Same lookup as the View form, starting from the fragment's root view.
        return text(page.requireView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A SuperTextView's right string. */
    private static String right(Fragment page, int id) {
        // The right string is read from child 1 of the SuperTextView, so this depends on its child
        // order.
        return ((TextView) ((ViewGroup) view(page, id)).getChildAt(1)).getText().toString();
    }

    private static String toast() {
        // Null when no toast was shown since the last reset.
        Toast toast = ShadowToast.getLatestToast();
        // The text is read from the R.id.content view, so this only works for toasts built with
        // that layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.content)).getText().toString();
    }
}
