// Stand-in for the Android support library's ContextCompat (not the real library): on this API
// level it hands the permission check on to the framework's Context method.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
