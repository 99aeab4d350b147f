/*
 * Chooses a notch-screen implementation once, in notch(context), and answers every query through
 * it. Android API 28 and above uses AndroidPNotch, older MIUI devices use MiuiNotch, and any other
 * device gets none. Until notch has run, or when no implementation fits, the queries report no
 * notch and zero sizes.
 */
package m7.h12;

import android.content.Context;
import android.os.Build;

import m7.m8.NotchScreen;
import m7.m8.AndroidPNotch;
import m7.m8.MiuiNotch;
import m7.t60.RomUtils;
import m7.t60.Logger;

public class NotchHelper {

    /**
     * Shared by all static queries; replaced on every notch call.
     */
    private static NotchScreen _client = null;


    public static void notch(Context context) {

    	NotchScreen client = null;
        // The API level is checked first, so a MIUI device on API 28 or higher uses AndroidPNotch
        // rather than MiuiNotch.
        if (Build.VERSION.SDK_INT >= 28) {
        	client = new AndroidPNotch();
        } else if (RomUtils.isMIUI()) {
        	client = new MiuiNotch();
        }
        Logger.warring("Notch Client is "+client+" ,SDK version is "+Build.VERSION.SDK_INT);
        _client = client;
        // init is only called on a non-null implementation, so the null case leaves every query on
        // its fallback value.
        if(_client != null) _client.init(context);
    }

    //是否为刘海屏
    public static boolean isNotch() {
    	if(_client != null) return _client.isNotch();
        return false;
    }

    //返回刘海在左侧的占用宽度
    public static int getLeftWidth() {
    	if(_client != null) return _client.getLeftWidth();
        return 0;
    }

    //返回刘海在右侧的占用宽度
    public static int getRightWidth() {
    	if(_client != null) return _client.getRightWidth();
        return 0;
    }

    //返回刘海在顶部的占用高度
    public static int getTopHeight() {
    	if(_client != null) return _client.getTopHeight();
        return 0;
    }

    //返回刘海在底部的占用高度
    public static int getBottomHeight() {
    	if(_client != null) return _client.getBottomHeight();
        return 0;
    }
}
