/*
 * Writes SDK messages to the Android log under one fixed tag, at info, warning or error level.
 * String.valueOf turns a null message into the text "null" before it is logged.
 */
package m7.t60;

import android.util.Log;

/**
 * SDK日志输出，统一使用 KengSDK 标签
 */
public class Logger {

    private static final String TAG = "KengSDK";

    //普通日志
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    //警告日志
    public static void warring(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    //错误日志
    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    //错误日志，附带说明
    public static void error(String msg, String tips) {
        Log.e(TAG, String.valueOf(msg));
        Log.e(TAG, String.valueOf(tips));
    }
}
