/*
 * Static helper, not itself an Activity, that starts an activity by its fully qualified class name
 * using d67's context. A null name, an unknown class or an activity missing from the manifest is
 * logged, and nothing starts.
 */
package rentebex.activitys;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import m7.t60.d67;
import m7.t60.Logger;

/**
 * 引导页：按类名打开游戏的 Activity
 */
public class IntroductoryPagesActivity {

    public static void runActivity(String className) {
        if (className == null) {
            Logger.error("跳转失败，未配置KENG_ACTIVITY");
            return;
        }
        Context context = d67.getContext();
        try {
            Intent intent = new Intent(context, Class.forName(className));
            //非Activity的上下文需要新任务栈
            if (!(context instanceof Activity)) {
                // Android throws when an activity is started from a non-Activity context without
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            Logger.log("跳转至：" + className);
        } catch (ClassNotFoundException e) {
            Logger.error("跳转失败，找不到类：" + className);
        } catch (ActivityNotFoundException e) {
            Logger.error("跳转失败，Activity未在清单中注册：" + className);
        }
    }
}
