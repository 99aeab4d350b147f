// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): makes the ad workers. The ads are
// placeholders (a coloured panel reading "广告"), not network ads.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    /* 横幅、插屏、开屏：广告放进 container */
    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        return new PlaceholderAdWorker(container, listener, type);
    }

    /* 激励视频：盖在 context（Activity）的内容之上 */
    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String positionId, AdType type) {
        return new PlaceholderRewardVideoAdWorker(context, positionId, type);
    }
}
