// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): SDK start-up. It answers on the main
// looper: success for any app id, failure when the app id is missing.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    private static final String TAG = "MimoSdk";

    public static void init(Context context, final String appId, String appKey, String appToken, final IMimoSdkListener listener) {
        Log.i(TAG, "初始化，appId=" + appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (appId == null || appId.isEmpty()) {
                    Log.w(TAG, "appId 为空，初始化失败");
                    listener.onSdkInitFailed();
                } else {
                    listener.onSdkInitSuccess();
                }
            }
        });
    }
}
