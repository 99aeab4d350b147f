/*
 * Reports display cutout sizes by reading the current root window insets of the Activity passed to
 * init. It reads them on every call and caches nothing, so the values follow the current window
 * state. Until init has received an Activity whose decor view has root insets (which are null
 * before it is attached to a window), every method reports no notch and zero sizes.
 */
package m7.m8;

import android.app.Activity;
import android.content.Context;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Android P 及以上：读取当前窗口的 DisplayCutout
 */
public class AndroidPNotch implements NotchScreen {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    //窗口尚无 insets 时视为没有刘海
    private DisplayCutout getCutout() {
        // A non-Activity context, such as an application context, yields no cutout.
        if (!(mContext instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) mContext;
        if (activity.getWindow() == null) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets == null) {
            return null;
        }
        return insets.getDisplayCutout();
    }

    @Override
    public boolean isNotch() {
        DisplayCutout cutout = getCutout();
        // A cutout object with no bounding rectangles counts as no notch.
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    @Override
    public int getLeftWidth() {
        DisplayCutout cutout = getCutout();
        // Safe insets are pixel distances from each edge, taken from the current window state.
        return cutout == null ? 0 : cutout.getSafeInsetLeft();
    }

    @Override
    public int getRightWidth() {
        DisplayCutout cutout = getCutout();
        return cutout == null ? 0 : cutout.getSafeInsetRight();
    }

    @Override
    public int getTopHeight() {
        DisplayCutout cutout = getCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    @Override
    public int getBottomHeight() {
        DisplayCutout cutout = getCutout();
        return cutout == null ? 0 : cutout.getSafeInsetBottom();
    }
}
