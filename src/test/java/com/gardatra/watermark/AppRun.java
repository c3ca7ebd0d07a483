package com.gardatra.watermark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.gardatra.watermark.activity.MainActivity;
import com.gardatra.watermark.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-in server, boots MyApp and the launcher activity
 * under Robolectric with native graphics, follows the activity it hands over to, and writes a
 * screenshot of the screen shown to target/screen.png. With -Drun.wxCode=CODE it first plays
 * WeChat's sign-in answer for that code on the login page, so the home tab is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppRun {

    @Test
    public void run() throws Exception {
        Harness.server();
        Activity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (shown.isFinishing()) {
            shown = Harness.follow();
        }
        String wxCode = System.getProperty("run.wxCode");
        if (wxCode != null) {
            // WeChat's part: its sign-in answer for this code, handed to the app's callback entry
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = wxCode;
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
            Harness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            shown = Harness.follow();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + shown.getClass().getSimpleName() + " written to target/screen.png");
    }
}
