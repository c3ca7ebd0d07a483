/*
 * Drives MainActivity under Robolectric with three stored-login states and checks where the
 * launcher leads. Each test seeds or leaves empty the token and user kept by TokenUtils, builds
 * MainActivity, and reads the next activity the application was asked to start. The known-user
 * test also listens on the default EventBus for the LoginUser posted after the refresh. The
 * refused-token test waits for the token to be cleared before looking for the login start.
 */
package com.gardatra.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.activity.LoginActivity;
import com.gardatra.watermark.activity.MainActivity;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the launcher leads to login or to the home tab, as the stand-in server says. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    private static Intent nextStarted() {
        // Consumes the recorded intent, so a second call returns the one started after it, or
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withNoStoredUserTheLauncherOpensLogin() {
        // setup() takes the activity through create, start and resume; with no stored user it is
        // expected to finish at once instead of showing its tabs.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(main.get().isFinishing());
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        // Building LoginActivity from the captured intent checks that this intent opens a working
        // login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertNotNull(login.findViewById(R.id.btnLogin));
        assertNotNull(login.findViewById(R.id.cb_protocol));
    }

    @Test
    public void aKnownUserStartsOnTheHomeTab() throws Exception {
        JSONObject user = Harness.knownUser("start-known");
        TokenUtils.setToken(user.getString("token"), user.getString("openId"));
        TokenUtils.setLoginUser(user.toJavaObject(LoginUser.class));

        UserEvents events = new UserEvents();
        // Registered before MainActivity is built so the post from its refresh cannot be missed,
        // and unregistered before the asserts so later tests do not add to this list.
        EventBus.getDefault().register(events);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.findViewById(R.id.btn_watermark));
        // the refresh through /wx/getUserInfo posts the same user to the open pages
        Harness.waitFor(() -> !events.users.isEmpty());
        EventBus.getDefault().unregister(events);
        assertEquals(user.getString("openId"), events.users.get(0).getOpenId());
        assertEquals(user.getString("token"), TokenUtils.getToken());
        // No activity was started, so the app stayed on the home tab.
        assertEquals(null, nextStarted());
    }

    public static class UserEvents {
        final List<LoginUser> users = new ArrayList<>();

        @Subscribe
        public void onEvent(LoginUser user) {
            users.add(user);
        }
    }

    @Test
    public void aTokenTheServerRefusesSendsTheAppBackToLogin() throws Exception {
        JSONObject user = Harness.knownUser("start-refused");
        // The prefix makes the stored token differ from the one the server issued, while the
        // openId still names a real user.
        TokenUtils.setToken("not-" + user.getString("token"), user.getString("openId"));
        TokenUtils.setLoginUser(user.toJavaObject(LoginUser.class));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the cleared token first orders the check, since the login start is expected
        // to follow it.
        Harness.waitFor(() -> TokenUtils.getToken().isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
