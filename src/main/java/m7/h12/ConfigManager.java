/*
 * Keeps one shared instance holding the ad config, the ad plans and the banner now on screen, and
 * turns a show request for an ad position into a shown ad. A request looks up the position's
 * point, checks it against a show interval and the requested type, picks a platform key by weight
 * from the point's plan, maps that key to a class name and shows the ad built from it. getInstance
 * returns null until initAppliction has run.
 */
package m7.h12;

import java.util.Map;

import m7.t60.Logger;
import m7.v40.j43;
import m7.v40.m42;
import m7.v85.FlowAdFactory;
import m7.v85.AdBase;
import m7.v85.FlowAdBase;
import m7.v85.BannerBase;
import m7.v85.ShowableAdBase;
import m7.z45.AdPoint;
import m7.z45.AdPlan;
import m7.z45.AdParams;
import m7.z45.AdConfig;

import rentebex.core.KengSDK;

public class ConfigManager {
    private static ConfigManager mAdHandler;
    /**
     * Set only by showZAd when the built ad is a BannerBase, and cleared by closeBannerAd; while
     * it is non-null, showBannerAd does nothing.
     */
    public BannerBase currentBannerAd;
    public AdConfig config = new AdConfig("kengadv2.config");
    public AdPlans plans = new AdPlans();

    public static ConfigManager getInstance() {
        return mAdHandler;
    }

    /**
     * j43.init runs on every call, but the instance is created only on the first, so repeated
     * calls keep the same plans and config.
     */
    public static void initAppliction() {
        j43.init();
        if (mAdHandler == null) {
            mAdHandler = new ConfigManager();
        }
    }

    public void initNeedLibs() {
        Logger.log("初始化needLibs");
        j43.initZAd(this.plans.needLibs, "init");
        // Libraries whose config gives no init class name are skipped.
        for (String adName : this.plans.needLibs) {
            String pClass = this.config.getInitClassName(adName);
            if (pClass != null) {
                m42.initApplictionInitClass(pClass);
            }
        }
    }

    public void init() {
        j43.initZAd(this.plans.needLibs, "video");
        j43.initZAd(this.plans.needLibs, "ad");
        j43.initZAd(this.plans.needLibs, "banner");
    }

    public void showAd(String adPos) {
        showZAd(adPos, "ad");
    }

    public void showVideoAd(String adPos) {
        showZAd(adPos, "video");
    }

    public void showBannerAd(String adPos) {
        if (this.currentBannerAd == null) {
            showZAd(adPos, "banner");
        }
    }

    public void closeBannerAd() {
        if (this.currentBannerAd != null) {
            this.currentBannerAd.onClose();
            this.currentBannerAd = null;
        }
    }

    public Boolean isAvailable(String adPos) {
        AdPoint point = this.plans.getPointConfig(adPos);
        // An unconfigured position gives false; otherwise the plan answers for the point's own
        // type, not for a requested one.
        return point != null && point.plan.isAvailable(point.getType());
    }

    private void showZAd(String adPos, String type) {
        Logger.log("Show ad adPos is " + adPos);
        AdPoint point = this.plans.getPointConfig(adPos);
        // The interval is 1 when the position has no params config, or its ad_interval value (3 if
        // absent) when it has one; parseInt throws on a non-numeric value.
        String adInterval = "1";
        AdParams adParmasConfig = KengSDK.getInstance().getAdParamsConfig(adPos);
        if (adParmasConfig != null) {
            adInterval = adParmasConfig.getParmas("ad_interval", "3");
        }
        // Video and banner ads are never throttled by the interval
        if ("video".equals(type) || "banner".equals(type)) {
            adInterval = "1";
        }
        Logger.log("输出当前测试log");
        Logger.log("输出当前间隔次数：" + adInterval + "，输出当前广告位：" + adPos);
        if (point == null || !point.canShow(Integer.parseInt(adInterval))) {
            if (point != null) {
                Logger.log("广告位[" + adPos + "]还正在尝试" + point.getCount() + "次调用，每" + adInterval + "次会成功调用1次");
            } else {
                Logger.log("广告位[" + adPos + "]未配置！");
            }
        } else if (type.equals(point.getType())) {
            String platformKey = point.plan.getWeightAdPlatformKey(type);
            // With no platform key chosen, nothing is shown and nothing is logged.
            if (platformKey != null) {
                String pClass = this.config.getZAdClassName(platformKey, type);
                AdBase ad = j43.getZAdFormClass(pClass);
                Logger.log("showZAd:" + platformKey + "," + ad + "," + pClass);
                // A banner is recorded before onShow so closeBannerAd can reach it; a null ad
                // fails both checks and is ignored.
                if (ad instanceof BannerBase) {
                    this.currentBannerAd = (BannerBase) ad;
                }
                if (ad instanceof ShowableAdBase) {
                    ((ShowableAdBase) ad).onShow();
                }
            }
        } else {
            Logger.log("广告位[" + adPos + "]类型不是[" + type + "]类型，请调整");
        }
    }

    public FlowAdBase createFlowAd() {
        String adTag = null;
        AdPlan plan = getInstance().plans.getPlanConfigByName("CommentAd");
        // Without the plan, adTag stays null and the class-name lookup still runs with it.
        if (plan != null) {
            Logger.log("已配置COMMENT_AD广告方案，输出广告方案：" + plan);
            adTag = plan.getWeightAdPlatformKey();
            if (adTag == null) {
                Logger.error("信息流广告方案配置为空，请核实后台是否添加对应配置");
                return null;
            }
        } else {
            Logger.error("未配置信息流广告方案，请核实后台是否添加对应配置");
        }
        Logger.log("信息流广告标识:" + adTag);
        String pClass = getInstance().config.getBannerClassName(adTag);
        // Returns a new ad from the first factory whose key equals the class name, or null when
        // none matches.
        for (Map.Entry<String, FlowAdFactory> item : j43.getAllFlowAd().entrySet()) {
            if (item.getKey().equals(pClass)) {
                Logger.log("返回信息流广告");
                return item.getValue().createAd();
            }
        }
        return null;
    }
}
