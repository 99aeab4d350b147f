/*
 * Holds per-platform integer weights and picks one platform at random, with odds in proportion to
 * its weight. The typed overload first keeps only the platforms that have a class name configured
 * for the requested ad type in the shared ConfigManager's config. The type "start" uses the
 * start-class lookup. Both overloads then hand their candidate list to pick. isAvailable is true
 * when that filtered pick returns a platform, so each check also draws a random number.
 */
package m7.z45;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import m7.h12.ConfigManager;
import m7.t60.Logger;

/**
 * 广告方案：各广告平台的权重，按权重随机选择平台
 */
public class AdPlan {
    private static final Random random = new Random();
    /**
     * A LinkedHashMap keeps insertion order, so the cumulative walk in pick gives the same
     * platform for the same random value.
     */
    private LinkedHashMap<String, Integer> weights;

    public AdPlan(Map<String, Integer> weights) {
        this.weights = new LinkedHashMap<>(weights);
    }

    public Boolean isAvailable(String type) {
        return getWeightAdPlatformKey(type) != null;
    }

    //在配置了该类型广告类的平台中按权重选择
    public String getWeightAdPlatformKey(String type) {
        ConfigManager adHandler = ConfigManager.getInstance();
        // With no ConfigManager instance nothing can be filtered, so null is returned and
        // isAvailable reports false.
        if (adHandler == null) {
            Logger.error("广告管理未初始化，无法选择广告平台");
            return null;
        }
        ArrayList<String> keys = new ArrayList<>();
        for (String platform : weights.keySet()) {
            String className;
            if ("start".equals(type)) {
                className = adHandler.config.getStartClassName(platform);
            } else {
                className = adHandler.config.getZAdClassName(platform, type);
            }
            if (className != null) {
                keys.add(platform);
            }
        }
        return pick(keys);
    }

    //在所有平台中按权重选择
    public String getWeightAdPlatformKey() {
        return pick(new ArrayList<>(weights.keySet()));
    }

    private String pick(ArrayList<String> keys) {
        int total = 0;
        for (String key : keys) {
            total += Math.max(0, weights.get(key));
        }
        // An empty candidate list, or one whose weights are all zero or negative, gives null; this
        // guard is needed because nextInt needs a positive bound.
        if (total <= 0) {
            return null;
        }
        // Worked example with weights A=3, B=0, C=2: total is 5 and r is 0 to 4. Values 0 to 2
        // return A. For 3 or 4, B's zero weight passes by, r drops by 3, and C is returned.
        // Negative weights count as zero, so such a platform is never chosen.
        int r = random.nextInt(total);
        for (String key : keys) {
            int w = Math.max(0, weights.get(key));
            if (r < w) {
                return key;
            }
            r -= w;
        }
        return null;
    }

    @Override
    public String toString() {
        return weights.toString();
    }
}
