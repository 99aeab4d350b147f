/*
 * Copies each page title the WebView reports into the host activity's title; a null title or null
 * activity leaves it unchanged.
 */
package rentebex.activitys.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页标题同步到页面标题
 */
public class ZWebChromeClient extends WebChromeClient {
    private Activity activity;

    public ZWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The superclass is called first so its default handling still runs before the title is
        // copied.
        super.onReceivedTitle(view, title);
        if (activity != null && title != null) {
            activity.setTitle(title);
        }
    }
}
