/*
 * Sets the static isDebug flag from the FLAG_DEBUGGABLE bit of the app's ApplicationInfo. The flag
 * stays false until init runs.
 */
package m7.t60;

import android.content.pm.ApplicationInfo;

/**
 * 调试开关，取自应用的 debuggable 标记
 */
public class DebugSwitch {

    public static boolean isDebug = false;

    public static void init() {
        ApplicationInfo info = d67.getContext().getApplicationInfo();
        isDebug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Logger.log("调试模式[" + isDebug + "]");
    }
}
