/*
 * Starts the MiMo ad SDK with the app id from the "xiaomi" platform config. Success and failure of
 * the SDK init are only logged. The InitCallback passed in is not called on any path, and a
 * missing config just logs and returns.
 */
package lib.core.libadxiaomi;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

import m7.h12.ConfigManager;
import m7.p110.InitCallback;
import m7.t60.d67;
import m7.t60.Logger;
import m7.v85.BaseInitializer;
import m7.z45.PlatformConfig;

public class InitSDK extends BaseInitializer {
	@Override
	public void onInit(InitCallback arg0) {
		final PlatformConfig config  = ConfigManager.getInstance().plans.getPubliceizesPlatformConfig("xiaomi");

		if (config == null) {
			Logger.error("无法读取后台广告位参数配置");
			return;
		}
		Logger.log("小米广告初始化开始，当前appid："+config.getValue("MI_AD_APPID"));
		MimoSdk.init(d67.getContext(), config.getValue("MI_AD_APPID"), "fake_app_key", "fake_app_token", new IMimoSdkListener() {
			@Override
			public void onSdkInitSuccess() {
				Logger.log("接口回调：小米广告初始化成功");
			}

			@Override
			public void onSdkInitFailed() {
				Logger.log("接口回调：小米广告初始化失败");
			}
		});
	}

}
