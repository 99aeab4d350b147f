/*
 * Starts a splash ad chosen from configuration. The START_AD plan picks a platform key by weight,
 * the config maps that key to a class name, and if the class exists j43 creates an instance and
 * initialises it. The caller's CommonCallback hears success when the ad closes, and an error for
 * each failed step or ad error.
 */
package m7.h12;

import m7.p110.AdCallback;
import m7.p110.CommonCallback;
import m7.t60.d67;
import m7.t60.Logger;
import m7.v40.j43;
import m7.z45.AdPlan;

public class StartAdHandler {
    private static StartAdHandler mStartAdHandler;

    public static StartAdHandler getInstance() {
        // Created lazily on the first call, without locking.
        if (mStartAdHandler == null) {
            mStartAdHandler = new StartAdHandler();
        }
        return mStartAdHandler;
    }

    /**
     * 用户广告配置开屏
     */
    public void requestOtherStartAd(CommonCallback callback) {

        String StartKey = null;
        AdPlan plan = ConfigManager.getInstance().plans.getPlanConfig("START_AD");
        if (plan != null) {
            Logger.log("已配置START_AD广告位，正在查询广告方案可用性");
            // The plan may yield no key, which is treated the same as a missing plan.
            StartKey = plan.getWeightAdPlatformKey("start");
        }

        //开屏为空
        if (StartKey == null) {
            // All three lookup failures report 404 with different messages. callback is used
            // without a null check, so it must be supplied.
            callback.onError(404, "开屏类不存在");
        } else {
            Logger.log("开屏:" + StartKey);
            String className = ConfigManager.getInstance().config.getStartClassName(StartKey);
            if (className == null) {
                callback.onError(404, "开屏类名不存在");
            } else if (d67.foundClass(className)) {
                final CommonCallback listener = callback;
                // Show, click and data-request events are ignored; only close and error reach the
                // caller. This means the caller learns of success only after the ad has been
                // closed.
                j43.newStartAdInstance(className).onInit(
                        new AdCallback() {
                            @Override
                            public void onShow() {
                            }


                            @Override
                            public void onError(int errorCode, String msg) {
                                listener.onError(errorCode, msg);
                            }

                            @Override
                            public void onDataResuest() {

                            }

                            @Override
                            public void onClose() {
                                listener.onSuccess();
                            }

                            @Override
                            public void onClick() {

                            }
                        }
                );
            } else {
                callback.onError(404, "开屏类型不存在:" + className);
            }
        }
    }
}
