package rentebex.core;

import static org.junit.Assert.*;

import m7.t60.f65;

import org.junit.Test;

import rentebex.KengTestBase;

// In rentebex.core: HealthTipsTimerTask is package-private.
public class HealthTipsTimerTaskTest extends KengTestBase {

    @Test
    public void playTimeCountsPerDayAndTipsAtLimit() throws Exception {
        startGame();
        KengSDK.isShowHealthTipsing = false;
        f65.updateKey("keng_authenticationage", "16");
        f65.updateKey("keng_daydata", "2000-01-01"); // yesterday's full time does not count today
        f65.updateKey("keng_authentication_time", "60");
        KengSDK.getInstance().checkHealthTipsDuration();
        assertEquals("0", f65.getString("keng_authentication_time"));
        assertFalse(KengSDK.isShowHealthTipsing);

        HealthTipsTimerTask task = new HealthTipsTimerTask(KengSDK.getInstance());
        for (int i = 0; i < 11; i++) {
            task.run();
        }
        assertEquals("55", f65.getString("keng_authentication_time"));
        assertFalse(KengSDK.isShowHealthTipsing);
        task.run();
        assertEquals("60", f65.getString("keng_authentication_time"));
        assertTrue(KengSDK.isShowHealthTipsing);
        KengSDK.timer.cancel();
    }
}
