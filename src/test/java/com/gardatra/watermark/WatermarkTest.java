/*
 * Drives the home tab's link tools and the result, web, history and Q&A pages under Robolectric,
 * using files the server serves under base. Most tests sign a user in, type a link, click a tool,
 * then follow the started activity with next(), which waits for the start, brings the activity up
 * and runs the main looper on through settle(). Saves are checked in DCIM/Camera: grantLastRequest
 * completes the storage request, and assertSaved compares the newest file byte for byte with the
 * server's data file and checks it reached the media scanner. Extract history is read back from
 * MMKV as a JSON array of ExtractLog.
 */
package com.gardatra.watermark;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.gardatra.watermark.bean.ExtractLog;
import com.gardatra.watermark.fragment.*;
import com.gardatra.watermark.utils.ClipUtil;
import com.gardatra.watermark.utils.MMKVUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.*;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The home tab's link tools, the result pages, the extract history and the web page parser. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {
    /**
     * The permission each saving page requests before writing into the album.
     */
    private static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Prefix of every served test file, so base + "page.html" names the page with media.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = Harness.server().getBaseUrl() + "/files/watermark-";
        // Only DCIM is made here; Camera is left to the first save, so album().list() stays null
        // until something is saved.
        album().getParentFile().mkdirs(); // DCIM, as on every device
    }

    private static View home(String code) throws Exception {
        return Harness.page(Harness.startSignedIn(code), WatermarkFragment.class).requireView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static View type(View home, String text) {
        ((EditText) home.findViewById(R.id.editText)).setText(text);
        return home;
    }

    private static Activity next() throws Exception {
        // Peeks, leaving the intent in place for Harness.follow to consume; settle then lets the
        // new page run its posted work.
        Harness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity activity = Harness.follow();
        settle();
        return activity;
    }

    private static View page(Activity activity, Class<? extends androidx.fragment.app.Fragment> type) {
        return Harness.page((FragmentActivity) activity, type).requireView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String message(android.app.Dialog dialog) {
        return text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    /** Lets the main looper's clock run on: posted layouts, refreshes and dialog clicks happen. */
    private static void settle() {
        // Advancing the paused main looper's clock by one second runs the tasks posted or delayed
        // within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void waitToast(String text) {
        Harness.waitFor(() -> ShadowToast.showedCustomToast(text, R.id.content));
    }

    private static String clip() {
        return ClipUtil.getClipboardData(RuntimeEnvironment.getApplication());
    }

    private static List<ExtractLog> history() {
        // An absent key reads as an empty array.
        return JSON.parseArray(MMKVUtils.getString("extract_history", "[]"), ExtractLog.class);
    }

    private static File album() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    }

    private static void assertSaved(int count, String name) throws Exception {
        // Waits for a count, not for any one file, so a second save is told apart from the first.
        Harness.waitFor(() -> album().list() != null && album().list().length == count);
        File newest = album().listFiles()[0];
        // The file with the latest modification time is taken as the one just saved.
        for (File file : album().listFiles()) if (file.lastModified() > newest.lastModified()) newest = file;
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/watermark-" + name).toPath()), Files.readAllBytes(newest.toPath()));
        // The saved path must also have been passed to the media scanner so the gallery sees it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(newest.getAbsolutePath()));
    }

    /** Nothing is saved before the user grants the storage the page asked for (request 105). */
    private static void grantLastRequest(View page) {
        Activity activity = (Activity) page.getContext();
        // Checked before the grant: the page asked for storage and wrote nothing while waiting.
        assertNull(album().list());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(STORAGE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED; the page's own request code is sent
        // back, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
    }

    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Scrolling and settling lays the row out; without it the position may have no view
        // holder.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String tabs(Activity result) {
        ViewGroup indicator = result.findViewById(R.id.easy_indicator);
        // Builds the current page index, a colon, then the joined tab titles, for instance
        // 0:视频图集文案 for the first of three tabs.
        StringBuilder titles = new StringBuilder(((ViewPager) result.findViewById(R.id.view_pager)).getCurrentItem() + ":");
        for (int i = 0; i < indicator.getChildCount(); i++) titles.append(((TextView) indicator.getChildAt(i)).getText());
        return titles.toString();
    }

    @Test
    public void theLinkToolsCheckTheLinkKeepItAndOpenTheirResult() throws Exception {
        View home = home("wm-links");
        click(home, R.id.btn_watermark);
        // The earlier click on an empty field and this one on text without a link each show a
        // toast, two in all, and neither adds to history.
        click(type(home, "没有链接的文字"), R.id.btnExtractUrlText);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedCustomToast("请输入有效的视频或图集链接", R.id.content) && history().isEmpty());

        // The link sits inside shared words; history keeps the whole text as typed, and the result
        // opens on the first tab.
        String shared = "看看这个 " + base + "page.html 复制打开";
        click(type(home, shared), R.id.btn_watermark);
        Activity result = next();
        assertEquals(shared, history().get(0).getUrl());
        assertEquals("0:视频图集文案", tabs(result));
        ((ViewGroup) result.findViewById(R.id.easy_indicator)).getChildAt(2).performClick();
        settle();
        // The third tab's copy button puts the page's text on the clipboard.
        click(page(result, CopyTextFragment.class), R.id.btnCopy);
        assertEquals("湖边的清晨", clip());

        // A page without media opens the web page, which loads the link itself; extracting its
        // text then opens the extract page with the page's words.
        click(type(home, base + "plain.html"), R.id.btn_watermark);
        assertEquals(base + "plain.html", shadowOf((WebView) next().findViewById(R.id.webView)).getLastLoadedUrl());
        click(home, R.id.btnExtractUrlText);
        View text = page(next(), ExtractTextFragment.class);
        assertEquals("今天只写几句话：天气晴，适合散步。", text(text, R.id.textView));
        click(text, R.id.btnCopy);
        assertEquals("今天只写几句话：天气晴，适合散步。", clip());
        // a link the stand-in cannot open is refused: for this user only a tip
        click(type(home, base + "missing.html"), R.id.btn_watermark);
        waitToast("链接无法打开，请检查后重试");
        // No activity was started for the unopenable link.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theVideoTabPlaysCopiesAndSavesTheVideoOnceStorageIsGranted() throws Exception {
        click(type(home("wm-video"), base + "page.html"), R.id.btn_watermark);
        View page = page(next(), SaveVideoFragment.class);
        // The video tab gives its player the video file link found on the page.
        Player player = ((PlayerView) page.findViewById(R.id.playerView)).getPlayer();
        assertEquals(base + "clip.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        // A state other than idle shows the player was prepared, not just given the item.
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        click(page, R.id.btnCopyUrl);
        assertEquals(base + "clip.mp4", clip());

        click(page, R.id.btnSaveVideo);
        // The save waits on the permission: the album is empty until the grant.
        grantLastRequest(page);
        waitToast("视频已保存至相册");
        // The bar reads 100 once the download completes.
        assertEquals(100, ((ProgressBar) page.findViewById(R.id.progressBar)).getProgress());
        assertSaved(1, "clip.mp4");
    }

    @Test
    public void theImageTabSelectsAndSavesTheChosenImages() throws Exception {
        // Granted beforehand, so the saves below write without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        click(type(home("wm-images"), base + "page.html"), R.id.btn_watermark);
        Activity result = next();
        ((ViewGroup) result.findViewById(R.id.easy_indicator)).getChildAt(1).performClick();
        settle();
        View page = page(result, SaveImagesFragment.class);
        CheckBox all = page.findViewById(R.id.checkAll);
        // Every image starts selected: two of two.
        assertEquals("全选(2/2)", text(page, R.id.selectAll));
        // Unticking one row drops the count to 1/2 and unticks the select-all box.
        click(row(page, 0), R.id.checkBox);
        assertEquals("全选(1/2) false", text(page, R.id.selectAll) + " " + all.isChecked());
        // Select-all toggles: the first click ticks both rows (2/2), the second unticks both
        // (0/2).
        all.performClick();
        assertEquals("全选(2/2)", text(page, R.id.selectAll));
        all.performClick();
        assertEquals("全选(0/2)", text(page, R.id.selectAll));
        assertFalse(((CheckBox) row(page, 0).findViewById(R.id.checkBox)).isChecked());
        click(row(page, 1), R.id.checkBox);
        assertEquals("全选(1/2)", text(page, R.id.selectAll));

        click(page, R.id.btnSaveImages);
        waitToast("图片已保存至相册");
        // Only the second image is ticked, so only photo2.png is saved.
        assertSaved(1, "photo2.png");
        // A long press saves that one image after its own confirm dialog, apart from the ticks;
        // the album then holds two files.
        row(page, 0).findViewById(R.id.imageView).performLongClick();
        settle();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("保存图片到相册", text(confirm, R.id.title));
        click(confirm, R.id.confirm);
        assertSaved(2, "photo1.png");
    }

    @Test
    public void theResultTabsKeepTheirContentWhenTheSystemRebuildsThem() throws Exception {
        click(type(home("wm-rebuilt"), base + "page.html"), R.id.btn_watermark);
        Harness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The controller, unlike the bare activity, can recreate the activity as the system does
        // on rotation.
        ActivityController<? extends Activity> result = Harness.followController();
        settle();
        // every tab shown once, then the screen turns: the system makes the activity and its pages anew
        ((ViewGroup) result.get().findViewById(R.id.easy_indicator)).getChildAt(2).performClick();
        settle();
        // recreate destroys the activity and its fragments and builds them anew from saved state;
        // each tab must still show the same video, images and text.
        Activity rebuilt = result.recreate().get();
        settle();
        Player player = ((PlayerView) page(rebuilt, SaveVideoFragment.class).findViewById(R.id.playerView)).getPlayer();
        assertEquals(base + "clip.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        ((ViewGroup) rebuilt.findViewById(R.id.easy_indicator)).getChildAt(1).performClick();
        settle();
        assertEquals("全选(2/2)", text(page(rebuilt, SaveImagesFragment.class), R.id.selectAll));
        ((ViewGroup) rebuilt.findViewById(R.id.easy_indicator)).getChildAt(2).performClick();
        settle();
        assertEquals("湖边的清晨", text(page(rebuilt, CopyTextFragment.class), R.id.textView));
    }

    /** The test plays the browser: it answers the page's script with the HTML the stand-in serves. */
    private static void answerHtml(WebView webView, String url) throws Exception {
        // The page reads the document's HTML through evaluateJavascript with this script.
        assertEquals("document.getElementsByTagName('html')[0].innerHTML", shadowOf(webView).getLastEvaluatedJavascript());
        // An evaluateJavascript callback receives its result as a JSON value, so the HTML is sent
        // JSON-quoted.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(JSON.toJSONString(Jsoup.connect(url).get().selectFirst("html").html()));
    }

    @Test
    public void theWebPageParsesItsHtmlForTheSceneAndSavesALongPressedImage() throws Exception {
        click(type(home("wm-web"), base + "plain.html"), R.id.btn_watermark);
        View web = page(next(), WebViewFragment.class);
        WebView webView = web.findViewById(R.id.webView);
        click(web, R.id.btnSaveVideo);
        answerHtml(webView, base + "plain.html");
        // The plain page has neither video nor images, so each scene ends in a toast and opens
        // nothing.
        waitToast("当前网页没有检测到视频资源");
        click(web, R.id.btnSaveImages);
        answerHtml(webView, base + "plain.html");
        waitToast("当前网页没有检测到图片资源");

        // the user goes on to the page with media: the image scene opens on 图集 with the tip, until 不再提醒
        for (int round = 0; round < 2; round++) {
            click(web, R.id.btnSaveImages);
            answerHtml(webView, base + "page.html");
            // The image scene opens the result on index 1, the 图集 tab.
            assertEquals("1:视频图集文案", tabs(next()));
            if (round == 0) {
                AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals("长按图片可保存单图", message(tip));
                // The negative button turns the tip off; the second round opens the tab without
                // it, which the count below confirms.
                tip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                settle();
            }
        }
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && message(d).equals("长按图片可保存单图")).count());

        // Tells the WebView the pressed element is an image at photo1.png.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, base + "photo1.png"));
        // Robolectric's WebView hands performLongClick to no provider: the host delivers the long press
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存图片到相册", message(ask));
        // Confirming asks for storage, and the single image is saved after the grant.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        grantLastRequest(web);
        waitToast("图片已保存至相册");
        assertSaved(1, "photo1.png");
    }

    @Test
    public void historyKeepsOneEntryPerLinkNewestFirstAtMostFiftyAndCopiesAndDeletes() throws Exception {
        List<ExtractLog> old = new ArrayList<>();
        // Fifty entries fill the history to its limit, with base + 0 first.
        for (int i = 0; i < 50; i++) old.add(new ExtractLog(base + i, "2024-01-01 00:00:00"));
        MMKVUtils.put("extract_history", JSON.toJSONString(old));
        View home = home("wm-history");
        // base + 7 is already stored, so it moves to the front instead of being added again: the
        // list stays at 50.
        click(type(home, base + "7"), R.id.btnExtractUrlText);
        // A new link goes in front, making 51, and the last, base + 49, is dropped: the order
        // becomes new, 7, 0 to 6, 8 to 48.
        click(type(home, base + "new"), R.id.btnExtractUrlText);
        List<ExtractLog> stored = history();
        assertEquals(50, stored.size());
        assertEquals(base + "new " + base + "7 " + base + "48", stored.get(0).getUrl() + " " + stored.get(1).getUrl() + " " + stored.get(49).getUrl());

        click(home, R.id.menuHistory);
        View page = page(next(), ExtractHistoryFragment.class);
        click(row(page, 0), R.id.tvCopyItem);
        assertEquals(base + "new", clip());
        // Deleting the first row removes base + new from the list and from storage, leaving 49
        // entries led by base + 7.
        click(row(page, 0), R.id.tvDeleteItem);
        assertEquals(base + "7", text(row(page, 0), R.id.tvExtractUrl));
        // The size is joined to the URL by string concatenation, so both are checked in one
        // string.
        assertEquals(49 + base + "7", history().size() + history().get(0).getUrl());
    }

    private static String webUrl() {
        // Consumes the started intent; both web links open this web activity with the link in its
        // url extra.
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.gardatra.watermark.core.webview.AgentWebActivity", next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    private static int topMargin(View home, int id) {
        return ((ViewGroup.MarginLayoutParams) home.findViewById(id).getLayoutParams()).topMargin;
    }

    @Test
    public void theOtherHomeControls() throws Exception {
        String openId = Harness.knownUser("wm-controls").getString("openId");
        com.alibaba.fastjson.JSONObject user = Harness.server().getUser(openId);
        // Adds the links and WeChat ids the home controls read, before sign-in, so the first user
        // the app gets holds them.
        user.putAll(JSON.parseObject("{pcUrl:'https://pc.example/w',weChatVideoUrl:'https://channels.example/v',ghId:'gh_1',corpId:'ww1',kfId:'kf1'}"));
        // the WeChat SDK as the app holds it, recording the requests handed to it
        List<BaseReq> sent = new ArrayList<>();
        // The field is private, so reflection replaces it before the home tab is built.
        Field api = MyApp.class.getDeclaredField("wxapi");
        api.setAccessible(true);
        api.set(MyApp.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            // Each sendReq is recorded in call order, so sent[0] to sent[3] follow the four clicks
            // below.
            if (m.getName().equals("sendReq")) sent.add((BaseReq) a[0]);
            // Methods returning boolean report success; all others return null.
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
        View home = home("wm-controls");
        // 10 dp in pixels, the top margin each section has while no ad is shown.
        int gap = com.gardatra.watermark.utils.Utils.dpToPx(home.getContext(), 10);
        assertEquals(View.GONE, home.findViewById(R.id.mAdContainer).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.menuTutorial).getVisibility());
        assertEquals(gap + " " + gap, topMargin(home, R.id.gridLayout) + " " + topMargin(home, R.id.extractLayout));

        ClipUtil.setClipboardData(home.getContext(), "http://v.example/abc");
        // The paste button toggles: with an empty field it pastes the clipboard and turns to 清空;
        // pressed again it clears the field and turns back to 粘贴.
        click(home, R.id.btn_paste);
        assertEquals("http://v.example/abc 清空", text(home, R.id.editText) + " " + text(home, R.id.btn_paste));
        click(home, R.id.btn_paste);
        assertEquals(" 粘贴", text(home, R.id.editText) + " " + text(home, R.id.btn_paste));
        click(home, R.id.btnWebUrl);
        // The web link button copies pcUrl instead of opening it.
        assertEquals("https://pc.example/w", clip());
        click(home, R.id.btnRobot);
        assertEquals("https://channels.example/v", webUrl());
        click(home, R.id.menuQa);
        View qa = page(next(), QAFragment.class);
        // The Q&A list fills after the page opens, so settling is repeated inside the wait until
        // the second row carries its title.
        Harness.waitFor(() -> {
            settle();
            return text(row(qa, 1), R.id.itemTitle).equals("保存的视频在哪里？");
        });

        for (int id : new int[]{R.id.btnContact, R.id.btnShare, R.id.btnVideoWatermark, R.id.btnImageWatermark}) click(home, id);
        // The contact request carries corpId and a customer-service link ending in kfId; sharing
        // sends a mini program with ghId as user name and pcUrl as its web page; both watermark
        // buttons launch that mini program at their own paths.
        WXOpenCustomerServiceChat.Req contact = (WXOpenCustomerServiceChat.Req) sent.get(0);
        WXMiniProgramObject shared = (WXMiniProgramObject) ((SendMessageToWX.Req) sent.get(1)).message.mediaObject;
        WXLaunchMiniProgram.Req video = (WXLaunchMiniProgram.Req) sent.get(2), image = (WXLaunchMiniProgram.Req) sent.get(3);
        assertEquals("ww1 https://work.weixin.qq.com/kfid/kf1 gh_1 https://pc.example/w gh_1 pages/videoWatermark/videoWatermark pages/imageWatermark/imageWatermark",
                String.join(" ", contact.corpId, contact.url, shared.userName, shared.webpageUrl, video.userName, video.path, image.path));

        // the user refreshed (as MainActivity posts it) with showHomeAd and a tutorial: the ad is bound above the sections
        user.putAll(JSON.parseObject("{showHomeAd:true,introduceUrl:'https://help.example/t'}"));
        // The home tab takes later user changes from LoginUser posts on the default EventBus.
        org.greenrobot.eventbus.EventBus.getDefault().post(user.toJavaObject(com.gardatra.watermark.bean.LoginUser.class));
        Harness.waitFor(() -> home.findViewById(R.id.mAdContainer).getVisibility() == View.VISIBLE);
        // With the ad above them, the grid loses its top margin and the extract section keeps a
        // tenth of the gap, by integer division.
        assertEquals("示例广告 0 " + gap / 10, text(home, R.id.text_title) + " " + topMargin(home, R.id.gridLayout) + " " + topMargin(home, R.id.extractLayout));
        ImageView volume = home.findViewById(R.id.adVolume);
        // Each click toggles the ad's sound and the icon follows: the volume icon after the first,
        // the mute icon after the second.
        volume.performClick();
        assertEquals(R.drawable.ic_volume_19, shadowOf(volume.getDrawable()).getCreatedFromResId());
        volume.performClick();
        assertEquals(R.drawable.ic_mute, shadowOf(volume.getDrawable()).getCreatedFromResId());
        click(home, R.id.btnCloseAd);
        assertEquals(View.GONE, home.findViewById(R.id.mAdContainer).getVisibility());
        // The tutorial entry shows once introduceUrl is set, and opens that link in the web
        // activity.
        click(home, R.id.menuTutorial);
        assertEquals("https://help.example/t", webUrl());
    }
}
