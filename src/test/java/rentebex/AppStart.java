package rentebex;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;

import rentebex.activitys.StartupPageActivity;
import rentebex.baseframe.kengsdk.R;

/**
 * The start (README): Robolectric is the host. Starts the app as Android does, from the launcher
 * through the splash ad, the real-name dialog (answered as a guest) and the start video into the
 * game, where KengSDK.init and initCore run, and prints each screen it reaches.
 */
public class AppStart extends KengTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("== screen: StartupPageActivity");
        Robolectric.buildActivity(StartupPageActivity.class).setup();
        // Seven seconds for the splash before the next screen is started.
        run(7000);

        next();
        Dialog realName = latestDialog();
        System.out.println("== dialog: 实名认证, answered as a guest");
        ((CheckBox) realName.findViewById(R.id.cheakbox)).setChecked(true);
        // The check box is set first, then cannel answers as a guest.
        realName.findViewById(R.id.cannel).performClick();
        run(500);

        Activity video = next();
        // Skip is pressed after 3.5 s of video.
        run(3500);
        System.out.println("== start video skipped");
        video.findViewById(R.id.keng_videoskip).performClick();
        run(1000);

        // The game screen. init and initCore run in the 5 s after.
        next();
        run(5000);
        System.out.println("== initCore done, the game runs");
    }
}
