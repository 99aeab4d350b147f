/*
 * Interstitial ad from the MiMo SDK, drawn over the activity's decor view. onInit creates a single
 * worker and, two seconds later, requests a load and signals onDataResuest. onShow checks
 * readiness through isLoaded: a ready ad is shown, otherwise another load is requested. onDestroy
 * recycles the worker, and the other lifecycle hooks do nothing.
 */
package lib.core.libadxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import m7.a129.ActivityLifecycle;
import m7.h12.ConfigManager;
import m7.p110.AdCallback;
import m7.t60.d67;
import m7.t60.Logger;
import m7.v85.InterstitialBase;
import m7.z45.PlatformConfig;

public class InterstitialAd extends InterstitialBase implements ActivityLifecycle{
	private AdCallback mAdListener;
	private IAdWorker mAdWorker;
	/**
	 * Last readiness value seen by isLoaded; it is kept as is when isReady throws.
	 */
	private Boolean isLoaded;
	private PlatformConfig config;

	@Override
	public void onInit(AdCallback arg0) {
        this.mAdListener = arg0;
        // Reset before the config check, so isLoaded returns false rather than null when init
        // aborts without a worker.
        isLoaded = false;
        config = ConfigManager.getInstance().plans.getPubliceizesPlatformConfig("xiaomi");
		if (config == null) {
			Logger.error("无法读取后台广告位参数配置");
			return;
		}
		Logger.log("进入小米插屏广告"+((Activity)d67.getContext()).getWindow().getDecorView());

		Activity activity = (Activity)d67.getContext();
		try {
			// Binding to the decor view lets the interstitial cover the whole window.
			mAdWorker = AdWorkerFactory.getAdWorker(d67.getContext(), (ViewGroup)activity.getWindow().getDecorView(), new MimoAdListener() {
				@Override
				public void onAdPresent() {
					Logger.log("小米插屏广告展示");
					mAdListener.onShow();
				}

				@Override
				public void onAdFailed(String arg0) {
					Logger.log("小米插屏广告加载失败，失败原因："+arg0);
					mAdListener.onError(404, arg0+"，当前广告参数："+config.getValue("MI_AD_PUBLIC_ID"));
				}

				@Override
				public void onAdDismissed() {
					Logger.log("小米插屏广告消失");
					mAdListener.onClose();
				}

				@Override
				public void onAdClick() {
					Logger.log("小米插屏广告点击");
					mAdListener.onClick();
				}

				@Override
				public void onAdLoaded(int arg0) {
					Logger.log("小米插屏广告加载");
				}

				@Override
				public void onStimulateSuccess() {
					Logger.log("小米插屏广告onStimulateSuccess");
				}
			}, AdType.AD_INTERSTITIAL);
			// A no-argument Handler binds to the calling thread's Looper, so onInit must run on a
			// Looper thread such as the main thread. The first load is deferred by 2000 ms.
			new Handler().postDelayed(new Runnable() {
      	        public void run() {
      	        	InterstitialAd.this.onLoad();
      	            // Signals a data request once the load is issued, not when an ad arrives.
      	            mAdListener.onDataResuest();
      	        }
      	 
			}, 2000);
		} catch (Exception e) {
			Logger.log("小米插屏广告异常1，原因："+ e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public Boolean isLoaded() {
		try {
			// With no worker, the exception is swallowed and the previous cached value is
			// returned.
			isLoaded = mAdWorker.isReady();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLoaded;
	}

	@Override
	public void onLoad() {
		try {
			Logger.log("小米插屏广告进入加载方法");
			// Only starts the request; readiness is checked later through isReady. A null config
			// or worker ends in the catch below.
			mAdWorker.load(config.getValue("MI_AD_PUBLIC_ID"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onShow() {
		try {
			Logger.log("小米插屏广告展示，广告是否准备完毕："+mAdWorker.isReady());	
			Logger.log("小米插屏当前广告位"+ config.getValue("MI_AD_PUBLIC_ID"));
			if (isLoaded()) {
				Logger.log("展示中：小米插屏广告展示成功");
				mAdWorker.show();
			}else {
				Logger.log("展示中：小米插屏广告展示失败");
				// Nothing is shown now; the load lets a later onShow succeed.
				onLoad();
			}
		}catch (Exception e) {
			Logger.log("小米插屏广告异常2，原因："+ e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		try {
			if (mAdWorker!=null) {
				// The worker is null when init aborted on a missing config or a factory exception.
				mAdWorker.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent returnParam) {
		
	}

	@Override
	public void onNewIntent(Intent returnParam) {
		
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
