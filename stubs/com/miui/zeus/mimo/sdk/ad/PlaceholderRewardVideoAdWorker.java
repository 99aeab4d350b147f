// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): the reward video worker. The "video" is
// a placeholder panel over the activity that plays for 15 s and then completes. Answers are posted
// on the main looper and go to the listener set at delivery time (callers set it after load()).
package com.miui.zeus.mimo.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * Answers load and show with no network request and no real video, unlike the MiMo SDK: any
 * non-empty position id loads as one ad, the reward comes only from the fixed timer, and this
 * worker never calls onVideoPause.
 */
final class PlaceholderRewardVideoAdWorker implements IRewardVideoAdWorker {
    private static final String TAG = "MimoSdk";
    /* 视频播放时长 */
    static final long PLAY_MILLIS = 15000;

    private final Context context;
    private final String positionId;
    private final AdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private volatile MimoRewardVideoListener listener;
    private volatile boolean ready;
    private View adView;

    PlaceholderRewardVideoAdWorker(Context context, String positionId, AdType type) {
        this.context = context;
        this.positionId = positionId;
        this.type = type;
    }

    @Override
    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MimoRewardVideoListener l = listener;
                if (positionId == null || positionId.isEmpty()) {
                    ready = false;
                    Log.w(TAG, "激励视频广告位ID为空");
                    if (l != null) {
                        l.onAdFailed("广告位ID为空");
                    }
                    return;
                }
                Log.i(TAG, "激励视频加载完成，广告位：" + positionId);
                ready = true;
                if (l != null) {
                    l.onAdLoaded(1);
                }
            }
        });
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MimoRewardVideoListener l = listener;
                if (!ready) {
                    if (l != null) {
                        l.onAdFailed("广告尚未加载完成");
                    }
                    return;
                }
                ready = false;
                addView();
                if (l != null) {
                    l.onAdPresent();
                    l.onVideoStart();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        complete();
                    }
                }, PLAY_MILLIS);
            }
        });
    }

    @Override
    public void recycle() {
        handler.removeCallbacksAndMessages(null);
        ready = false;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            removeView();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    removeView();
                }
            });
        }
    }

    private void complete() {
        Log.i(TAG, "激励视频播放完成");
        MimoRewardVideoListener l = listener;
        if (l != null) {
            l.onVideoComplete();
            l.onStimulateSuccess();
        }
        removeView();
        l = listener;
        if (l != null) {
            l.onAdDismissed();
        }
    }

    /* 盖在 Activity 的内容上；不是 Activity 时只走回调 */
    private void addView() {
        removeView();
        if (!(context instanceof Activity)) {
            Log.w(TAG, "context 不是 Activity，激励视频无画面");
            return;
        }
        Activity activity = (Activity) context;
        View content = activity.findViewById(android.R.id.content);
        ViewGroup parent = content instanceof ViewGroup
                ? (ViewGroup) content : (ViewGroup) activity.getWindow().getDecorView();
        adView = AdPlaceholder.create(activity, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MimoRewardVideoListener l = listener;
                if (l != null) {
                    l.onAdClick();
                }
            }
        }, null);
        parent.addView(adView, AdPlaceholder.layoutOf(activity, type));
    }

    private void removeView() {
        AdPlaceholder.remove(adView);
        adView = null;
    }
}
