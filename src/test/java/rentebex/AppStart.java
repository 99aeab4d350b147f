package rentebex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rentebex.activitys.StartupPageActivity;
import rentebex.baseframe.kengsdk.R;

/**
 * The start: Robolectric is the host. Starts the app as Android does, from the launcher through the
 * splash ad, the real-name dialog (answered as a guest) and the start video into the game, where
 * KengSDK.init and initCore run, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Runs the main looper for the given time, letting the server's answers arrive. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** Creates the activity that was last started, as Android would. */
    static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== screen: " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        System.out.println("== screen: StartupPageActivity");
        Robolectric.buildActivity(StartupPageActivity.class).setup();
        run(7000);

        next();
        Dialog realName = ShadowDialog.getLatestDialog();
        System.out.println("== dialog: 实名认证, answered as a guest");
        ((CheckBox) realName.findViewById(R.id.cheakbox)).setChecked(true);
        ((Button) realName.findViewById(R.id.cannel)).performClick();
        run(500);

        Activity video = next();
        run(3500);
        System.out.println("== start video skipped");
        video.findViewById(R.id.keng_videoskip).performClick();
        run(1000);

        next();
        run(5000);
        System.out.println("== initCore done, the game runs");
    }
}
