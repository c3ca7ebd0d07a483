/*
 * Robolectric tests of the profile tab and the pages it opens, run against the Harness server.
 * setUp replaces MyApp's private wxapi with a proxy that keeps each sendReq argument in wxRequests
 * and answers false for every other method, so no WeChat app is needed. pay reads the first kept
 * PayReq, and weChatPayAnswers passes a PayResp to a new WXPayEntryActivity as WeChat's answer
 * would arrive. Orders and coin records are seeded by posting to the server with OkHttp, and
 * LoginUser objects posted on EventBus redraw the open pages as a user refresh would.
 */
package com.gardatra.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.core.webview.AgentWebActivity;
import com.gardatra.watermark.fragment.CoinLogFragment;
import com.gardatra.watermark.fragment.DoChargeFragment;
import com.gardatra.watermark.fragment.OrdersFragment;
import com.gardatra.watermark.fragment.ProfileFragment;
import com.gardatra.watermark.fragment.VipCenterFragment;
import com.gardatra.watermark.fragment.other.AboutFragment;
import com.gardatra.watermark.utils.ClipUtil;
import com.gardatra.watermark.utils.TokenUtils;
import com.gardatra.watermark.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xpage.core.PageOption;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile tab and what it opens: VIP and charge centres (WeChat's pay answer played), orders, coins, pages. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * JUnit makes a new instance for each test, so the list starts empty; pay reads index 0, so
     * only one pay is made per test.
     */
    private final List<BaseReq> wxRequests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Harness.server();
        // WeChat is not installed: the requests the app hands the SDK are kept instead
        Field field = MyApp.class.getDeclaredField("wxapi");
        field.setAccessible(true);
        field.set(MyApp.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? wxRequests.add((BaseReq) args[0]) : false));
    }

    /** Signed in, the app's own user refresh done, on the profile tab. */
    private static ProfileFragment profile(String code) throws Exception {
        // The listener is registered before sign-in so the app's own user refresh cannot be
        // missed, and unregistered before the tab click.
        StartTest.UserEvents events = new StartTest.UserEvents();
        EventBus.getDefault().register(events);
        FragmentActivity main = Harness.startSignedIn(code);
        Harness.waitFor(() -> !events.users.isEmpty());
        EventBus.getDefault().unregister(events);
        main.findViewById(R.id.tab_profile).performClick();
        return Harness.page(main, ProfileFragment.class);
    }

    private static FragmentActivity open(ProfileFragment profile, int row) throws Exception {
        profile.requireView().findViewById(row).performClick();
        return (FragmentActivity) Harness.follow();
    }

    private static String text(Object in, int id) {
        // An activity is searched through its decor view; anything else must already be a View.
        View view = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A SuperTextView's right string. */
    private static String right(View in, int id) {
        // The right string is the second child of the row's ViewGroup, so this depends on
        // SuperTextView's child order.
        return ((TextView) ((ViewGroup) in.findViewById(id)).getChildAt(1)).getText().toString();
    }

    /** The plan or charge item rows, once the centre's list is shown. */
    private static RecyclerView grid(Activity activity) {
        // Waits until the list exists and has bound three rows, the number of plans and of charge
        // items in these tests.
        Harness.waitFor(() -> activity.findViewById(R.id.vips) != null && ((RecyclerView) activity.findViewById(R.id.vips)).getChildCount() == 3);
        return activity.findViewById(R.id.vips);
    }

    private static int fill(View row) {
        // The background may hold several states; getCurrent picks the drawable for the row's
        // present state before its fill colour is read.
        return ((GradientDrawable) row.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** Waits while the clock runs too, for the lists' pull-to-refresh animations. */
    private static void waitRunning(BooleanSupplier condition) {
        // Each poll moves the main looper's clock 100 ms, so the refresh animations finish and the
        // lists can load.
        Harness.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Taps pay: the PayReq handed to WeChat. */
    private PayReq pay(Activity activity) {
        activity.findViewById(R.id.btnPay).performClick();
        Harness.waitFor(() -> !wxRequests.isEmpty());
        PayReq req = (PayReq) wxRequests.get(0);
        // appId, partner id and package are checked in one string so a failure shows all three.
        assertEquals(MyApp.appId + " 1900000109 Sign=WXPay", req.appId + " " + req.partnerId + " " + req.packageValue);
        return req;
    }

    /** WeChat's pay answer; then the success dialog's message, or null when none is shown. */
    private static String weChatPayAnswers(int errCode, FragmentActivity page) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // A new WXPayEntryActivity is built and set up for each answer and gets onResp directly;
        // idling the main looper then runs the work it posts.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        // The success dialog is found by its tag in the page's fragment manager; when it is
        // missing, null is returned.
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SuperDialog");
        return dialog == null ? null : text(dialog.getDialog().getWindow().getDecorView(), R.id.message);
    }

    /** A POST as the app sends it (to the stand-in): the answer's data. */
    private static JSONObject call(String openId, String path, String param, String value) throws Exception {
        // The path is appended to the server's base url after "/app", with the openId header and
        // one form field; the answer's data object is returned.
        Request request = new Request.Builder().url(Harness.server().getBaseUrl() + "/app" + path).header("openId", openId)
                .post(new FormBody.Builder().add(param, value).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string()).getJSONObject("data");
        }
    }

    private static String order(String openId, String path, String param, int id) throws Exception {
        // The order's prepayId is read from data.extraData.
        return call(openId, path, param, String.valueOf(id)).getJSONObject("extraData").getString("prepayId");
    }

    private static void post(JSONObject user) {
        // The server's JSON is turned into a LoginUser and posted, as the app's refresh would
        // deliver it.
        EventBus.getDefault().post(user.toJavaObject(LoginUser.class));
    }

    @Test
    public void theProfileShowsTheUserAndRedrawsOnALoginUser() throws Exception {
        View view = profile("pay-profile").requireView();
        String openId = TokenUtils.getOpenId();
        assertEquals("普通用户", text(view, R.id.tvUserType));
        // The openId is masked as its first 7 characters, six stars, then everything from index 24
        // on.
        assertEquals(openId.substring(0, 7) + "******" + openId.substring(24), right(view, R.id.tvOpenId));
        assertEquals("10", right(view, R.id.tvCoinDetail));
        assertEquals("v1.5.0.release", text(view, R.id.tvAppVersion));

        // Tapping the openId row copies the whole value and toasts.
        view.findViewById(R.id.tvOpenId).performClick();
        assertEquals(openId, ClipUtil.getClipboardData(view.getContext()));
        assertEquals("OpenId已复制", text(ShadowToast.getLatestToast().getView(), R.id.content));

        LoginUser user = TokenUtils.getLoginUser();
        user.setVip(true);
        // The avatar is a data URI, so no download is involved; the test only waits for the image
        // view to get a drawable.
        user.setAvatar("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
        EventBus.getDefault().post(user);
        // Read right after the post, so the profile redraws during EventBus's delivery.
        assertEquals("VIP用户", text(view, R.id.tvUserType));
        Harness.waitFor(() -> ((ImageView) view.findViewById(R.id.imgAvatar)).getDrawable() != null);
    }

    @Test
    public void theVipCentreSellsThePlanChosenAndShowsOnlyAPaidAnswer() throws Exception {
        ProfileFragment profile = profile("pay-vip");
        FragmentActivity centre = open(profile, R.id.tvVipCenter);
        Harness.page(centre, VipCenterFragment.class);
        RecyclerView plans = grid(centre);
        // The middle plan is selected when the centre opens and sets the total.
        assertEquals("季度会员", text(plans.getChildAt(1), R.id.vipName));
        assertTrue(plans.getChildAt(1).isSelected());
        assertEquals("￥24.90", text(centre, R.id.totalPrice));
        assertEquals("您尚未开通会员", text(centre, R.id.vipExpire));
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.expireTag).getVisibility());
        assertEquals(3, ((RecyclerView) centre.findViewById(R.id.notices)).getAdapter().getItemCount());

        plans.getChildAt(0).performClick();
        Harness.waitFor(() -> plans.getChildAt(0).isSelected());
        assertFalse(plans.getChildAt(1).isSelected());
        // The chosen row is filled 0xFFEAF2FE and the others white.
        assertEquals(0xFFEAF2FE, fill(plans.getChildAt(0)));
        assertEquals(Color.WHITE, fill(plans.getChildAt(1)));
        assertEquals("￥9.90", text(centre, R.id.totalPrice));

        PayReq req = pay(centre);
        // errCode -2 shows no dialog and pays nothing; payOrder then pays on the server and gives
        // back the order with its item id and source.
        assertNull(weChatPayAnswers(-2, centre));
        JSONObject order = Harness.server().payOrder(req.prepayId);
        assertEquals(1, order.getJSONObject("item").getIntValue("id"));
        assertEquals("my", order.getString("source"));
        // A second payOrder for the same prepayId gives null.
        assertNull("paid once", Harness.server().payOrder(req.prepayId));
        assertEquals("会员开通成功", weChatPayAnswers(0, centre));

        // the paid answer refreshes the user: 30 days of VIP on the open centre and the profile
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        // The expected date is today plus 30 days, formatted yyyy-MM-dd.
        Harness.waitFor(() -> text(centre, R.id.vipExpire).equals("有效期至：" + end));
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.expireTag).getVisibility());
        assertEquals("VIP用户", text(profile.requireView(), R.id.tvUserType));
        // then the tag as vipStatus says
        JSONObject user = Harness.server().getUser(TokenUtils.getOpenId());
        // vipStatus 2 sets the tag text to 即将到期, and 3 to 已到期 with the tag visible.
        post(user.fluentPut("vipStatus", 2));
        assertEquals("即将到期", text(centre, R.id.expireTag));
        post(user.fluentPut("vipStatus", 3));
        assertEquals("已到期", text(centre, R.id.expireTag));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.expireTag).getVisibility());
    }

    @Test
    public void theChargeCentreSellsTheItemChosenAndPaidCoinsCount() throws Exception {
        ProfileFragment profile = profile("pay-charge");
        FragmentActivity centre = open(profile, R.id.tvDoCharge);
        Harness.page(centre, DoChargeFragment.class);
        RecyclerView items = grid(centre);
        // The balance starts at 10 coins; the middle item, 66 coins for ￥6.00, is selected first.
        assertEquals("10", text(centre, R.id.amount));
        assertTrue(items.getChildAt(1).isSelected());
        assertEquals("66金币", text(items.getChildAt(1), R.id.chargeAmount));
        assertEquals("￥6.00", text(centre, R.id.totalPrice));

        items.getChildAt(2).performClick();
        Harness.waitFor(() -> items.getChildAt(2).isSelected());
        // The third item costs ￥12.00.
        assertEquals("￥12.00", text(centre, R.id.totalPrice));

        PayReq req = pay(centre);
        // Registered before the -1 answer, so events.users catches a refresh from either answer;
        // exactly one is expected.
        StartTest.UserEvents events = new StartTest.UserEvents();
        EventBus.getDefault().register(events);
        assertNull(weChatPayAnswers(-1, centre));
        // The third row's item has id 3.
        assertEquals(3, Harness.server().payOrder(req.prepayId).getJSONObject("item").getIntValue("id"));
        assertEquals("充值金币成功", weChatPayAnswers(0, centre));
        // only the paid answer refreshes the user: the new balance on the open centre and the profile
        Harness.waitFor(() -> text(centre, R.id.amount).equals("150"));
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.users.size());
        assertEquals("150", right(profile.requireView(), R.id.tvCoinDetail));
    }

    @Test
    public void ordersListOnlyPaidOrders() throws Exception {
        String openId = Harness.knownUser("pay-orders").getString("openId");
        // Two orders are created, and only the VIP one is paid; its payTime is what the list must
        // show.
        String paid = order(openId, "/pay/createVipOrder", "vipId", 2);
        order(openId, "/pay/createChargeOrder", "chargeId", 1);
        String payTime = Harness.server().payOrder(paid).getString("payTime");

        FragmentActivity orders = open(profile("pay-orders"), R.id.tvOrders);
        Harness.page(orders, OrdersFragment.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Waits until the adapter holds one order and one row is bound.
        waitRunning(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("季度会员", text(list.getChildAt(0), R.id.itemName));
        assertEquals("￥24.90", text(list.getChildAt(0), R.id.itemValue));
        assertEquals(payTime, text(list.getChildAt(0), R.id.itemTime));
    }

    @Test
    public void coinRecordsComeInPagesOfTwentyIncomeInGreen() throws Exception {
        String openId = Harness.knownUser("pay-coins").getString("openId");
        // 21 charge orders, each paid, then one spending: 22 records in all.
        for (int i = 0; i < 21; i++) {
            Harness.server().payOrder(order(openId, "/pay/createChargeOrder", "chargeId", 1));
        }
        call(openId, "/text/aiText", "text", "我们非常喜欢");

        FragmentActivity coins = open(profile("pay-coins"), R.id.tvCoinDetail);
        Harness.page(coins, CoinLogFragment.class);
        RecyclerView list = coins.findViewById(R.id.recyclerView);
        // The first page holds 20 records; loading more brings all 22.
        waitRunning(() -> list.getAdapter().getItemCount() == 20);
        SmartRefreshLayout refresh = coins.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitRunning(() -> list.getAdapter().getItemCount() == 22);

        // pulled again after one more spending: the rows move down a place and keep their colours
        call(openId, "/text/aiText", "text", "我们非常喜欢");
        // Waits for the load-more animation to end before starting a refresh.
        waitRunning(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // After the second spending there are 23 records; a refresh goes back to the first 20.
        waitRunning(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(0);
        waitRunning(() -> list.getChildCount() > 3);
        // The first two rows are the spendings, -2 in #333333; the next two are charges, +10 in
        // #008002.
        for (int i = 0; i < 4; i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.itemName);
            assertEquals(i < 2 ? "AI伪原创 -2" : "充值10金币 +10", name.getText() + " " + text(list.getChildAt(i), R.id.itemValue));
            assertEquals(Color.parseColor(i < 2 ? "#333333" : "#008002"), name.getCurrentTextColor());
        }
    }

    /** The url the app opened last in its own web page. */
    private static String webPage() {
        // getNextStartedActivity removes each start from the queue, so each call reads the page
        // opened by the last tap.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void agreementsAndListsOpenInTheInAppWebPage() throws Exception {
        View view = profile("pay-pages").requireView();
        int[] rows = {R.id.tvProtocol, R.id.tvPrivacy, R.id.tvUserInfoList, R.id.tvShareUserInfoList};
        String[] urls = {"protocol", "privacy", "userInfoList", "shareUserInfoList"};
        // Each row opens its page in AgentWebActivity with the page's url in the "url" extra.
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).performClick();
            assertEquals("https://portal.example/" + urls[i], webPage());
        }
    }

    @Test
    public void theAboutPageShowsVersionLinksAndThisYear() throws Exception {
        // AboutFragment is opened in a new activity from the profile tab.
        PageOption.to(AboutFragment.class).setNewActivity(true).open(profile("pay-about"));
        FragmentActivity about = (FragmentActivity) Harness.follow();
        Harness.page(about, AboutFragment.class);
        assertEquals("版本号：1.5.0", text(about, R.id.tv_version));
        assertEquals("© " + new SimpleDateFormat("yyyy").format(new Date()) + " 去水印工具箱 版权所有", text(about, R.id.tv_copyright));
        ViewGroup list = about.findViewById(R.id.about_list);
        String[] urls = {"project", "author", "donation", "group", "protocol", "privacy"};
        // One row for each url, checked in order.
        assertEquals(urls.length, list.getChildCount());
        for (int i = 0; i < urls.length; i++) {
            list.getChildAt(i).performClick();
            assertEquals("https://portal.example/" + urls[i], webPage());
        }
    }
}
