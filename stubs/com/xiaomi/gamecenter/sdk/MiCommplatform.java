// Stand-in for the Xiaomi game centre SDK (not the real SDK): init, login, billing and exit.
// Every answer is posted on the main looper. Billing answers "cancelled" (-18004, unpaid) unless a
// test's own call set the next result with setPayResultForTest; login answers an account whose uid
// is the device's ANDROID_ID (or a random id kept for the process), unless a test set the next login
// result with setLoginResultForTest; exit answers 10001.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Answers login, billing and exit without showing any screen of its own, unlike the Xiaomi game
 * centre SDK, which shows its own login, payment and exit dialogs; the login uid here comes from
 * the device rather than from a Xiaomi account, and the Activity arguments of miUniPay and
 * miAppExit are ignored.
 */
public class MiCommplatform {
    private static final String TAG = "MiCommplatform";

    private static final int INIT_OK = 0;
    private static final int INIT_FAILED = -1;
    private static final int LOGIN_OK = 0;
    private static final int PAY_OK = 0;
    private static final int PAY_FAILED = -18003;
    private static final int PAY_CANCELLED = -18004;
    private static final int EXIT_OK = 10001;

    private static MiCommplatform instance;
    /* 下一次支付的结果，用过一次就回到未支付 */
    private static int nextPayResult = PAY_CANCELLED;
    /* 下一次登录的结果，用过一次就回到登录成功 */
    private static int nextLoginResult = LOGIN_OK;
    /* 无 ANDROID_ID 时本进程内固定的 uid */
    private static String processUid;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity mainActivity;

    private MiCommplatform() {
    }

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public static void Init(Context context, final MiAppInfo info, final OnInitProcessListener listener) {
        getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                List<String> messages = new ArrayList<>();
                int code;
                if (info == null || info.getAppId() == null || info.getAppId().isEmpty()) {
                    messages.add("appId 为空");
                    code = INIT_FAILED;
                } else {
                    messages.add("appId=" + info.getAppId());
                    code = INIT_OK;
                }
                Log.i(TAG, "初始化结果：" + code + " " + messages);
                if (listener != null) {
                    listener.onMiSplashEnd();
                    listener.finishInitProcess(messages, code);
                }
            }
        });
    }

    /* 测试用：设定下一次支付的结果码 */
    public static synchronized void setPayResultForTest(int code) {
        nextPayResult = code;
    }

    private static synchronized int takePayResult() {
        int code = nextPayResult;
        nextPayResult = PAY_CANCELLED;
        return code;
    }

    /* 测试用：设定下一次登录的结果码 */
    public static synchronized void setLoginResultForTest(int code) {
        nextLoginResult = code;
    }

    private static synchronized int takeLoginResult() {
        int code = nextLoginResult;
        nextLoginResult = LOGIN_OK;
        return code;
    }

    public void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
        Log.i(TAG, "主 Activity：" + activity);
    }

    public void onMainActivityDestory() {
        Log.i(TAG, "主 Activity 销毁");
        mainActivity = null;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final String uid = uidOf(activity != null ? activity : mainActivity);
        final int code = takeLoginResult();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code != LOGIN_OK) {
                    Log.i(TAG, "登录未完成：" + code);
                    listener.finishLoginProcess(code, null);
                    return;
                }
                Log.i(TAG, "登录成功，uid=" + uid);
                listener.finishLoginProcess(LOGIN_OK, new MiAccountInfo(uid));
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        final int code;
        if (buyInfo == null || isEmpty(buyInfo.getProductCode()) || isEmpty(buyInfo.getCpOrderId())) {
            code = PAY_FAILED;
        } else {
            code = takePayResult();
            Log.i(TAG, "支付 " + buyInfo.getProductCode() + " x" + buyInfo.getCount()
                    + "，订单：" + buyInfo.getCpOrderId() + "，结果：" + (code == PAY_OK ? "已支付" : String.valueOf(code)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(code);
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(EXIT_OK);
            }
        });
    }

    private static synchronized String uidOf(Context context) {
        if (context != null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!isEmpty(androidId)) {
                return androidId;
            }
        }
        if (processUid == null) {
            processUid = UUID.randomUUID().toString().replace("-", "");
        }
        return processUid;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
