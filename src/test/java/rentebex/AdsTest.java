/*
 * Drives the ad side of the SDK inside the running app: online values and review state, the pause
 * interval, reward timing, banner visibility, the splash callback and the weighted choice of
 * platform. ConfigManager, KengSDK and the ad instances live on from one test to the next. So each
 * test first waits for the configs to load and resets counters or closes what an earlier test left
 * open. It also counts show reports as a difference from a count taken beforehand.
 */
package rentebex;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lib.core.libadxiaomi.BannerSDK;
import lib.core.libadxiaomi.VideoAd;
import m7.e80.NativeAdManager;
import m7.h12.AdPlans;
import m7.h12.StartAdHandler;
import m7.h12.ConfigManager;
import m7.p110.CommonCallback;
import m7.v40.j43;
import m7.v85.AdBase;
import m7.z45.AdPoint;
import m7.z45.AdPlan;

import org.junit.Test;

import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;

public class AdsTest extends KengTestBase {

    /** The game, once the ad plans (once per JVM) and this start's online values are loaded. */
    private static Activity game() throws Exception {
        // waitFor gives up after about 10 s, and assertTrue then fails the test instead of letting
        // it start the game without configs.
        assertTrue(waitFor(() -> ConfigManager.getInstance().plans.getPointConfig("pause") != null
                && KengSDK.getInstance().getAdParamsConfig("pause") != null));
        return startGame();
    }

    /** Ad classes are made once per JVM: an earlier test may have ended before their load ran. */
    private static AdBase loaded(String name) throws Exception {
        AdBase ad = j43.getZAdFormClass("lib.core.libadxiaomi." + name);
        // A second of looper time lets a load that is already under way finish, so onLoad is only
        // called when nothing ends up loaded.
        run(1000);
        if (!ad.isLoaded()) {
            ad.onLoad();
        }
        assertTrue(waitFor(ad::isLoaded));
        return ad;
    }

    /**
     * The server is started once and keeps every report, so callers compare this count with one
     * taken before the action, not with a fixed number.
     */
    private static long shows(String adType) {
        return KengTestApp.server.reports("statistics/api/reportAdAction").stream()
                .filter(j -> "show".equals(j.optString("action")) && adType.equals(j.optString("adType"))).count();
    }

    private static View container(Object banner) throws Exception {
        // The container is a private field, read by reflection so that tests can check its
        // visibility directly.
        java.lang.reflect.Field f = banner.getClass().getDeclaredField("bannerContainer");
        f.setAccessible(true);
        return (View) f.get(banner);
    }

    @Test
    public void onlineValues() throws Exception {
        KengSDK sdk = KengSDK.getInstance();
        assertTrue(sdk.isInReview()); // no IN_REVIEW value yet
        assertTrue(waitFor(() -> sdk.getAdParamsConfig("pause") != null));
        assertEquals("v", sdk.getOnlineData("k", "d"));
        assertEquals("d", sdk.getOnlineData("none", "d"));
        assertFalse(sdk.isInReview());
        assertEquals("2", sdk.getAdParamsConfig("pause").getParmas("ad_interval", "3"));
        assertNull(sdk.getAdParamsConfig("reward"));
        // unconfigured keys fall back to the online switch
        assertTrue(sdk.isOpen("k"));
        assertFalse(sdk.isOpen("none"));
        assertTrue(waitFor(() -> ConfigManager.getInstance().plans.getPointConfig("pause") != null));
        assertTrue(sdk.isOpen("pause"));
    }

    @Test
    public void pauseAdShowsEverySecondCall() throws Exception {
        game();
        KengSDK sdk = KengSDK.getInstance();
        // The interval counter outlives a test, so clearing it makes the first call below the
        // first of a fresh interval.
        sdk.clearAdIntervalCount("pause");
        AdBase ad = loaded("InterstitialAd");
        long before = shows("ad");
        sdk.showAd("pause");
        // This is enough looper time for a show to happen, so an ad that is still loaded means the
        // first call showed nothing.
        run(300);
        assertTrue(ad.isLoaded()); // not shown: a show uses up the loaded ad
        sdk.showAd("pause");
        assertTrue(waitFor(() -> shows("ad") == before + 1));
        assertFalse(ad.isLoaded());
    }

    @Test
    public void rewardVideoRewardsTheGame() throws Exception {
        game();
        KengSDK sdk = KengSDK.getInstance();
        List<String> rewards = new ArrayList<>();
        // rewards::add fits VideoListener's single method, so each reward lands in this list in
        // order.
        KengSDKEvents.setVideoListener(rewards::add);
        loaded("VideoAd");
        sdk.showVideoAd("reward");
        // No reward has come by 14 s and one has come by 16 s, which pins the reward between those
        // two times after the show.
        run(14000);
        assertTrue(rewards.isEmpty());
        run(2000);
        assertEquals(List.of("reward"), rewards);
        assertTrue(sdk.isAvailable("reward"));
        assertFalse(sdk.isAvailable("none"));
    }

