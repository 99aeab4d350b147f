/*
 * One test covers daily play time for a 16-year-old user. The stored day differs from today, so
 * checkHealthTipsDuration clears the stored time to "0" without showing a tip. Each
 * HealthTipsTimerTask.run then adds 5: eleven runs reach "55" with no tip, and the twelfth reaches
 * "60" and sets isShowHealthTipsing.
 */
package rentebex.core;

import static org.junit.Assert.*;

import m7.t60.LocalStore;

import org.junit.Test;

import rentebex.KengTestBase;

// In rentebex.core: HealthTipsTimerTask is package-private.
public class HealthTipsTimerTaskTest extends KengTestBase {

    @Test
    public void playTimeCountsPerDayAndTipsAtLimit() throws Exception {
        startGame();
        KengSDK.isShowHealthTipsing = false;
        LocalStore.updateKey("keng_authenticationage", "16");
        LocalStore.updateKey("keng_daydata", "2000-01-01"); // yesterday's full time does not count today
        LocalStore.updateKey("keng_authentication_time", "60");
        KengSDK.getInstance().checkHealthTipsDuration();
        assertEquals("0", LocalStore.getString("keng_authentication_time"));
        assertFalse(KengSDK.isShowHealthTipsing);

        HealthTipsTimerTask task = new HealthTipsTimerTask(KengSDK.getInstance());
        for (int i = 0; i < 11; i++) {
            task.run();
        }
        assertEquals("55", LocalStore.getString("keng_authentication_time"));
        assertFalse(KengSDK.isShowHealthTipsing);
        task.run();
        assertEquals("60", LocalStore.getString("keng_authentication_time"));
        assertTrue(KengSDK.isShowHealthTipsing);
        // Stops the static KengSDK.timer so it does not keep running after the test.
        KengSDK.timer.cancel();
    }
}
