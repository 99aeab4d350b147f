/*
 * Holds display fields for a recommended app. run picks one of three actions by checking the
 * package and the URL in turn: it launches the installed app, opens a web download page, or hands
 * package and URL to the SDK's app store handler, which tries stores before a direct download.
 */
package m7.l102;

import android.content.Context;
import android.content.Intent;

import m7.t60.d67;
import m7.t60.Logger;

import rentebex.activitys.WebViewActivity;
import rentebex.core.KengSDK;

/**
 * 推荐应用：已安装时打开，未安装时跳转应用商店或下载
 */
public class e108 {
    protected String image;
    protected String name;
    protected String note;
    protected String channelPackageName;
    protected String url;

    protected e108(String image, String name, String note, String channelPackageName, String url) {
        this.image = image;
        this.name = name;
        this.note = note;
        this.channelPackageName = channelPackageName;
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getChannelPackageName() {
        return channelPackageName;
    }

    public void run() {
        if (d67.cheakApp(channelPackageName)) {
            Context context = d67.getContext();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(channelPackageName);
            // getLaunchIntentForPackage returns null for a package without a launcher activity;
            // the run then ends with only a log line.
            if (intent == null) {
                Logger.error("无法打开应用，未找到启动页：" + channelPackageName);
                return;
            }
            Logger.log("打开已安装应用：" + channelPackageName);
            // NEW_TASK lets startActivity work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (url != null && !url.isEmpty() && !url.endsWith(".apk")) {
            // 下载页在网页中打开，网页中的安装包由 WebViewActivity 下载
            Logger.log("应用未安装，打开下载页：" + url);
            Intent intent = new Intent(d67.getContext(), WebViewActivity.class).putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            d67.getContext().startActivity(intent);
        } else {
            Logger.log("应用未安装，前往下载：" + channelPackageName);
            // Reached when the package is not installed and the url is null, empty or ends in
            // .apk.
            KengSDK.getInstance().getAppStore().downloadApp(channelPackageName, url);
        }
    }
}
