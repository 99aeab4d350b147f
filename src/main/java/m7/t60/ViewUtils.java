/*
 * Creates a full-screen RelativeLayout tagged with the given string. With an Activity context it
 * is laid over the current content via addContentView. Otherwise it is returned detached, with
 * only its layout params set, and an error is logged.
 */
package m7.t60;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 视图工具
 */
public class ViewUtils {

    //在当前 Activity 上铺一层全屏容器（开屏广告使用）
    public static RelativeLayout getContainer(Context context, String tag) {
        RelativeLayout container = new RelativeLayout(context);
        container.setTag(tag);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (context instanceof Activity) {
            ((Activity) context).addContentView(container, params);
        } else {
            container.setLayoutParams(params);
            Logger.error("容器需要 Activity 上下文，当前为：" + context);
        }
        return container;
    }
}
