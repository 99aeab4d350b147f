package rentebex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dorletor.life1.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the tests and the start: the app (KengTestApp) runs on Robolectric with the
 * stand-in server of stubs/ on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KengTestBase {

    @Before
    public void grantPermissions() {
        // Granted before each test, so code that checks these permissions finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
    }

    /** Runs the main looper for the given time, letting the server's answers arrive. */
    public static void run(long millis) throws InterruptedException {
        // Steps of 100 ms: run(250) takes three steps, 300 ms of looper time.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives the server's threads time to answer between steps.
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 steps of 50 ms is 10 s of looper time. The 20 ms sleeps add about 10 s of real time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Creates the activity that was last started, as Android would. */
    public static Activity next() throws Exception {
        // Each call takes one intent off the queue. If nothing was started, getComponent fails
        // with NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== screen: " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The game's activity, created as the start video or the launcher flow would end: init and initCore run. */
    public static Activity startGame() throws Exception {
        // Built directly, not through the launcher flow. The 1.5 s lets init and initCore send
        // their requests.
        Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1500);
        return game;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
