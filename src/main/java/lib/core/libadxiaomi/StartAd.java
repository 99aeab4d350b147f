/*
 * Splash ad from the MiMo SDK. onInit takes a container from ViewUtils, binds a splash worker to
 * it and calls loadAndShow with the MI_START_POSITION_ID slot. Worker callbacks forward show,
 * failure (code 404), dismissal and click to the AdCallback. Here onDataResuest is sent from
 * onAdLoaded, that is once an ad has actually loaded.
 */
package lib.core.libadxiaomi;

import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import m7.h12.ConfigManager;
import m7.p110.AdCallback;
import m7.t60.d67;
import m7.t60.Logger;
import m7.t60.ViewUtils;
import m7.v85.SplashBase;
import m7.z45.PlatformConfig;

public class StartAd extends SplashBase {
	private AdCallback listener;
	private RelativeLayout mContainer;
	private IAdWorker myAdWorker;

	@Override
	public void onInit(AdCallback arg0) {
		this.listener = arg0;
		// The container is fetched before the config check, so it exists even when init aborts.
		mContainer = ViewUtils.getContainer(d67.getContext(), "");

		// Declared final so the anonymous listener can read the slot id in its failure message.
		final PlatformConfig config = ConfigManager.getInstance().plans.getPubliceizesPlatformConfig("xiaomi");
		if (config == null) {
			Logger.error("无法读取后台广告位参数配置");
			return;
		}
		Logger.log("进入小米开屏广告");
		try {
			myAdWorker = AdWorkerFactory.getAdWorker(d67.getContext(), mContainer, new MimoAdListener() {
				@Override
				public void onAdPresent() {
					Logger.log("小米开屏广告展示");
					listener.onShow();
				}

				@Override
				public void onAdFailed(String arg0) {
					Logger.log("小米开屏广告展示失败，错误原因: "+arg0);
					listener.onError(404, arg0+"，当前广告参数："+config.getValue("MI_START_POSITION_ID"));
				}

				@Override
				public void onAdDismissed() {
					Logger.log("小米开屏广告消失");
					listener.onClose();

				}

				@Override
				public void onAdClick() {
					Logger.log("小米开屏广告点击");
					listener.onClick();
				}

				@Override
				public void onAdLoaded(int arg0) {
					Logger.log("小米开屏广告加载");
					listener.onDataResuest();
				}

				@Override
				public void onStimulateSuccess() {
					Logger.log("小米开屏广告onStimulateSuccess");
				}
			}, AdType.AD_SPLASH);
			myAdWorker.loadAndShow(config.getValue("MI_START_POSITION_ID"));
		}catch (Exception e) {
			Logger.log("小米开屏广告异常，原因："+ e.getMessage());
			e.printStackTrace();
		}
	}
}
