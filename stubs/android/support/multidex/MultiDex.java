// Stand-in for the Android support MultiDex library (not the real library): the runtimes this
// project runs on load every dex file themselves, so there is nothing to install; it logs one line.
package android.support.multidex;

import android.content.Context;
import android.util.Log;

public class MultiDex {

    public static void install(Context context) {
        Log.i("MultiDex", "当前运行环境原生支持多 dex，无需安装");
    }
}
