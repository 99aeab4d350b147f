/*
 * Loads an ordered list of app store package names from a JSON-array asset. downloadApp opens the
 * package's market details page in the first listed store that d67.cheakApp accepts and that
 * starts without an exception. When none works, it falls back to d67.donwloadApk with the direct
 * URL. Order in the asset is therefore priority order.
 */
package m7.h12;

import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import m7.t60.d67;
import m7.t60.Logger;

import org.json.JSONArray;

/**
 * 应用商店跳转：已安装的商店优先，否则直接下载安装包
 */
public class AppStoreHandler {
    private ArrayList<String> stores = new ArrayList<>();

    public AppStoreHandler(String asset) {
        try {
            InputStream in = d67.getContext().getAssets().open(asset);
            // The \\A delimiter makes next() return the whole stream as one token. Any read or
            // parse failure is only logged, so stores read before the failure stay and an empty
            // list sends downloadApp straight to the URL.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                stores.add(array.getString(i));
            }
            Logger.log("应用商店列表：" + stores);
        } catch (Exception e) {
            Logger.error("读取应用商店列表失败：" + asset + "，" + e.getMessage());
        }
    }

    public void downloadApp(String pkg, String url) {
        // If starting the activity throws, the next store is tried; the method returns only after
        // a successful start.
        for (String store : stores) {
            if (d67.cheakApp(store)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
                    intent.setPackage(store);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    d67.getContext().startActivity(intent);
                    Logger.log("跳转应用商店[" + store + "]：" + pkg);
                    return;
                } catch (Exception e) {
                    Logger.error("跳转应用商店失败[" + store + "]：" + e.getMessage());
                }
            }
        }
        Logger.log("未找到可用的应用商店，直接下载：" + url);
        d67.donwloadApk(url);
    }
}
