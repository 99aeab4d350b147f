/*
 * Hosts a WebView that loads the page passed in the "url" extra, with JavaScript on and a
 * ZJsObject exposed to page scripts. Page and browser events go to ZWebViewClient and
 * ZWebChromeClient. Downloads of .apk links go to d67 and close the screen. The on-screen back
 * button calls d67.commonCallListener first when it is set; the hardware back key just finishes.
 */
package rentebex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import m7.t60.d67;
import m7.t60.Logger;

import rentebex.activitys.web.ZJsObject;
import rentebex.activitys.web.ZWebChromeClient;
import rentebex.activitys.web.ZWebViewClient;
import rentebex.baseframe.kengsdk.R;

public class WebViewActivity extends KengBaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rentebex_web_view);

		webView = (WebView) findViewById(R.id.v_a_e_web);
		
		ZJsObject jsObject=new ZJsObject(this);
		// Scripts in any loaded page can call the methods ZJsObject exposes through the global
		// object named kengsdk; this depends on JavaScript being enabled just below.
		webView.addJavascriptInterface(jsObject, "kengsdk");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);

		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  //小屏
		webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
		webSettings.setLoadWithOverviewMode(true);//设置webView的大小与屏幕适应
		webSettings.setDomStorageEnabled( true ); //启用本地缓存

		webView.setWebChromeClient(new ZWebChromeClient(this));
		webView.setWebViewClient(new ZWebViewClient(this));
		
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Logger.log("下载事件："+ url);
				// indexOf matches ".apk" anywhere in the URL, query string included. Any other
				// download is only logged, and the page stays open.
				if (url.indexOf(".apk") != -1) {
					d67.showLongToast("正在下载...");
					d67.donwloadApk(url);
					finish();
				}
			}
		});
		
		Intent intent = this.getIntent(); 
		if(intent.hasExtra("url")) webView.loadUrl(intent.getStringExtra("url"));
		// When the extra is absent, or its value cannot be read, the color is 0, which as an ARGB
		// int is fully transparent.
		if(intent.hasExtra("color")){
			webView.setBackgroundColor(intent.getIntExtra("color", 0));
		}else{
			webView.setBackgroundColor(0);
		}
		
		
		findViewById(R.id.v_a_e_backImgBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(d67.commonCallListener != null){
					d67.commonCallListener.onSuccess();
				}
				WebViewActivity.this.finish();
			}
		});
		
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen directly instead of going back through WebView history.
		// It also skips the commonCallListener callback that the on-screen button fires.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
