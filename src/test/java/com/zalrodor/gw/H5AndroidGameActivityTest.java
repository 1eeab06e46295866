/*
 * Drives the game activity through Robolectric, one test per user-facing job: sign-in, retries
 * after failure, logout, page loading, role and pay reports, exit, lifecycle forwarding and
 * recreation. Every test starts with a launch or with playing(), and reads the results from what
 * the code logs under the tags "JuHeSdk", "XWalkView" and "kxd", from the last loaded URL, and
 * from views, toasts and dialogs. Failures and the channel exit are turned on through flags on the
 * JuHeSdk singleton, and setUp clears those flags again. Timed steps use waitMs, which sleeps in
 * real time and then runs the main looper for the same span.
 */
package com.zalrodor.gw;

import static com.zalrodor.gw.StartTest.DEVICE_ID;
import static com.zalrodor.gw.StartTest.launch;
import static com.zalrodor.gw.StartTest.loadedUrl;
import static com.zalrodor.gw.StartTest.log;
import static com.zalrodor.gw.StartTest.waitMs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ProgressBar;

import com.dalderel.hywy.R;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.JuHeConstants;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, each from the launcher start through the activity's own code. */
@RunWith(RobolectricTestRunner.class)
public class H5AndroidGameActivityTest {

    /**
     * Role JSON in the shape the activity parses; the missing-field test renames role_create_time
     * in it to get an incomplete report.
     */
    private static final String ROLE = "{\"role_id\":\"r9\",\"role_name\":\"Li\",\"role_level\":\"12\","
            + "\"server_id\":\"s3\",\"server_name\":\"East\",\"role_create_time\":\"1700000000\"}";

    @Before
    public void setUp() {
        // Clears the SDK singleton's flags and the static waiting dialog, so a failure switched on
        // by an earlier test cannot leak into this one.
        StartTest.device();
    }

    /** Launches the app and waits until the game URL is loaded. */
    private static H5AndroidGameActivity playing() throws InterruptedException {
        H5AndroidGameActivity activity = launch().get();
        // 1200 ms covers the one-second delay between init and sign-in, with some margin, so the
        // game URL is loaded on return.
        waitMs(1200);
        return activity;
    }

