// Stand-in for the com.download.library downloader (not the real library): enqueue(url) downloads
// the url on a background thread with HttpURLConnection into the app's external files folder (or
// its cache folder), under the url's last path segment; start, end and errors are logged.
package com.download.library;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadImpl {
    private static final String TAG = "DownloadImpl";
    private static final int TIMEOUT_MILLIS = 15000;
    private static DownloadImpl instance;

    /* 一个后台线程，按入队顺序下载 */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "DownloadImpl");
        t.setDaemon(true);
        return t;
    });
    private volatile Context context;

    private DownloadImpl() {
    }

    public static synchronized DownloadImpl getInstance() {
        if (instance == null) {
            instance = new DownloadImpl();
        }
        return instance;
    }

    public DownloadImpl with(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        return this;
    }

    public void enqueue(final String url) {
        final Context ctx = context;
        if (ctx == null) {
            Log.e(TAG, "未调用 with(Context)，无法下载：" + url);
            return;
        }
        executor.execute(() -> download(ctx, url));
    }

    private void download(Context ctx, String url) {
        File dir = ctx.getExternalFilesDir(null);
        if (dir == null) {
            dir = ctx.getCacheDir();
        }
        File target = new File(dir, fileNameOf(url));
        Log.i(TAG, "开始下载：" + url + " -> " + target.getAbsolutePath());
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                Log.e(TAG, "下载失败：" + url + "，HTTP " + status);
                return;
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("无法创建目录 " + dir);
            }
            long total = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    total += n;
                }
            }
            Log.i(TAG, "下载完成：" + target.getAbsolutePath() + "，" + total + " 字节");
        } catch (Exception e) {
            Log.e(TAG, "下载出错：" + url, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /* 取 url 路径的最后一段作文件名 */
    private static String fileNameOf(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.contains(":")) {
            return "download";
        }
        return name;
    }
}
