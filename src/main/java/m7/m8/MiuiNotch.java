/*
 * Decides once, in init, whether the device reports a notch through the ro.miui.notch system
 * property; if so, it uses the status bar height as the notch size. The four side getters read the
 * display rotation on every call. They report that size only for the side where the notch sits in
 * that rotation, and 0 for the other sides.
 */
package m7.m8;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

import m7.t60.Logger;

/**
 * MIUI 刘海屏：读取系统属性 ro.miui.notch，刘海高度取状态栏高度
 */
public class MiuiNotch implements NotchScreen {

    private Context mContext;
    private boolean mIsNotch = false;
    private int mNotchHeight = 0;

    @Override
    public void init(Context context) {
        mContext = context;
        // Only the exact string "1" counts; a null from a failed property read gives false.
        mIsNotch = "1".equals(getSystemProperty("ro.miui.notch"));
        if (mIsNotch) {
            // A missing status_bar_height resource (id 0) leaves the height at 0 even on a notch
            // device.
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            mNotchHeight = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        }
        Logger.log("MIUI刘海屏[" + mIsNotch + "]，高度[" + mNotchHeight + "]");
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection. Any
            // failure is caught as Throwable and yields null.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            Logger.warring("读取系统属性失败[" + key + "]：" + e);
            return null;
        }
    }

    //刘海位于竖屏顶部，横屏时随屏幕旋转到对应的边
    private int getSideHeight(int rotation) {
        if (!mIsNotch) {
            return 0;
        }
        // Defaults to ROTATION_0 when the rotation cannot be read, so the height is then reported
        // for the top side.
        int current = Surface.ROTATION_0;
        try {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            current = wm.getDefaultDisplay().getRotation();
        } catch (Exception e) {
            Logger.warring("读取屏幕方向失败：" + e);
        }
        // For example, at ROTATION_90 getLeftWidth returns the height, while the top, right and
        // bottom getters return 0.
        return current == rotation ? mNotchHeight : 0;
    }

    @Override
    public boolean isNotch() {
        return mIsNotch;
    }

    @Override
    public int getLeftWidth() {
        return getSideHeight(Surface.ROTATION_90);
    }

    @Override
    public int getRightWidth() {
        return getSideHeight(Surface.ROTATION_270);
    }

    @Override
    public int getTopHeight() {
        return getSideHeight(Surface.ROTATION_0);
    }

    @Override
    public int getBottomHeight() {
        return getSideHeight(Surface.ROTATION_180);
    }
}
