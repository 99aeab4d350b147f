/*
 * Keeps http, https, file and scheme-less URLs inside the WebView and hands every other scheme to
 * the system, as an ACTION_VIEW intent started from the host activity.
 */
package rentebex.activitys.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import m7.t60.Logger;

/**
 * 网页地址在当前 WebView 打开，其它协议交给系统处理
 */
public class ZWebViewClient extends WebViewClient {
    private Activity activity;

    public ZWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)) {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        if (activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // A link whose scheme no installed app handles is only logged as a warning.
                Logger.warring("没有可以打开该链接的应用：" + uri);
            }
        }
        // true is returned even when nothing launched or the activity is null, so the WebView
        // never tries to load a non-web scheme itself.
        return true;
    }
}
