/*
 * Robolectric tests of the launch path and of SDK start-up. The launch path runs from the splash
 * page, through the real-name dialog and the start video, to MainActivity, and the tests also
 * check the flags that path stores in LocalStore. Other tests cover the permission result
 * handling, the pay, plugin and ad classes registered by core init, lifecycle forwarding, notch
 * sizes from the display cutout, and reports of ad shows and crashes. The helpers share the
 * Robolectric application's queue of started intents. started() and go() each consume one intent
 * from that queue, and count() tallies the reports the test server received at a path.
 */
package rentebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.widget.CheckBox;
import android.widget.VideoView;

import com.dorletor.life1.MainActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.core.libpaymi.MiPay;
import m7.a129.ActivityLifecycle;
import m7.h12.ActivityLifeCycleManager;
import m7.h12.NotchHelper;
import m7.h12.ConfigManager;
import m7.t60.LocalStore;
import m7.v40.j43;
import m7.v40.m44;
import m7.v40.t41;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.StartupPageActivity;
import rentebex.activitys.VideoStartActivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;

public class StartupTest extends KengTestBase {
    /**
     * AD and ERR are report paths, used with count() to compare report totals before and after an
     * action.
     */
    private static final String AD = "statistics/api/reportAdAction";
    private static final String ERR = "statistics/api/reportErrorLog";

    @Test
    public void launcherReachesGame() throws Exception {
        Robolectric.buildActivity(StartupPageActivity.class).setup();
        // Once run(7000) returns, the splash must have started AuthenticationActivity, or go()
        // fails.
        run(7000);
        go(AuthenticationActivity.class);
        Dialog realName = latestDialog();
        ((CheckBox) realName.findViewById(R.id.cheakbox)).setChecked(true);
        realName.findViewById(R.id.cannel).performClick();
        Activity video = go(VideoStartActivity.class);
        // The skip control is clicked only after run(3500); MainActivity is expected after a
        // further run(600).
        run(3500);
        video.findViewById(R.id.keng_videoskip).performClick();
        run(600);
        started(MainActivity.class);
        assertEquals("showed", LocalStore.getString("k_show_startvideo"));
    }

