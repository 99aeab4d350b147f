/*
 * Detects MIUI by reading the system property ro.miui.ui.version.name through reflection on the
 * hidden SystemProperties class. A non-empty value means MIUI, and any failure reports false.
 */
package m7.t60;

import java.lang.reflect.Method;

/**
 * MIUI 系统判断
 */
public class RomUtils {

    public static boolean isMIUI() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String name = (String) get.invoke(null, "ro.miui.ui.version.name");
            return name != null && !name.isEmpty();
        } catch (Throwable e) {
            return false;
        }
    }
}
