/*
 * Exercises the AI rewrite, summary and article pages and the dialogs shown when the server
 * refuses a request for lack of coins. start takes the server's own JSONObject for a user, lets a
 * test change it before sign-in and keeps it in user, so a test can later read the coins charged
 * or top them up mid-test. open reaches a page from the home tab through XPage and returns the
 * fragment in the activity that follows. Results are read from the page views, the latest toast
 * and the latest AlertDialog, whose message is the server's refusal text.
 */
package com.gardatra.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.activity.MainActivity;
import com.gardatra.watermark.fragment.AiTextFragment;
import com.gardatra.watermark.fragment.AiWriteFragment;
import com.gardatra.watermark.fragment.DoChargeFragment;
import com.gardatra.watermark.fragment.ExtractTextFragment;
import com.gardatra.watermark.fragment.ShortTextFragment;
import com.gardatra.watermark.fragment.VipCenterFragment;
import com.gardatra.watermark.fragment.WatermarkFragment;
import com.gardatra.watermark.utils.ClipUtil;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;

import java.util.Arrays;
import java.util.function.Consumer;

/** The AI text pages (opened by class, as a caller would) and the answer to a refused request. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
    /**
     * The refusal text the server returns when coins are too few; it is matched both as a toast
     * and as a dialog message.
     */
    private static final String SHORT = "金币不足，请充值或开通会员后使用";
    /**
     * The server's record of the signed-in user: changes made here are seen by the server, and its
     * charges are read back from here.
     */
    private JSONObject user;
    private MainActivity main;

    /** Signs in with the server's user changed by setup, and shows the home tab. */
    private void start(String code, Consumer<JSONObject> setup) throws Exception {
        // Looks the record up by the openId of the known user made for this code, so each test
        // works on its own user.
        user = Harness.server().getUser(Harness.knownUser(code).getString("openId"));
        // Runs before sign-in, so the app's first view of the user already holds these values.
        setup.accept(user);
        main = Harness.startSignedIn(code);
    }

    /** Opens the page from the home tab through XPage, with originText when given. */
    private <T extends XPageFragment> T open(Class<T> page, String originText) throws Exception {
        PageOption option = PageOption.to(page);
        // Left out when null, so the page starts with an empty source field.
        if (originText != null) option.putString("originText", originText);
        // The page is opened from the home tab's fragment, as a caller inside the app would; this
        // starts a new activity, which follow() then brings up.
        option.open(Harness.page(main, WatermarkFragment.class));
        return Harness.page((FragmentActivity) Harness.follow(), page);
    }

    private static <V extends View> V view(Fragment page, int id) {
        return page.requireView().findViewById(id);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    /** The latest toast's text, from XToastUtils or from SuperToast's own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        // A toast with a custom view keeps its text in R.id.content; a plain toast has no view,
        // and Robolectric records its text instead.
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.content)).getText().toString();
    }

    private static AlertDialog waitForAlert(Dialog after) {
        // The dialog must differ from after because a refused dialog stays the latest until a new
        // one is shown; passing null accepts the first one.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != after && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void rewriteFillsTheResultCountsBothFieldsAndCopiesAndPastes() throws Exception {
        start("text-rewrite", u -> {});
        AiTextFragment page = open(AiTextFragment.class, "我们非常喜欢这个方法，因为它简单。所以马上开始吧！");
        EditText origin = view(page, R.id.originText), result = view(page, R.id.resultText);
        assertEquals("我们非常喜欢这个方法，因为它简单。所以马上开始吧！", origin.getText().toString());

        // The rewrite costs two coins: the user starts with NEW_USER_COINS and ends with two
        // fewer.
        view(page, R.id.btnAiText).performClick();
        Harness.waitFor(() -> result.length() > 0);
        String rewritten = "咱们十分喜爱这个办法，由于它容易。因此立刻着手吧！";
        assertEquals(rewritten, result.getText().toString());
        // The count is the string length of the result, so this 25-character rewrite shows 字数: 25.
        assertEquals("字数: " + rewritten.length(), text(page, R.id.resultTextCount));
        assertEquals("文案生成成功", toast());
        assertEquals(AppServer.NEW_USER_COINS - 2, user.getIntValue("amount"));

        view(page, R.id.btnCopy).performClick();
        assertEquals(rewritten, ClipUtil.getClipboardData(page.getContext()));
        assertEquals("复制成功", toast());
        view(page, R.id.btnPaste).performClick();   // a filled source is cleared first
        assertEquals("字数: 0", text(page, R.id.originTextCount));
        assertEquals("粘贴", text(page, R.id.btnPaste));
        // On an empty source the click pastes the clipboard, which still holds the copied result,
        // so the source becomes the rewrite and the button turns to 清空.
        view(page, R.id.btnPaste).performClick();
        assertEquals(rewritten, origin.getText().toString());
        assertEquals("字数: " + rewritten.length(), text(page, R.id.originTextCount));
        assertEquals("清空", text(page, R.id.btnPaste));
    }

    @Test
    public void writeOpensTheArticleOnTheExtractPage() throws Exception {
        start("text-write", u -> {});
        AiWriteFragment page = open(AiWriteFragment.class, null);
        // Two keywords split by a full-width comma; the article is expected to list them as items
        // 1. and 2.
        write(page, "春季养生", "饮食，睡眠");
        // The page stops being visible once the extract page is opened over it in the same
        // activity.
        Harness.waitFor(() -> !page.isVisible());
        String article = Harness.page(page.requireActivity(), ExtractTextFragment.class).text;
        // The article is passed as the assertion message so a failure shows what was written.
        assertTrue(article, article.startsWith("春季养生\n") && article.contains("1. 饮食") && article.contains("2. 睡眠"));
        assertEquals("文案创作成功", toast());
    }

    @Test
    public void summaryTakesTheFirstSentences() throws Exception {
        start("text-summary", u -> {});
        ShortTextFragment page = open(ShortTextFragment.class, null);
        EditText result = view(page, R.id.resultText);
        ((EditText) view(page, R.id.originText)).setText("今天天气很好。我们去公园散步，看到了很多花。后来下雨了，大家都跑回了家。晚上我们一起吃了火锅！");
        view(page, R.id.btnShortText).performClick();
        Harness.waitFor(() -> result.length() > 0);
        assertEquals("今天天气很好。我们去公园散步，看到了很多花。", result.getText().toString());
        // 22 is the length of the first two sentences: 7 characters for the first, with its full
        // stop, and 15 for the second.
        assertEquals("字数: 22", text(page, R.id.resultTextCount));
        assertEquals("摘要生成成功", toast());
    }

    @Test
    public void emptyOrShortInputIsRefusedOnThePageAndNothingIsCharged() throws Exception {
        start("text-checks", u -> {});
        // Both pages run the same checks but with different minimum lengths: 10 characters for the
        // rewrite, 300 for the summary.
        for (Class<? extends XPageFragment> type : Arrays.asList(AiTextFragment.class, ShortTextFragment.class)) {
            XPageFragment page = open(type, null);
            View button = view(page, type == AiTextFragment.class ? R.id.btnAiText : R.id.btnShortText);
            button.performClick();
            assertEquals("请先输入或粘贴原文案", toast());
            ((EditText) view(page, R.id.originText)).setText("只有九个字的文案啊");
            // The nine-character text passes the empty check but is below both minimums.
            button.performClick();
            assertEquals(type == AiTextFragment.class ? "文案不得少于10个字符" : "文案不得少于300个字符", toast());
        }
        AiWriteFragment write = open(AiWriteFragment.class, null);
        write(write, "", "饮食");
        assertEquals("文章标题不能为空", toast());
        write(write, "春季养生", "");
        assertEquals("关键词不能为空", toast());

        // The checks stop before any request, so no loading dialog was ever shown.
        assertEquals(null, ShadowDialog.getLatestDialog());   // no loading dialog: nothing was sent
    }

    @Test
    public void aRefusalWithNoWayOnOnlyShowsTheServersMessage() throws Exception {
        // One coin is too few for a summary, and this user has no reward video or centres, so only
        // a toast answers.
        start("text-refused", u -> u.put("amount", 1));
        ShortTextFragment page = open(ShortTextFragment.class, null);
        ((EditText) view(page, R.id.originText)).setText("今天天气很好。我们去公园散步吧。");
        view(page, R.id.btnShortText).performClick();
        Harness.waitFor(() -> SHORT.equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("", text(page, R.id.resultText));
        // The refused request charged nothing.
        assertEquals(1, user.getIntValue("amount"));
    }

    @Test
    public void theRewardVideoRepeatsTheRequestAndTheServerStillDecides() throws Exception {
        // Zero coins with a reward ad and three video views left: the refusal offers only the
        // video.
        start("text-video", u -> {
            u.put("amount", 0);
            u.put("awardAdId", "award-1");
            u.put("videoAdTimes", 3);
        });
        AiTextFragment page = open(AiTextFragment.class, "我们非常喜欢这个方法，因为它简单。");
        view(page, R.id.btnAiText).performClick();
        AlertDialog refused = waitForAlert(null);
        assertEquals(SHORT, message(refused));
        // Neutral and negative stay hidden because this user has neither showVipCenter nor
        // showDoCharge.
        assertEquals(View.GONE, refused.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        assertEquals(View.GONE, refused.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // the video is watched, the page asks again, and the server, still short of coins, says no
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the video the page sends the request again; with zero coins the server refuses
        // once more, and a second dialog appears.
        AlertDialog again = waitForAlert(refused);
        assertEquals("", text(page, R.id.resultText));

        // Topping up between retries shows the server decides the outcome: two coins pay for the
        // rewrite and leave zero.
        user.put("amount", 2);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> text(page, R.id.resultText).length() > 0);
        assertEquals("咱们十分喜爱这个办法，由于它容易。", text(page, R.id.resultText));
        assertEquals(0, user.getIntValue("amount"));
    }

    @Test
    public void theVipAndChargeCentresAreOfferedAsTheUserAllows() throws Exception {
        start("text-centres", u -> {
            u.put("amount", 0);
            u.put("awardAdId", "award-1");
            // With no video views left the positive (video) button is hidden, while both centre
            // buttons are shown.
            u.put("videoAdTimes", 0);
            u.put("showVipCenter", true);
            u.put("showDoCharge", true);
        });
        AiWriteFragment page = open(AiWriteFragment.class, null);
        write(page, "春季养生", "饮食");
        AlertDialog refused = waitForAlert(null);
        assertEquals(View.GONE, refused.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // Neutral opens the VIP centre and negative the charge centre; both get a source argument
        // of shortText, even from the write page.
        refused.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Harness.waitFor(() -> !page.isVisible());
        FragmentActivity activity = page.requireActivity();
        VipCenterFragment vip = Harness.page(activity, VipCenterFragment.class);
        assertEquals("shortText", vip.requireArguments().getString("source"));

        // Going back and asking again brings a new refusal dialog for the second route.
        vip.popToBack();
        Harness.waitFor(page::isVisible);
        view(page, R.id.btnAiWrite).performClick();
        waitForAlert(refused).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.waitFor(() -> !page.isVisible());
        assertEquals("shortText", Harness.page(activity, DoChargeFragment.class).requireArguments().getString("source"));
    }

    /**
     * Fills both fields and submits; the page checks them on the click, so empty values end in a
     * toast and send no request.
     */
    private static void write(AiWriteFragment page, String title, String keywords) {
        ((EditText) view(page, R.id.etTitle)).setText(title);
        ((EditText) view(page, R.id.etKeywords)).setText(keywords);
        view(page, R.id.btnAiWrite).performClick();
    }
}
