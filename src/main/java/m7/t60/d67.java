/*
 * Holds the SDK's current Context in a static field and derives app and device facts from it:
 * manifest meta-data, device ID, version code, process name, signing-certificate digests, network
 * type and orientation. It also posts toasts, finishes the game, checks installed packages and
 * loadable classes, starts APK downloads and requests server time. Most methods read the stored
 * context at call time, so init must have run first. Many of them catch failures, log a warning
 * and return a fallback.
 */
package m7.t60;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.download.library.DownloadImpl;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import m7.h12.ApiClient;
import m7.p110.RequestCallback;
import m7.p110.CommonCallback;

/**
 * 上下文与应用信息工具
 */
public class d67 {

    //通用回调（网页页面完成时调用）
    public static CommonCallback commonCallListener;

    /**
     * Null until init runs. Methods that wrap their use of the context in a catch then return
     * their fallback value.
     */
    private static Context mContext;

    //保存最新的上下文：先是 Application，之后是每个调用 init 的 Activity
    public static void init(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    //读取 AndroidManifest 中的 meta-data，不存在时返回 null
    public static String getMetaDataKey(String key) {
        return getMetaDataKey(key, null);
    }

    //读取 AndroidManifest 中的 meta-data，不存在时返回默认值
    public static String getMetaDataKey(String key, String def) {
        try {
            Context context = getContext();
            // GET_META_DATA is needed for info.metaData to be filled in. Any failure, including a
            // null context, falls through to returning def.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(key);
                if (value != null) {
                    // String.valueOf accepts any meta-data type, so a numeric value such as 12345
                    // comes back as "12345".
                    return String.valueOf(value);
                }
            }
        } catch (Exception e) {
            Logger.warring("读取meta-data失败[" + key + "]：" + e);
        }
        return def;
    }

    public static String getAppID() {
        return getMetaDataKey("KENG_APPID");
    }

    public static String getChannel() {
        return getMetaDataKey("KENG_CHANNEL");
    }

    //设备ID：优先 ANDROID_ID，取不到时使用本地保存的 UUID
    public static String getDeviceId() {
        String id = null;
        try {
            id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Logger.warring("读取ANDROID_ID失败：" + e);
        }
        // An empty ANDROID_ID is treated the same as a missing one.
        if (id != null && !id.isEmpty()) {
            return id;
        }
        // The fallback UUID is saved under keng_device_id on first use, so later calls return the
        // same ID for as long as the app's stored data remains.
        id = LocalStore.getString("keng_device_id");
        if (id == null) {
            id = UUID.randomUUID().toString();
            LocalStore.updateKey("keng_device_id", id);
        }
        return id;
    }

    public static int getVersionCode() {
        try {
            Context context = getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // API 28 and later use getLongVersionCode. The int cast keeps only the low 32 bits, so
            // (1L << 32) | 5 gives 5. Any failure returns 0.
            if (Build.VERSION.SDK_INT >= 28) {
                return (int) info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (Exception e) {
            Logger.warring("读取版本号失败：" + e);
            return 0;
        }
    }

    //根据进程ID获取进程名
    public static String getProcessName(Context context, int pid) {
        // Tries three sources in order: the running-process list matched by pid, then
        // Application.getProcessName on API 28+, and as a last resort the package name.
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid && process.processName != null) {
                        return process.processName;
                    }
                }
            }
        } catch (Exception e) {
            Logger.warring("读取进程列表失败：" + e);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        return context.getPackageName();
    }

    public static String getSHA1() {
        return getSignatureDigest("SHA1");
    }

    public static String getSHA256() {
        return getSignatureDigest("SHA256");
    }

    //签名证书摘要，大写十六进制并以冒号分隔；没有签名时返回 null
    private static String getSignatureDigest(String algorithm) {
        try {
            Signature signature = getFirstSignature();
            if (signature == null) {
                return null;
            }
            // The algorithm name goes straight to MessageDigest. A name the provider does not know
            // throws, and the catch below turns that into null.
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] bytes = digest.digest(signature.toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // Bytes 0x0A, 0xFF become "0A:FF". A 20-byte SHA-1 digest gives 59 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.warring("读取签名失败：" + e);
            return null;
        }
    }

    private static Signature getFirstSignature() throws PackageManager.NameNotFoundException {
        Context context = getContext();
        PackageManager pm = context.getPackageManager();
        Signature[] signatures = null;
        // On API 28+ the APK content signers from signingInfo are read first; if they yield
        // nothing, the older GET_SIGNATURES data is used. Only the first certificate is returned.
        // NameNotFoundException passes up to getSignatureDigest, which logs it and returns null.
        if (Build.VERSION.SDK_INT >= 28) {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            if (info.signingInfo != null) {
                signatures = info.signingInfo.getApkContentsSigners();
            }
        }
        if (signatures == null || signatures.length == 0) {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = info.signatures;
        }
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        return signatures[0];
    }

    //网络类型：WIFI、MOBILE 或 NONE
    public static String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            // Every connected type other than TYPE_MOBILE is reported as "WIFI".
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "MOBILE";
            }
            return "WIFI";
        } catch (Exception e) {
            Logger.warring("读取网络状态失败：" + e);
            return "NONE";
        }
    }

    //当前是否横屏
    public static Boolean getIsLandScape() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    //在主线程弹出长提示
    public static void showLongToast(final String msg) {
        // The context is read when the toast is requested, not when the posted Runnable runs.
        // Posting to the main looper lets this method be called from any thread.
        final Context context = getContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    //关闭游戏：结束当前 Activity 所在的任务栈
    public static void close() {
        Logger.log("退出游戏");
        Context context = getContext();
        // finishAffinity needs the stored context to be an Activity. If the last init passed the
        // Application, nothing is closed and only a warning is logged.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        } else {
            Logger.warring("当前上下文不是Activity，无法关闭界面");
        }
    }

    //应用是否已安装
    public static boolean cheakApp(String pkg) {
        if (pkg == null || pkg.isEmpty()) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which becomes
            // false. Null or empty names return false without a lookup.
            getContext().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //类是否存在
    public static boolean foundClass(String className) {
        if (className == null || className.isEmpty()) {
            return false;
        }
        try {
            // Class.forName also runs the class's static initializer. Catching Throwable means
            // linkage and initializer errors also count as the class not being found.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    //下载安装包
    public static void donwloadApk(String url) {
        Logger.log("开始下载：" + url);
        DownloadImpl.getInstance().with(getContext()).enqueue(url);
    }

    //获取服务器时间（data 为毫秒时间戳）
    public static void getServerTime(RequestCallback callback) {
        // Posts an empty parameter map. The result arrives through the callback, not as a return
        // value.
        ApiClient.post("kengsdk/api/getServerTime", new HashMap<String, String>(), callback);
    }
}