    @Test
    public void adsWithoutPlatformConfigShowNothing() throws Exception {
        game();
        AdPlans plans = ConfigManager.getInstance().plans;
        ConfigManager.getInstance().plans = new AdPlans(); // its answer has not arrived: no platform config
        // The old plans go back even when an assert fails, because later tests read the same
        // ConfigManager.
        try {
            VideoAd video = new VideoAd();
            video.onInit(null);
            assertFalse(video.isLoaded());
            // With nothing loaded, onShow and onClose must just return; an exception here fails
            // the test.
            video.onShow();
            BannerSDK banner = new BannerSDK();
            banner.onInit(null);
            assertFalse(banner.isLoaded());
            banner.onShow();
            banner.onClose();
        } finally {
            ConfigManager.getInstance().plans = plans;
        }
    }

    @Test
    public void bannerShowsOnceUntilClosed() throws Exception {
        game();
        KengSDK sdk = KengSDK.getInstance();
        sdk.closeBanner(); // an earlier test may have left it open
        sdk.showBannerAd("bottom");
        // The container is kept in box, so the test can still check it after closing clears
        // currentBannerAd.
        View box = container(ConfigManager.getInstance().currentBannerAd);
        assertEquals(View.VISIBLE, box.getVisibility());
        // a second show, if not ignored, would make it visible again
        box.setVisibility(View.GONE);
        sdk.showBannerAd("bottom");
        assertEquals(View.GONE, box.getVisibility());
        sdk.closeBanner();
        // Closing clears the current banner, so the next show is not ignored and makes the same
        // container visible again.
        assertNull(ConfigManager.getInstance().currentBannerAd);
        sdk.showBannerAd("bottom");
        assertEquals(View.VISIBLE, box.getVisibility());
        sdk.closeBanner();
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void bigBannerShowsAndHides() throws Exception {
        assertFalse(NativeAdManager.isHasBigBannerAd()); // in review until the online values arrive
        game();
        assertTrue(NativeAdManager.isHasBigBannerAd());
        View box = container(NativeAdManager._baseAd);
        assertEquals(View.GONE, box.getVisibility());
        NativeAdManager.showBigBannerAd();
        assertEquals(View.VISIBLE, box.getVisibility());
        NativeAdManager.closeBigBannerAd();
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void splashSucceedsWhenClosed() throws Exception {
        game();
        // A one-element array lets the anonymous callback store a result. onError stores the code
        // and the message, so a failure shows up in the assert.
        String[] result = {null};
        StartAdHandler.getInstance().requestOtherStartAd(new CommonCallback() {
            public void onSuccess() {
                result[0] = "ok";
            }

            public void onError(int code, String msg) {
                result[0] = code + msg;
            }
        });
        // The callback must not have come by 2.5 s and must have come by 3.5 s.
        run(2500);
        assertNull(result[0]);
        run(1000);
        assertEquals("ok", result[0]);
    }

    @Test
    public void intervalAndWeightRules() throws Exception {
        assertTrue(waitFor(() -> ConfigManager.getInstance().plans.getPointConfig("pause") != null));
        AdPoint point = ConfigManager.getInstance().plans.getPointConfig("pause");
        KengSDK.getInstance().clearAdIntervalCount("pause");
        assertTrue(point.canShow(1));
        assertTrue(point.canShow(1));
        // This call only moves the counter; the clear below makes the run of six start from zero.
        point.canShow(3);
        KengSDK.getInstance().clearAdIntervalCount("pause");
        boolean[] got = new boolean[6];
        for (int i = 0; i < 6; i++) {
            got[i] = point.canShow(3);
        }
        // With interval 3, every third call may show: false, false, true, then the same again.
        assertArrayEquals(new boolean[] {false, false, true, false, false, true}, got);

        // A single platform at weight 100 is picked for each type it has an ad class for.
        AdPlan plan = new AdPlan(Map.of("xiaomi", 100));
        assertEquals("xiaomi", plan.getWeightAdPlatformKey("ad"));
        assertEquals("xiaomi", plan.getWeightAdPlatformKey("start"));
        assertNull(plan.getWeightAdPlatformKey("flow")); // no ad class of that type
        assertFalse(plan.isAvailable("flow"));
        Map<String, Integer> weights = new LinkedHashMap<>();
        weights.put("xiaomi", 0);
        weights.put("other", 5);
        plan = new AdPlan(weights);
        assertFalse(plan.isAvailable("ad")); // only xiaomi has the class, at weight 0
        // Only the platform with a weight above 0 can be drawn, so all twenty draws are expected
        // to return it.
        for (int i = 0; i < 20; i++) {
            assertEquals("other", plan.getWeightAdPlatformKey());
        }
    }
}
