// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): the banner, interstitial and splash
// worker. Every answer is posted on the main looper, never given inside the call.
package com.miui.zeus.mimo.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

final class PlaceholderAdWorker implements IAdWorker {
    private static final String TAG = "MimoSdk";
    /* 开屏展示多久后自行关闭 */
    static final long SPLASH_MILLIS = 3000;

    private final ViewGroup container;
    private final MimoAdListener listener;
    private final AdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private volatile boolean ready;
    private View adView;

    PlaceholderAdWorker(ViewGroup container, MimoAdListener listener, AdType type) {
        this.container = container;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void load(final String positionId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliverLoad(positionId, false);
            }
        });
    }

    @Override
    public void loadAndShow(final String positionId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliverLoad(positionId, true);
            }
        });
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
                if (!ready) {
                    listener.onAdFailed("广告尚未加载完成");
                    return;
                }
                present();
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

    /**
     * Any non-empty position id loads at once, with onAdLoaded(1) and no network request. The real
     * MiMo SDK fetches ads over the network, where a load can also fail for lack of an ad or a
     * network error.
     */
    private void deliverLoad(String positionId, boolean showNow) {
        if (positionId == null || positionId.isEmpty()) {
            ready = false;
            Log.w(TAG, type + " 广告位ID为空");
            listener.onAdFailed("广告位ID为空");
            return;
        }
        Log.i(TAG, type + " 广告加载完成，广告位：" + positionId);
        ready = true;
        listener.onAdLoaded(1);
        if (showNow) {
            present();
        }
    }

    /* 每次加载只展示一次 */
    private void present() {
        ready = false;
        removeView();
        if (container == null) {
            listener.onAdFailed("广告容器为空");
            return;
        }
        View.OnClickListener onClose = null;
        if (type == AdType.AD_INTERSTITIAL) {
            onClose = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
        }
        adView = AdPlaceholder.create(container.getContext(), type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        }, onClose);
        container.addView(adView, AdPlaceholder.layoutOf(container.getContext(), type));
        listener.onAdPresent();
        if (type == AdType.AD_SPLASH) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, SPLASH_MILLIS);
        }
    }

    private void dismiss() {
        if (adView == null) {
            return;
        }
        removeView();
        listener.onAdDismissed();
    }

    private void removeView() {
        AdPlaceholder.remove(adView);
        adView = null;
    }
}
