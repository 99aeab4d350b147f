/*
 * Shows a banner from the MiMo ad SDK in a container pinned to the bottom centre of the activity.
 * onInit reads the "xiaomi" platform config, adds a wrap-content FrameLayout to the activity and
 * runs a first onLoad. onLoad is gated by the RefreshController: it clears the container, builds a
 * banner worker bound to it and calls loadAndShow, then hides the container. onShow and onClose
 * only toggle visibility, and onClose also asks for a replacement banner. Worker callbacks forward
 * show, failure (code 404), dismissal and click to the AdCallback.
 */
package lib.core.libadxiaomi;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import m7.h12.ConfigManager;
import m7.p110.AdCallback;
import m7.t60.d67;
import m7.t60.Logger;
import m7.v85.BannerBase;
import m7.v85.RefreshController;
import m7.z45.PlatformConfig;

/**
 * Bottom-centred banner using the MiMo ad worker. onInit must run first: onLoad dereferences the
 * refresh controller it creates.
 */
public class BannerSDK extends BannerBase {
	/**
	 * Receives every event the worker callbacks forward, so it must be set before the first worker
	 * is created.
	 */
	private AdCallback mAdListener;
	private FrameLayout bannerContainer;
	private RefreshController bannerRefresh;
	private PlatformConfig config;

	private IAdWorker mBannerAd;

	@Override
	public void onInit(AdCallback arg0) {
		Logger.log("小米横幅广告开始初始化");
		this.mAdListener = arg0;
		// Null config aborts init and leaves the container and refresh controller null; onShow and
		// onClose then do nothing.
		config = ConfigManager.getInstance().plans.getPubliceizesPlatformConfig("xiaomi");
		if (config == null) {
			Logger.error("无法读取后台广告位参数配置");
			return;
		}
		bannerRefresh = new RefreshController(); //默认刷新间隔，两分钟以上才可以加载下一次广告
		bannerContainer = new FrameLayout(d67.getContext());
		FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		
		// The context must be an Activity, because the cast throws otherwise.
		Activity ct = (Activity)d67.getContext();
    	ct.addContentView(bannerContainer, bannerParams);

		// The first banner is requested during init, so the refresh gate has already been passed
		// once before any later onLoad.
		onLoad();
	}

	@Override
	public void onClose() {
		Logger.log("小米横幅广告关闭");
		if (bannerContainer == null) return;
		bannerContainer.setVisibility(View.GONE);
		// The reload goes through the refresh gate, so a close soon after the last load only hides
		// the banner.
		onLoad();
	}

	@Override
	public Boolean isLoaded() {
		// True once a worker exists, until its ad fails to load.
		if (mBannerAd!=null) {
			return true;
		}
		return false;
	}

	@Override
	public void onLoad() {
		// When the gate refuses, the container contents and the current worker are left untouched.
		if (bannerRefresh.isRefresh() == false) {
			Logger.log("广告默认120秒内不可重复加载");
			return;
		}
		if (bannerContainer!=null) {
			bannerContainer.removeAllViews();
		}
		try {
			// The replaced worker is released first.
			if (mBannerAd != null) mBannerAd.recycle();
			mBannerAd = AdWorkerFactory.getAdWorker(d67.getContext(), bannerContainer, new MimoAdListener() {
				@Override
				public void onAdPresent() {
					Logger.log("小米横幅广告展示成功，当前广告位："+config.getValue("MI_BannerID"));
					mAdListener.onShow();
				}

				@Override
				public void onAdFailed(String arg0) {
					Logger.log("小米横幅广告加载失败，失败的原因："+arg0);
					// Clearing the worker makes isLoaded report false until the next successful
					// onLoad.
					mBannerAd = null;
					mAdListener.onError(404, arg0+"，当前广告参数："+config.getValue("MI_BannerID"));
				}

				@Override
				public void onAdDismissed() {
					Logger.log("小米横幅广告关闭");
					mAdListener.onClose();
				}

				@Override
				public void onAdClick() {
					Logger.log("小米横幅广告点击");
					mAdListener.onClick();
				}

				@Override
				public void onAdLoaded(int arg0) {
					Logger.log("小米横幅广告加载");
				}

				@Override
				public void onStimulateSuccess() {
					Logger.log("小米横幅广告onStimulateSuccess");
				}
			}, AdType.AD_BANNER);
			Logger.log("加载小米横幅广告");
			mBannerAd.loadAndShow(config.getValue("MI_BannerID"));
			// onDataResuest fires as soon as the request is issued; onAdLoaded below only logs.
			mAdListener.onDataResuest();
			// loadAndShow renders into the container, but the container stays hidden until onShow
			// makes it visible.
			bannerContainer.setVisibility(View.GONE);
		}catch (Exception e) {
			e.printStackTrace();
			Logger.log("小米横幅广告初始化失败，失败原因："+e.getMessage());
		}
	}

	@Override
	public void onShow() {
		Logger.log("小米横幅广告展示");
		if (bannerContainer != null) bannerContainer.setVisibility(View.VISIBLE);
	}
}
