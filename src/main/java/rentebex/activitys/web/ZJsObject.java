/*
 * Bridge object exposed to page JavaScript whose one method, close, finishes the activity it was
 * built with.
 */
package rentebex.activitys.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import m7.t60.Logger;

/**
 * 提供给网页调用的 JS 接口（kengsdk.close()）
 */
public class ZJsObject {
    private Activity activity;

    public ZJsObject(Activity activity) {
        this.activity = activity;
    }

    //网页请求关闭当前页面
    @JavascriptInterface
    public void close() {
        Logger.log("网页调用关闭");
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }
}
