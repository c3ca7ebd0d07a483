/*
 * Robolectric tests of WeChat sign-in and the account page. setUp calls Harness.server() and swaps
 * the WeChat SDK held by MyApp for a proxy: the proxy records every sendReq, and the test answers
 * by handing SendAuth or share responses to a fresh WXEntryActivity. Because the login and logout
 * requests finish asynchronously, the tests wait on TokenUtils state, toasts or the Harness
 * server's user records. They also drive Android's own steps, such as idling the looper and
 * destroying finished activities. tearDown removes the login fragment so that one test's page
 * cannot react to the next test's answers.
 */
package com.gardatra.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.activity.LoginActivity;
import com.gardatra.watermark.activity.MainActivity;
import com.gardatra.watermark.core.webview.AgentWebActivity;
import com.gardatra.watermark.fragment.AccountFragment;
import com.gardatra.watermark.fragment.ProfileFragment;
import com.gardatra.watermark.fragment.other.LoginFragment;
import com.gardatra.watermark.utils.ClipUtil;
import com.gardatra.watermark.utils.SettingUtils;
import com.gardatra.watermark.utils.TokenUtils;
import com.gardatra.watermark.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WeChat login (the test plays WeChat) and the account page: log out, log off and the rest. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** The requests the app hands the WeChat SDK (WeChat is not installed here). */
    private final List<BaseReq> sentToWeChat = new ArrayList<>();
    /**
     * Set by openLogin and checked by tearDown; it stays null in tests that never open the login
     * page.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Harness.server();
        // The real SDK is kept so that the proxy can forward every call except sendReq to it.
        IWXAPI sdk = MyApp.getInstance().getWxapi();
        // Reflection writes MyApp's private wxapi field, which has no setter here.
        Field field = MyApp.class.getDeclaredField("wxapi");
        field.setAccessible(true);
        // The replacement handles sendReq by recording the request and returning the result of
        // add, true; it invokes every other method on the real SDK.
        field.set(MyApp.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sentToWeChat.add((BaseReq) args[0]) : method.invoke(sdk, args)));
    }

    /** Closes this test's login page, so that it takes no WeChat answer of a later test. */
    @After
    public void tearDown() {
        // This runs only if the test opened a login page; commitNow removes the fragment
        // synchronously, before the next test starts.
        if (login != null) {
            login.getSupportFragmentManager().beginTransaction().remove(Harness.page(login, LoginFragment.class)).commitNow();
        }
    }

    private static Intent nextStarted() {
        // Each call takes the next started intent off the application's queue, so repeated calls
        // see later starts, and the result is null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        // Runs the main looper's pending tasks, such as dialog work posted by a click, before the
        // test reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login page the launcher leads to with no stored token. */
    private LoginActivity openLogin() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The activity that MainActivity started is cast to LoginActivity, so if the launcher
        // opens any other page, the test fails here.
        login = (LoginActivity) Harness.follow();
        Harness.page(login, LoginFragment.class);
        return login;
    }

    /** WeChat's answer, handed to WXEntryActivity. */
    private static void weChatAnswers(BaseResp resp) {
        // Each answer gets its own WXEntryActivity, which posts the event and finishes itself.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    /**
     * errCode decides the outcome in WXEntryActivity: ERR_OK posts the code, and any other value
     * only shows the cancel toast.
     */
    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    private static AlertDialog latestDialog() {
        // The cast fails if the latest dialog is not an AndroidX AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The account page, opened from the profile tab's tvAccount, for the known user of wxCode. */
    private static FragmentActivity openAccount(String wxCode) throws Exception {
        // startSignedIn gives a MainActivity that is already signed in as the known user behind
        // wxCode.
        return openAccount(Harness.startSignedIn(wxCode));
    }

    /** The last account page's controller: a test rebuilds the page with it, as a turned screen does. */
    private static ActivityController<? extends Activity> accountPage;

    /**
     * The page's controller is kept in accountPage, so that logOff... can recreate the page later.
     */
    private static FragmentActivity openAccount(MainActivity main) throws Exception {
        main.findViewById(R.id.tab_profile).performClick();
        Harness.page(main, ProfileFragment.class).getView().findViewById(R.id.tvAccount).performClick();
        accountPage = Harness.followController();
        FragmentActivity account = (FragmentActivity) accountPage.get();
        Harness.page(account, AccountFragment.class);
        return account;
    }

    @Test
    public void logInWithWeChat() throws Exception {
        openLogin();
        CheckBox box = login.findViewById(R.id.cb_protocol);
        // Agreement has not been stored, so the box starts unticked.
        assertFalse(box.isChecked());

        // unticked: the button asks for agreement; agreeing ticks the box but does not log in
        login.findViewById(R.id.btnLogin).performClick();
        // Agreeing stores the agreement and ticks the box, yet sends nothing to WeChat, so the
        // user must press login again.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(box.isChecked());
        assertTrue(SettingUtils.isAgreePrivacy());
        assertTrue(sentToWeChat.isEmpty());
        // Each tap on the box writes its new state through to SettingUtils, in both directions.
        box.performClick();
        assertFalse(SettingUtils.isAgreePrivacy());
        box.performClick();
        assertTrue(SettingUtils.isAgreePrivacy());

        login.findViewById(R.id.tv_user_protocol).performClick();
        // Both links open AgentWebActivity with the page address in the url extra.
        assertEquals("https://portal.example/protocol", nextStarted().getStringExtra("url"));
        login.findViewById(R.id.tv_privacy_protocol).performClick();
        Intent privacy = nextStarted();
        assertEquals(AgentWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://portal.example/privacy", privacy.getStringExtra("url"));

        login.findViewById(R.id.btnLogin).performClick();
        // With agreement in place, login sends one SendAuth request with the snsapi_userinfo
        // scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sentToWeChat.get(0)).scope);
        weChatAnswers(auth(BaseResp.ErrCode.ERR_OK, "acct-login"));
        // The token is stored only after the server answers, so the test waits for it.
        Harness.waitFor(() -> !TokenUtils.getToken().isEmpty());
        // The stored token, the stored user's token and the openId must all match what the server
        // holds for this code.
        assertEquals(TokenUtils.getToken(), TokenUtils.getLoginUser().getToken());
        assertEquals(Harness.knownUser("acct-login").getString("openId"), TokenUtils.getOpenId());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingInAgainAfterLoggingOutOrOffSignsInOnce() throws Exception {
        // Agreement is stored up front, so sign-in needs no dialog.
        SettingUtils.setIsAgreePrivacy(true);
        List<ActivityController<? extends Activity>> shown = new ArrayList<>();
        shown.add(Robolectric.buildActivity(MainActivity.class).setup());
        // The first two codes belong to the same WeChat user, so the second round raises that
        // user's loginTimes to 2; the third code is a different user.
        String[] codes = {"acct-again", "acct-again", "acct-again-other"};
        for (int i = 0; i < codes.length; i++) {
            // Each round takes over the login page that the previous step started.
            shown.add(Harness.followController());
            weChatAnswers(auth(BaseResp.ErrCode.ERR_OK, codes[i]));
            Harness.waitFor(() -> !TokenUtils.getToken().isEmpty());
            // A further 300 ms after the token appears gives a duplicate login call time to land
            // before loginTimes is counted.
            long settled = System.currentTimeMillis() + 300;
            Harness.waitFor(() -> System.currentTimeMillis() > settled);
            // one /wx/login call for the one answer
            assertEquals(i == 1 ? 2 : 1, Harness.server().getUser(TokenUtils.getOpenId()).getIntValue("loginTimes"));
            // Android's part: it destroys the activities that finished
            for (ActivityController<? extends Activity> controller : shown) {
                // The isDestroyed check keeps a controller from being destroyed again in a later
                // round.
                if (controller.get().isFinishing() && !controller.get().isDestroyed()) controller.destroy();
            }
            ActivityController<? extends Activity> main = Harness.followController();
            assertTrue(main.get() instanceof MainActivity);
            // A second start of MainActivity would leave a non-null next intent, so this checks
            // that one sign-in opens exactly one main page.
            assertNull("one MainActivity", nextStarted());
            shown.add(main);
            // The third round ends signed in; the first round logs out and the second logs off
            // before signing in again.
            if (i == 2) break;
            FragmentActivity account = openAccount((MainActivity) main.get());
            account.findViewById(i == 0 ? R.id.tvLogOut : R.id.tvLogOff).performClick();
            // Logging off needs the confirm dialog, and logging out does not.
            if (i == 1) confirmDialog(account).requireDialog().findViewById(R.id.confirm).performClick();
            // The next round's answer is sent only after the token is cleared.
            Harness.waitFor(() -> TokenUtils.getToken().isEmpty());
        }
    }

    @Test
    public void answersThatDoNotLogIn() throws Exception {
        SettingUtils.setIsAgreePrivacy(true);
        openLogin();
        // Because agreement is stored, the box is ticked when the page opens.
        assertTrue(((CheckBox) login.findViewById(R.id.cb_protocol)).isChecked());
        // A cancelled sign-in, a share answer and an OK sign-in with an empty code follow; none of
        // them may store a token or start a page.
        weChatAnswers(auth(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        weChatAnswers(share);
        // an empty code: the stand-in answers with no data
        weChatAnswers(auth(BaseResp.ErrCode.ERR_OK, ""));
        // The cancel only toasts inside WXEntryActivity, so the wait ends on the failure toast
        // from the last answer.
        Harness.waitFor(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", TokenUtils.getToken());
        assertEquals("", TokenUtils.getOpenId());
        assertNull(nextStarted());
    }

    @Test
    public void logOut() throws Exception {
        FragmentActivity account = openAccount("acct-logout");
        String openId = TokenUtils.getOpenId();
        // the server out of reach: the failure and its report's failure are shown, and no more
        String server = System.getProperty("xhttp.server");
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so requests to that port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("xhttp.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        int shown = ShadowToast.shownToastCount();
        account.findViewById(R.id.tvLogOut).performClick();
        // One tap must give four toasts, and the extra 500 ms wait shows that no fifth toast
        // follows.
        Harness.waitFor(() -> ShadowToast.shownToastCount() >= shown + 4);
        long settled = System.currentTimeMillis() + 500;
        Harness.waitFor(() -> System.currentTimeMillis() > settled);
        System.setProperty("xhttp.server", server);
        assertEquals(shown + 4, ShadowToast.shownToastCount());
        // The failed logout leaves the stored openId in place.
        assertEquals(openId, TokenUtils.getOpenId());

        // With the server address restored, the same tap clears the server's token, the stored
        // token and the stored user, and then starts the login page.
        account.findViewById(R.id.tvLogOut).performClick();
        Harness.waitFor(() -> TokenUtils.getToken().isEmpty());
        assertEquals("", Harness.server().getUser(openId).getString("token"));
        assertNull(TokenUtils.getLoginUser());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logOffAfterConfirmingAndTheAccountCannotLogInAgain() throws Exception {
        FragmentActivity account = openAccount("acct-logoff");
        String openId = TokenUtils.getOpenId();

        account.findViewById(R.id.tvLogOff).performClick();
        // Cancelling starts no loading fragment and makes no server call, so logOffTime stays 0
        // and the user stays signed in.
        confirmDialog(account).requireDialog().findViewById(R.id.cancel).performClick();
        idle();
        assertNull(Harness.page(account, AccountFragment.class).getChildFragmentManager().findFragmentByTag("loading"));
        assertEquals(0, Harness.server().getUser(openId).getIntValue("logOffTime"));
        assertEquals(openId, TokenUtils.getOpenId());
        // the screen turns with the dialog open: the rebuilt page drops it, as its listeners went
        // with the old page, and the user asks again
        account.findViewById(R.id.tvLogOff).performClick();
        confirmDialog(account);
        // recreate rebuilds the activity as a turned screen would.
        account = (FragmentActivity) accountPage.recreate().get();
        assertNull(confirmDialog(account));

        account.findViewById(R.id.tvLogOff).performClick();
        // Confirming logs off: the server records a positive logOffTime and the app returns to the
        // login page.
        confirmDialog(account).requireDialog().findViewById(R.id.confirm).performClick();
        Harness.waitFor(() -> TokenUtils.getToken().isEmpty());
        assertTrue(Harness.server().getUser(openId).getIntValue("logOffTime") > 0);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the same WeChat user again: the stand-in answers with logOffTime, the app refuses it
        openLogin();
        // The same code signs in the logged-off user; the app shows an alert with the logged-off
        // notice, stores no token and starts no page.
        weChatAnswers(auth(BaseResp.ErrCode.ERR_OK, "acct-logoff"));
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString().startsWith("该账号已注销"));
        assertEquals("", TokenUtils.getToken());
        assertNull(nextStarted());
    }

    private static DialogFragment confirmDialog(FragmentActivity activity) {
        // The looper is idled first, so a dialog shown by a click is attached; the result is null
        // when no fragment has the tag.
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SuperDialog");
    }

    @Test
    public void theRestOfTheAccountPage() throws Exception {
        JSONObject user = Harness.knownUser("acct-rest");
        // The server's record is edited before the page opens, so the page shows this nickname and
        // uses this kfId.
        Harness.server().getUser(user.getString("openId")).put("nickname", "小满");
        Harness.server().getUser(user.getString("openId")).put("kfId", "kf42");
        FragmentActivity account = openAccount("acct-rest");
        // tvNickname is a row whose second child holds the value.
        assertEquals("小满", ((TextView) ((android.view.ViewGroup) account.findViewById(R.id.tvNickname)).getChildAt(1)).getText().toString());

        account.findViewById(R.id.tvAdvice).performClick();
        // The advice entry sends WeChat a customer-service request whose url ends with the user's
        // kfId.
        assertEquals("https://work.weixin.qq.com/kfid/kf42", ((WXOpenCustomerServiceChat.Req) sentToWeChat.get(0)).url);

        account.findViewById(R.id.tvBeian).performClick();
        // The record entry copies the number to the clipboard, shows a custom toast read through
        // its content view, and then opens the site in the web page.
        assertEquals("浙ICP备2022024488号-8A", ClipUtil.getClipboardData(account));
        assertEquals("备案编号已复制", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString());
        assertEquals("https://beian.miit.gov.cn/", nextStarted().getStringExtra("url"));

        account.findViewById(R.id.tvSetting).performClick();
        Intent settings = nextStarted();
        // Settings opens the system's details page for this app's package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.gardatra.watermark", settings.getDataString());
    }
}
