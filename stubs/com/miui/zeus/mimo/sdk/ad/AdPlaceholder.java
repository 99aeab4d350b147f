// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): the placeholder panel shown in place of
// an ad: one dark colour per ad type with a white "广告" label, and a close control when asked.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.common.pojo.AdType;

final class AdPlaceholder {
    private static final int BANNER_WIDTH_DP = 320;
    private static final int BANNER_HEIGHT_DP = 50;

    private AdPlaceholder() {
    }

    static int colorOf(AdType type) {
        switch (type) {
            case AD_BANNER:
                return Color.rgb(0x1E, 0x3A, 0x5F);
            case AD_INTERSTITIAL:
                return Color.rgb(0x1F, 0x4D, 0x2E);
            case AD_SPLASH:
                return Color.rgb(0x3D, 0x1F, 0x4D);
            default:
                return Color.rgb(0x4D, 0x1F, 0x1F);
        }
    }

    /* onClose 为 null 时不放关闭按钮 */
    static View create(Context context, AdType type, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout panel = new FrameLayout(context);
        panel.setBackgroundColor(colorOf(type));
        panel.setOnClickListener(onClick);

        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        panel.addView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            int pad = dp(context, 12);
            close.setPadding(pad, pad, pad, pad);
            close.setOnClickListener(onClose);
            panel.addView(close, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }
        return panel;
    }

    /* 横幅是固定的小条，其余铺满容器 */
    static ViewGroup.LayoutParams layoutOf(Context context, AdType type) {
        if (type == AdType.AD_BANNER) {
            return new ViewGroup.LayoutParams(dp(context, BANNER_WIDTH_DP), dp(context, BANNER_HEIGHT_DP));
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
