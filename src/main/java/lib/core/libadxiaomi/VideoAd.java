/*
 * Rewarded video from the MiMo SDK. onInit reads the "xiaomi" config and calls onLoad. Each onLoad
 * replaces adWorker with a fresh reward worker for MI_VIDEO_POSITION_ID, starts loading it,
 * attaches the listener and signals onDataResuest. onShow plays a ready ad and schedules a reload
 * 30 seconds later. A finished playback grants the reward through onReward.
 */
package lib.core.libadxiaomi;

import android.content.Intent;
import android.os.Handler;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

import m7.a129.ActivityLifecycle;
import m7.h12.ConfigManager;
import m7.p110.RewardAdCallback;
import m7.t60.d67;
import m7.t60.Logger;
import m7.v85.VideoBase;
import m7.z45.PlatformConfig;

public class VideoAd extends VideoBase implements ActivityLifecycle{
	private RewardAdCallback mAdListener;
	private IRewardVideoAdWorker adWorker;
	private PlatformConfig config;

	@Override
	public void onInit(RewardAdCallback arg0) {
		this.mAdListener = arg0;
		Logger.log("小米视频广告初始化");
		// A null config leaves adWorker null: isLoaded then reports false, so onShow shows nothing.
		config = ConfigManager.getInstance().plans.getPubliceizesPlatformConfig("xiaomi");
		if (config == null) {
			Logger.error("无法读取后台广告位参数配置");
			return;
		}
		onLoad();
	}

	@Override
	public Boolean isLoaded() {
		// The null check comes first, so a worker that was never created reads as not loaded
		// instead of throwing.
		return adWorker != null && adWorker.isReady();
	}

	@Override
	public void onLoad() {
		try {
			Logger.log("小米视频广告加载");
			adWorker = null;
			adWorker = AdWorkerFactory.getRewardVideoAdWorker(d67.getContext(), config.getValue("MI_VIDEO_POSITION_ID"), AdType.AD_REWARDED_VIDEO);
			adWorker.load();
			adWorker.setListener(new MimoRewardVideoListener() {
				@Override
				public void onStimulateSuccess() {
					Logger.log("小米视频广告激励广告发放成功");
				}

				@Override
				public void onAdPresent() {
					Logger.log("小米视频广告展示");
					// onVideoStart below also calls onShow, so the callback may receive onShow
					// twice for one ad if the SDK fires both events.
					mAdListener.onShow();
				}

				@Override
				public void onAdLoaded(int arg0) {
					Logger.log("小米视频广告加载，返回广告的条数："+arg0);
				}

				@Override
				public void onAdFailed(String arg0) {
					Logger.log("小米视频广告加载失败，失败原因："+arg0);
					mAdListener.onError(404, arg0+"，当前广告参数："+config.getValue("MI_VIDEO_POSITION_ID"));
				}

				@Override
				public void onAdDismissed() {
					// Dismissal is only logged; mAdListener.onClose is not called from this class.
					Logger.log("小米视频广告消失");
				}

				@Override
				public void onAdClick() {
					Logger.log("小米视频广告点击");
				}

				@Override
				public void onVideoStart() {
					Logger.log("小米视频广告开始播放");
					mAdListener.onShow();
				}

				@Override
				public void onVideoPause() {
					Logger.log("小米视频广告暂停");			
				}

				@Override
				public void onVideoComplete() {
					Logger.log("小米视频广告播放完成");
					// The reward follows playback completion; onStimulateSuccess only logs.
					mAdListener.onReward();
				}
			});
			mAdListener.onDataResuest();
		}catch (Exception e) {
			e.printStackTrace();
			Logger.log("小米视频广告异常，原因："+ e.getMessage());	
		}
	}

	@Override
	public void onShow() {
		if (isLoaded()) {
			Logger.log("小米视频广告展示成功");
			try {
				adWorker.show();
				// The reload runs 30000 ms after show whether or not playback has ended. It needs
				// a Looper thread because of the no-argument Handler.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						VideoAd.this.onLoad();
					}
				}, 30000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			Logger.log("小米视频广告展示失败");
		}
	}

	@Override
	public void onDestroy() {
		try {
			// A null adWorker after an aborted init throws here, and the catch only prints it.
			adWorker.recycle();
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
