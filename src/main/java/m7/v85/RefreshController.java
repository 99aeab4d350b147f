/*
 * Limits ad loads per instance: isRefresh returns true at most once every 120 seconds of elapsed
 * real time.
 */
package m7.v85;

import android.os.SystemClock;

/**
 * 广告刷新间隔控制，两次加载至少间隔120秒
 */
public class RefreshController {
    private static final long INTERVAL = 120 * 1000;
    /**
     * Starting one interval in the past lets the first call pass, because now − (−120000) is at
     * least 120000.
     */
    private long lastTime = -INTERVAL;

    public boolean isRefresh() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < INTERVAL) {
            return false;
        }
        // Only a passing call moves lastTime, so refused calls do not push the next allowed load
        // further back.
        lastTime = now;
        return true;
    }
}
