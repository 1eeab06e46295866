/*
 * Holds the helpers shared with the other test class and a test of the app's start. device()
 * prepares the device id and resets shared state before each test, launch() runs the activity
 * through resume, and waitMs advances both real time and the main looper. log and loadedUrl
 * rebuild what happened from the Robolectric log, which is how both test classes observe the
 * activity. The start test checks the application class, the window flags, the waiting dialog and
 * the hidden web view, then the state once sign-in completes.
 */
package com.zalrodor.gw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.time.Duration;

import com.dalderel.hywy.R;
import com.gartavia.juhesdk.JuHeSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's start: launches H5AndroidGameActivity from the launcher, as the manifest registers it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The sign-in's user id, and the imei when phone state is not granted, both come from this
     * ANDROID_ID, so URL parameters are compared against it.
     */
    static final String DEVICE_ID = "a1b2c3d4e5f60708";

    /** Puts the device's ANDROID_ID where the activity and the SDK read it, and resets what a test may set. */
    static void device() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Written into both the Secure and the System settings under the same key, so either
        // lookup finds it.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, DEVICE_ID);
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, DEVICE_ID);
        // Cleared so a test reads the waiting dialog of its own launch, not one left by an earlier
        // test.
        H5AndroidGameActivity.mAutoLoginWaitingDlg = null;
        JuHeSdk sdk = JuHeSdk.getInstance();
        sdk.setInitFails(false);
        sdk.setLoginFails(false);
        sdk.setPaid(false);
        sdk.setChannelExit(false);
    }

    static ActivityController<H5AndroidGameActivity> launch() {
        // Launcher intent, as the manifest declares for this activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives the activity through resume, and the first resume is where the web
        // runtime reports ready, so init has already started on return.
        return Robolectric.buildActivity(H5AndroidGameActivity.class, intent).setup();
    }

    /** Waits out the activity's own timers (init to sign-in 1 s, sign-in again 2 s), then runs the main thread as long. */
    static void waitMs(long ms) throws InterruptedException {
        // The sleep covers timers that run on real time; idleFor then moves the main looper's
        // clock on by the same span, so delayed messages come due and run.
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String log(String tag) {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Every message ends with a newline, including the last; the report counting and the
            // endsWith checks rely on that.
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    /** The URL that the web view loaded last, as its page load reports it. */
    static String loadedUrl() {
        String url = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("kxd")) {
            // Later matches overwrite earlier ones, so the last page load wins; null when no page
            // has started loading.
            if (item.msg.startsWith("setWebViewClient onPageLoadStarted url = ")) {
                url = item.msg.substring("setWebViewClient onPageLoadStarted url = ".length());
            }
        }
        return url;
    }

    @Before
    public void setUp() {
        device();
    }

    @Test
    public void start() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof H5Application);
        // Shows that the application's own onCreate ran before any activity.
        assertTrue(log("kxd").contains("H5Application"));

        H5AndroidGameActivity activity = launch().get();
        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ProgressDialog waiting = H5AndroidGameActivity.mAutoLoginWaitingDlg;
        assertTrue(waiting.isShowing());
        // Right after launch, init is still pending, so the waiting dialog shows the initializing
        // message.
        assertEquals("正在初始化...", shadowOf(waiting).getMessage());

        View webView = activity.findViewById(R.id.xWalkWebView);
        // The web view stays hidden until sign-in completes.
        assertEquals(View.INVISIBLE, webView.getVisibility());
        assertTrue(log("XWalkView").contains("addJavascriptInterface android"));
        // The server id comes from the app's juhe_config.xml asset, read during init.
        assertTrue(log("JuHeSdk").contains("init {\"serverid\":\"1\"}"));

        // 1500 ms covers the one-second delay from init to sign-in.
        waitMs(1500);
        assertFalse(waiting.isShowing());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The logged game URL masks the token as ***, while the user id appears as it is.
        assertTrue(log("kxd").contains("game_url = ?package_id=20001&juhe_token=***&juhe_userid=" + DEVICE_ID));
    }
}