    @Test
    public void interruptedPermissionRequestIsCancelled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity start = Robolectric.buildActivity(StartupPageActivity.class).setup().get();
        // Empty arrays are what Android passes when a permission request is interrupted; no dialog
        // may follow.
        start.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertNull(latestDialog());
        // A real denial of READ_PHONE_STATE must show a dialog and keep the page open.
        start.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(latestDialog().isShowing()); // 去设置
        assertFalse(start.isFinishing());
    }

    @Test
    public void authenticatedUserWhoSawVideoGoesStraightToGame() throws Exception {
        // With both flags already stored, no real-name dialog is shown and MainActivity starts at
        // once.
        LocalStore.updateKey("k_show_startvideo", "showed");
        LocalStore.updateKey("keng_authentication", "true");
        Robolectric.buildActivity(AuthenticationActivity.class).setup();
        assertNull(latestDialog());
        started(MainActivity.class);
    }

    @Test
    public void startVideoCompletionEntersGame() throws Exception {
        LocalStore.updateKey("keng_authentication", "true");
        Robolectric.buildActivity(AuthenticationActivity.class).setup();
        Activity video = go(VideoStartActivity.class);
        // The completion listener taken from the VideoView shadow is invoked by hand with a null
        // MediaPlayer, standing for the end of the video.
        shadowOf((VideoView) video.findViewById(R.id.keng_startvideo)).getOnCompletionListener().onCompletion(null);
        assertEquals("showed", LocalStore.getString("k_show_startvideo"));
        run(600);
        started(MainActivity.class);
        assertTrue(video.isFinishing());
    }

    @Test
    public void startVideoOverGame() throws Exception {
        Activity game = startGame();
        KengSDK.getInstance().showVideoStart();
        VideoView video = game.findViewById(R.id.keng_startvideo);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // The video shown over the game is expected to leave the game's view tree once it
        // completes.
        assertNull(game.findViewById(R.id.keng_startvideo));
        assertEquals("showed", LocalStore.getString("k_show_startvideo"));
    }

    @Test
    public void initCoreRegistersPlatformsAdsAndLogsIn() throws Exception {
        // Counted before game() so the wait below needs a new "new" report, not one from an
        // earlier run.
        int before = count("statistics/api/reportClientAction", "action", "new");
        game();
        assertTrue(m44.getExtendPayList().stream().anyMatch(p -> p instanceof MiPay));
        assertTrue(t41.getPlugins().containsKey("lib.core.libextalkingdatav2.Talkingdata"));
        for (String ad : new String[]{"VideoAd", "InterstitialAd", "BannerSDK"}) {
            assertNotNull(ad, j43.getZAdFormClass("lib.core.libadxiaomi." + ad));
        }
        assertTrue(waitFor(() -> count("statistics/api/reportClientAction", "action", "new") > before));
        // USE_THIRD_PARTY_LOGIN: MiPay's login records an adult
        assertEquals("true", LocalStore.getString("keng_authentication"));
        assertEquals("18", LocalStore.getString("keng_authenticationage"));
        assertEquals("0", LocalStore.getString("isNeedKengSdkLogin"));
    }

    @Test
    public void gameLifecycleReachesRegisteredListeners() throws Exception {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy implements ActivityLifecycle and records each method name it receives,
        // so the test needs no listener class.
        ActivityLifeCycleManager.getInstance().addActivityLifeCycle((ActivityLifecycle) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ActivityLifecycle.class},
                (p, m, a) -> {
                    calls.add(m.getName());
                    return null;
                }));
        // setup() gives onStart and onResume, pause() onPause and stop() onStop. restart() gives
        // onRestart followed by onStart, then resume() gives onResume and newIntent() gives
        // onNewIntent. subList(0, 8) ignores any calls after these eight.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().restart().resume().newIntent(new Intent());
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent"), calls.subList(0, 8));
    }

    @Test
    public void notchFollowsDisplayCutout() throws Exception {
        Activity game = startGame();
        assertFalse(KengSDK.getInstance().isNotch());
        // With no cutout the SDK must report no notch and a top height of 0.
        assertEquals(0, NotchHelper.getTopHeight());
        // the root insets a device with a top cutout reports
        ReflectionHelpers.setField(game.getWindow().getDecorView().getViewRootImpl(), "mLastWindowInsets",
                new WindowInsets.Builder().setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0),
                        null, new Rect(400, 0, 680, 80), null, null)).build());
        assertTrue(KengSDK.getInstance().isNotch());
        assertEquals(80, NotchHelper.getTopHeight());
        assertEquals(0, NotchHelper.getLeftWidth());
    }

    @Test
    public void adEventsAndCrashesReachServer() throws Exception {
        game();
        int shows = count(AD, "action", "show");
        // reload the registered video ad, as it does 30 s after each show
        j43.getZAdFormClass("lib.core.libadxiaomi.VideoAd").onLoad();
        run(200);
        KengSDK.getInstance().showVideoAd("reward");
        assertTrue(waitFor(() -> count(AD, "action", "show") > shows));

        // Uncaught-error reports are matched on errLog equal to the exception's toString form, its
        // class name, a colon and the message.
        int crashes = count(ERR, "errLog", "java.lang.IllegalStateException: boom");
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "crashy");
        crash.start();
        // join() makes sure the thread has thrown and ended before the wait for its report begins.
        crash.join();
        assertTrue(waitFor(() -> count(ERR, "errLog", "java.lang.IllegalStateException: boom") > crashes));
    }

    /** The game after the ad plans arrived, as after the launcher's splash. */
    private static Activity game() throws Exception {
        // plans.needLibs is filled once the ad plans arrive; until then the test does not start
        // the game.
        assertTrue(waitFor(() -> !ConfigManager.getInstance().plans.needLibs.isEmpty()));
        return startGame();
    }

    private static void started(Class<? extends Activity> type) {
        // getNextStartedActivity takes one intent off the queue, and a null result fails here with
        // a NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static Activity go(Class<? extends Activity> type) throws Exception {
        started(type);
        return Robolectric.buildActivity(type).setup().get();
    }

    private static int count(String path, String key, String value) {
        int n = 0;
        for (JSONObject o : KengTestApp.server.reports(path)) {
            // optString gives "" for a missing key, so reports without the key never match a
            // non-empty value.
            n += value.equals(o.optString(key)) ? 1 : 0;
        }
        return n;
    }
}
