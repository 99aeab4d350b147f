/*
 * Registers ad classes by name. initZAd reads each platform's class name for an ad type from
 * ConfigManager's config, creates the class once by reflection and stores it. It then calls onInit
 * with a callback that logs every ad event and reports it to StatisticsReporter. Instances are
 * keyed by class name in insertion order, and those that also implement FlowAdFactory are kept in
 * a second map. newInstance is shared with m42 and t41 and adds ActivityLifecycle implementers to
 * the lifecycle manager. Splash classes are created fresh on each call and are not stored.
 */
package m7.v40;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import m7.a129.ActivityLifecycle;
import m7.h12.ActivityLifeCycleManager;
import m7.h12.StatisticsReporter;
import m7.h12.ConfigManager;
import m7.p110.AdCallback;
import m7.p110.RewardAdCallback;
import m7.t60.Logger;
import m7.v85.InterstitialBase;
import m7.v85.SplashBase;
import m7.v85.VideoBase;
import m7.v85.FlowAdFactory;
import m7.v85.AdBase;
import m7.v85.BannerBase;

import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;

/**
 * 广告管理：按类名反射创建广告类，每个类只创建一次，广告事件上报统计
 */
public class j43 {
    /**
     * Keyed by class name and null until init runs. For that reason every public method calls init
     * first, except newStartAdInstance, which touches neither map.
     */
    private static LinkedHashMap<String, Object> instances;
    private static LinkedHashMap<String, FlowAdFactory> flowAds;

    /**
     * Creating both maps under one null check keeps them created together; repeat calls do
     * nothing.
     */
    public static void init() {
        if (instances == null) {
            instances = new LinkedHashMap<>();
            flowAds = new LinkedHashMap<>();
            Logger.log("广告管理启动");
        }
    }

    public static void initZAd(ArrayList<String> libs, String type) {
        init();
        if (libs == null || ConfigManager.getInstance() == null) {
            Logger.warring("广告平台未配置，跳过[" + type + "]广告初始化");
            return;
        }
        for (String lib : libs) {
            String className = ConfigManager.getInstance().config.getZAdClassName(lib, type);
            // Skipping known class names means a class listed for two platforms is created once,
            // and its callback carries the first platform's name.
            if (className == null || instances.containsKey(className)) {
                continue;
            }
            Object o = newInstance(className);
            if (o == null) {
                continue;
            }
            // The instance is stored before onInit, so a class whose onInit throws stays
            // registered and is not retried.
            instances.put(className, o);
            Logger.log("广告开始初始化[" + lib + "," + type + "]：" + className);
            try {
                // Only BannerBase, InterstitialBase and VideoBase get onInit here. A class that is
                // none of these is stored without being initialised.
                if (o instanceof BannerBase) {
                    ((BannerBase) o).onInit(createAdCallback(lib, type, o));
                } else if (o instanceof InterstitialBase) {
                    ((InterstitialBase) o).onInit(createAdCallback(lib, type, o));
                } else if (o instanceof VideoBase) {
                    ((VideoBase) o).onInit(createRewardAdCallback(lib, type));
                }
            } catch (Exception e) {
                Logger.error("广告初始化异常：" + className, String.valueOf(e));
            }
            // Flow factories are registered even when onInit threw.
            if (o instanceof FlowAdFactory) {
                flowAds.put(className, (FlowAdFactory) o);
            }
        }
    }

    public static AdBase getZAdFormClass(String className) {
        init();
        Object o = instances.get(className);
        // SplashBase does not extend AdBase, so a splash class never comes back from here. Unknown
        // names give null.
        return o instanceof AdBase ? (AdBase) o : null;
    }

    //每次调用创建新的开屏实例，失败时返回 null
    public static SplashBase newStartAdInstance(String className) {
        // Nothing is cached, so each call builds a new object and repeats the lifecycle
        // registration done in newInstance.
        Object o = newInstance(className);
        if (o instanceof SplashBase) {
            return (SplashBase) o;
        }
        if (o != null) {
            Logger.error("类不是开屏广告：" + className);
        }
        return null;
    }

    public static Map<String, FlowAdFactory> getAllFlowAd() {
        init();
        // Returns the live map, not a copy.
        return flowAds;
    }

    public static ArrayList<String> getInstanceArrayList() {
        init();
        ArrayList<String> list = new ArrayList<>();
        for (String className : instances.keySet()) {
            list.add("广告:" + className);
        }
        return list;
    }

    //按类名创建实例，实现 ActivityLifecycle 的加入生命周期管理；失败时返回 null（各注册表共用）
    static Object newInstance(String className) {
        Object o;
        try {
            // Requires a public no-argument constructor. LinkageError is caught too, so a missing
            // dependency class gives null instead of crashing.
            o = Class.forName(className).getConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            Logger.error("类创建失败：" + className, String.valueOf(e));
            return null;
        }
        if (o instanceof ActivityLifecycle) {
            ActivityLifeCycleManager.getInstance().addActivityLifeCycle((ActivityLifecycle) o);
        }
        return o;
    }

    private static AdCallback createAdCallback(final String lib, final String type, final Object ad) {
        return new AdCallback() {
            @Override
            public void onDataResuest() {
                Logger.log("广告请求[" + lib + "," + type + "]");
                StatisticsReporter.reportAdAction("request", lib, type);
            }

            @Override
            public void onError(int code, String msg) {
                Logger.error("广告错误[" + lib + "," + type + "]：" + code + "，" + msg);
                StatisticsReporter.reportAdAction("error", lib, type);
            }

            @Override
            public void onClick() {
                Logger.log("广告点击[" + lib + "," + type + "]");
                StatisticsReporter.reportAdAction("click", lib, type);
            }

            @Override
            public void onClose() {
                Logger.log("广告关闭[" + lib + "," + type + "]");
                // 横幅关闭后允许再次展示
                if (ConfigManager.getInstance() != null && ConfigManager.getInstance().currentBannerAd == ad) {
                    // The identity comparison above means only this same ad object clears the
                    // field; another ad's close leaves it as it is.
                    ConfigManager.getInstance().currentBannerAd = null;
                }
                StatisticsReporter.reportAdAction("close", lib, type);
            }

            @Override
            public void onShow() {
                Logger.log("广告展示[" + lib + "," + type + "]");
                StatisticsReporter.reportAdAction("show", lib, type);
            }
        };
    }

    //请求、错误、展示与其他广告相同，奖励交给游戏
    private static RewardAdCallback createRewardAdCallback(final String lib, final String type) {
        // Passing null as the ad has no effect here, because only onClose uses it and this wrapper
        // has no onClose.
        final AdCallback events = createAdCallback(lib, type, null);
        return new RewardAdCallback() {
            @Override
            public void onDataResuest() {
                events.onDataResuest();
            }

            @Override
            public void onError(int code, String msg) {
                events.onError(code, msg);
            }

            @Override
            public void onShow() {
                events.onShow();
            }

            @Override
            public void onReward() {
                // KengSDK.VideoAdPos is read when the reward fires, so the position reported is
                // whatever was set last.
                Logger.log("视频广告奖励[" + lib + "," + type + "]，广告位：" + KengSDK.VideoAdPos);
                StatisticsReporter.reportAdAction("reward", lib, type);
                KengSDKEvents._getVideoListener().onReward(KengSDK.VideoAdPos);
            }
        };
    }
}
