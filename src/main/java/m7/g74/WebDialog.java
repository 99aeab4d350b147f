/*
 * Alert dialog whose body is a WebView, showing a page under a title with JavaScript, zoom and
 * overview-mode fitting turned on. onBuilderDisplay builds and configures the WebView during the
 * superclass constructor, and the URL is loaded only after that returns.
 */
package m7.g74;

import android.view.LayoutInflater;
import android.webkit.WebView;

import m7.p110.o123;
import m7.t60.d67;

import rentebex.activitys.web.ZWebChromeClient;
import rentebex.activitys.web.ZWebViewClient;
import rentebex.baseframe.kengsdk.R;

public class WebDialog extends m7.g74.AlertDialog {

    public static WebDialog show(String url, String title) {
        return show(url, title, "确定", null, null);
    }

    public static WebDialog show(String url, String title, String ok, String cannle, o123 listener) {
        return new WebDialog(url, title, ok, cannle, listener);
    }

    private String _url;

    private WebDialog(String url, String title, String ok, String cannle, o123 listener) {
        // Content is null because the overridden onBuilderDisplay never adds AlertDialog's text
        // view.
        super(title, null, ok, cannle, listener);

        // Set only after super returns, since onBuilderDisplay runs during that call and would
        // still see _url as null.
        _url = url;

        WebView webView = findWebViewById(R.id.webview);
        webView.loadUrl(_url);

    }

    @Override
    protected void onBuilderDisplay() {

        LayoutInflater.from(d67.getContext()).inflate(R.layout.v2_webview, findViewGroupById(R.id.box));
        WebView webView = findWebViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new ZWebChromeClient(null));
        webView.setWebViewClient(new ZWebViewClient(null));

        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }
}