    /**
     * Checks the newest alert dialog's message, clicks the given button and then idles the main
     * looper, so work posted by the click has run before the caller asserts; the dialog is
     * returned so its buttons can still be inspected.
     */
    private static AlertDialog clickLatestDialog(String message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** How many loading reports of this activity's user end in the given fields. */
    private static int reports(String fields) {
        // Counts matches by splitting the joined log on the regex: n matching lines give n+1
        // pieces. The -1 limit keeps trailing empty pieces, so a match on the final line still
        // counts. With the default limit, a log of just one matching line would give no pieces and
        // a count of -1.
        return log("JuHeSdk").split("sendH5LoadingData " + DEVICE_ID + "\\d+" + fields + "\n", -1).length - 1;
    }

    private static String param(String url, String name) {
        // Scans the part after the first '?', or the whole string when there is none; values come
        // back undecoded, the first pair with that name wins, and a missing name gives null.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    @Test
    public void initSuccessSignsInOneSecondLater() throws Exception {
        launch();
        // Sign-in waits about a second after init, so right after launch the SDK must not have
        // logged a login yet.
        assertFalse(log("JuHeSdk").contains("login"));
        waitMs(1200);
        String url = loadedUrl();
        assertEquals("1", param(url, "type"));
        // No phone-state permission is granted here, so the imei parameter must be the ANDROID_ID
        // that setUp stored.
        assertEquals(DEVICE_ID, param(url, "imei"));
    }

    @Test
    public void grantedPhoneStateTakesTheDeviceId() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // This value differs from DEVICE_ID, so the assertion shows that the telephony device id
        // was used once the permission is granted.
        shadowOf(tm).setDeviceId("860000000000001");
        playing();
        assertEquals("860000000000001", param(loadedUrl(), "imei"));
    }

    @Test
    public void initFailureShowsRetryThatInitsAgain() throws Exception {
        // Set before launch, because init runs during the launch's resume.
        JuHeSdk.getInstance().setInitFails(true);
        launch();
        assertEquals("初始化失败！", ShadowToast.getTextOfLatestToast());
        // Cleared before the retry click, so the second init succeeds; the wait afterwards covers
        // the delayed sign-in that follows it.
        JuHeSdk.getInstance().setInitFails(false);
        clickLatestDialog("初始化失败！", DialogInterface.BUTTON_POSITIVE);
        waitMs(1200);
        assertEquals(DEVICE_ID, param(loadedUrl(), "juhe_userid"));
    }

    @Test
    public void signInLoadsTheGameUrl() throws Exception {
        H5AndroidGameActivity activity = playing();
        String url = loadedUrl();
        assertTrue(url.startsWith("https://h5.example/h5/game/newclient?"));
        assertEquals("20001", param(url, "package_id"));
        assertEquals(DEVICE_ID, param(url, "juhe_userid"));
        // A UUID is 36 characters; with its 4 hyphens removed, the token is 32.
        assertEquals(32, param(url, "juhe_token").length());
        assertEquals("100", param(url, "appBuildVersion"));
        assertEquals("1.0.0", param(url, "appVersion"));
        assertEquals("com.bxcsaz.xian", param(url, "bundleId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xWalkWebView).getVisibility());
        // Exactly one loading report, with a number in the first field and zeros in the other two,
        // follows a plain sign-in.
        assertEquals(1, reports(" (\\d+) 0 0"));
    }

    @Test
    public void signInFailureShowsRetryThatSignsInAgain() throws Exception {
        JuHeSdk.getInstance().setLoginFails(true);
        launch();
        waitMs(1200);
        assertNull(loadedUrl());
        JuHeSdk.getInstance().setLoginFails(false);
        // The assertion follows the click with no wait, so the retried sign-in must load the URL
        // within the looper idle done by clickLatestDialog.
        clickLatestDialog("登录失败！", DialogInterface.BUTTON_POSITIVE);
        assertEquals(DEVICE_ID, param(loadedUrl(), "juhe_userid"));
    }

    @Test
    public void sdkLogoutHidesTheGameAndSignsInAgain() throws Exception {
        H5AndroidGameActivity activity = playing();
        String token = param(loadedUrl(), "juhe_token");
        // Calls the login callback that the SDK stored at sign-in, as if the user had logged out
        // in the SDK's own screen.
        JuHeSdk.getInstance().logoutInSdkScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.xWalkWebView).getVisibility());
        // 2300 ms covers the two-second delay before signing in again; the new sign-in draws a
        // fresh UUID token, so the token must change.
        waitMs(2300);
        assertNotEquals(token, param(loadedUrl(), "juhe_token"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xWalkWebView).getVisibility());
    }

    @Test
    public void pageLoadShowsAndHidesTheBars() throws Exception {
        H5AndroidGameActivity activity = playing();
        ProgressBar bar = activity.findViewById(R.id.my_progress);
        ProgressBar spinner = activity.findViewById(R.id.progressBar1);
        // Page logout restarts the load, so the loop below watches a fresh page from progress 0.
        activity.startLoginOut("");
        int[] progress = {0, 50, 100};
        for (int i = 0; i < progress.length; i++) {
            // Steps 0, 100 and 200 ms of main-thread time are expected to show progress 0, 50 and
            // 100.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 0 : 100));
            // At 100 the bar and the spinner hide, and a second report of the third field is
            // expected; before that there is only one.
            int shown = progress[i] == 100 ? View.INVISIBLE : View.VISIBLE;
            assertEquals(progress[i], bar.getProgress());
            assertEquals(shown, bar.getVisibility());
            assertEquals(shown, spinner.getVisibility());
            assertEquals(progress[i] == 100 ? 2 : 1, reports(" 0 0 \\d+"));
        }
        // The page's own load callback adds one report with a number in the middle field.
        activity.OnLoad("loaded");
        assertEquals(1, reports(" 0 \\d+ 0"));
    }

    @Test
    public void roleReportsSubmitEachWithItsConstant() throws Exception {
        H5AndroidGameActivity activity = playing();
        activity.startCreate(ROLE);
        activity.startLogin(ROLE);
        activity.startLevel(ROLE);
        // The expected text fixes the setter order, because the game data keeps its fields in
        // insertion order.
        String fields = " {roleCreateTime=1700000000, roleId=r9, roleLevel=12, roleName=Li, serverId=s3, serverName=East}";
        String sdk = log("JuHeSdk");
        assertTrue(sdk.contains("submitGameData " + JuHeConstants.JUHE_DATA_CREATE_ROLE + fields));
        assertTrue(sdk.contains("submitGameData " + JuHeConstants.JUHE_DATA_ROLE_LOGIN + fields));
        assertTrue(sdk.contains("submitGameData " + JuHeConstants.JUHE_DATA_ROLE_LEVELUP + fields));
    }

    @Test
    public void roleReportMissingAFieldSubmitsNothing() throws Exception {
        H5AndroidGameActivity activity = playing();
        // With role_create_time renamed, the report is incomplete and no game data may be
        // submitted.
        activity.startLevel(ROLE.replace("\"role_create_time\"", "\"created\""));
        assertFalse(log("JuHeSdk").contains("submitGameData"));
    }

    @Test
    public void payHandsTheOrderWithTheLastRoleAndIsUnpaid() throws Exception {
        H5AndroidGameActivity activity = playing();
        // A role sign-in first, because the order takes the role fields of the most recent role
        // report.
        activity.startLogin(ROLE);
        activity.startPay("{\"game_pay_sn\":\"o77\",\"product_name\":\"Gems\",\"amount\":\"6.00\","
                + "\"product_id\":\"p1\",\"sign\":\"x\"}");
        // The amount "6.00" must reach the SDK as productPrice=6; the product name is also used as
        // the description, with number 1 and extra 0.
        assertTrue(log("JuHeSdk").contains("pay {productName=Gems, productId=p1, cpOrderId=o77, productDesc=Gems,"
                + " productPrice=6, productNumber=1, extra=0, roleId=r9, roleName=Li, roleLevel=12, serverId=s3, serverName=East}"));
        // The paid flag stays false, so the SDK answers failure and the activity logs the code and
        // message under "kxd".
        assertTrue(log("kxd").contains("h5game pay failed, errorcode = -1, errorMsg = unpaid"));
    }

    @Test
    public void pageLogoutSignsInWithANewToken() throws Exception {
        H5AndroidGameActivity activity = playing();
        String token = param(loadedUrl(), "juhe_token");
        activity.startLoginOut("");
        assertTrue(log("JuHeSdk").contains("logout"));
        // Unlike the SDK-screen logout, a page logout needs only a looper idle, with no two-second
        // wait, before the new token appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(token, param(loadedUrl(), "juhe_token"));
    }

    @Test
    public void clearCacheClearsTheWebViewCache() throws Exception {
        H5AndroidGameActivity activity = playing();
        // The method name is spelled as the activity declares it.
        activity.startClearCahe("");
        assertTrue(log("XWalkView").contains("clearCache true"));
    }

    @Test
    public void backShowsTheExitDialogAndPlayOnKeepsTheGame() throws Exception {
        H5AndroidGameActivity activity = playing();
        activity.onBackPressed();
        AlertDialog dialog = clickLatestDialog("确认现在退出游戏吗？", DialogInterface.BUTTON_POSITIVE);
        // The positive button is the "keep playing" one, so clicking it must leave the activity
        // running.
        assertEquals("再玩一会", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmedAndChannelExitsFinishAndEndTheProcess() throws Exception {
        final int[] exits = {0};
        // Lets every permission check pass, so installing the manager breaks nothing else, but
        // counts each System.exit and throws, so the test JVM keeps running.
        SecurityManager trap = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits[0]++;
                throw new SecurityException("exit trapped");
            }
        };
        H5AndroidGameActivity confirmed = playing();
        // Launched before the trap is installed; it is only needed for the back press, not for
        // sign-in.
        H5AndroidGameActivity channel = launch().get();
        System.setSecurityManager(trap);
        try {
            confirmed.onBackPressed();
            try {
                // The exit's SecurityException comes back through the click, which is why it is
                // caught here.
                clickLatestDialog("确认现在退出游戏吗？", DialogInterface.BUTTON_NEGATIVE);
            } catch (SecurityException expected) {
            }
            assertTrue(confirmed.isFinishing());
            assertEquals(1, exits[0]);

            JuHeSdk.getInstance().setChannelExit(true);
            channel.onBackPressed();
            // The channel exit marks the activity as finishing at once; the process exit only
            // comes within the next 1.3 s, which makes the count 2.
            assertTrue(channel.isFinishing());
            waitMs(1300);
            assertEquals(2, exits[0]);
        } finally {
            // Removes the trap even when an assertion fails, so later tests can exit normally.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void lifecycleReachesTheSdkAndTheWebView() throws Exception {
        ActivityController<H5AndroidGameActivity> controller = launch();
        waitMs(1200);
        controller.pause();
        assertTrue(log("JuHeSdk").contains("onPause"));
        // Pause must reach the web view as pauseTimers then onHide, in that order; resume reverses
        // this.
        assertTrue(log("XWalkView").endsWith("pauseTimers\nonHide\n"));
        controller.resume();
        assertTrue(log("XWalkView").endsWith("resumeTimers\nonShow\n"));
        controller.newIntent(new Intent("again"));
        assertTrue(log("XWalkView").contains("onNewIntent Intent { act=again"));
        H5AndroidGameActivity activity = controller.get();
        // Robolectric's shadow delivers the activity result, so forwarding can be checked without
        // starting another activity.
        shadowOf(activity).callOnActivityResult(1, 0, new Intent());
        assertTrue(log("XWalkView").contains("onActivityResult"));
        activity.onRequestPermissionsResult(5, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {0});
        assertTrue(log("JuHeSdk").contains("onRequestPermissionsResult 5 [android.permission.READ_PHONE_STATE] [0]"));
        // Runs a full stop, restart and teardown, so each remaining lifecycle callback reaches the
        // SDK, and the web view's last entry is its destroy.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        String sdk = log("JuHeSdk");
        assertTrue(sdk.contains("onNewIntent") && sdk.contains("onActivityResult") && sdk.contains("onRestart")
                && sdk.contains("onStop") && sdk.contains("onDestroy"));
        assertTrue(log("XWalkView").endsWith("onDestroy\n"));
    }

    @Test
    public void recreatedActivityShowsTheWaitingDialogOnItself() throws Exception {
        ActivityController<H5AndroidGameActivity> controller = launch();
        // Recreation builds a new activity instance, which must show its own waiting dialog.
        controller.recreate();
        assertTrue(H5AndroidGameActivity.mAutoLoginWaitingDlg.isShowing());
        // A dialog's context wraps the activity it was built on, so unwrapping it shows that the
        // static field holds the recreated activity's dialog, not the destroyed one's.
        assertEquals(controller.get(), ((ContextWrapper) H5AndroidGameActivity.mAutoLoginWaitingDlg.getContext()).getBaseContext());
    }
}
