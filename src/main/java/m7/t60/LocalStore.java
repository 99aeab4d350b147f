/*
 * Stores strings in one private SharedPreferences file through a static handle. Reads and writes
 * open the file on first use if init was never called, using whatever context d67 holds at that
 * moment.
 */
package m7.t60;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，所有数据以字符串形式保存
 */
public class LocalStore {

    private static final String NAME = "kengsdk";
    private static SharedPreferences mPreferences;

    public static void init(Context context) {
        // Using the application context keeps the static handle from holding on to an Activity
        // that was passed in.
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    //未初始化时，使用当前上下文打开存储
    private static SharedPreferences getPreferences() {
        if (mPreferences == null) {
            init(d67.getContext());
        }
        return mPreferences;
    }

    //读取，不存在时返回 null
    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    //写入字符串
    public static void updateKey(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    //写入整数，按十进制字符串保存
    public static void updateKey(String key, int value) {
        updateKey(key, String.valueOf(value));
    }
}
