/*
 * Maps an ad platform name to class names read from a JSON asset shaped like {"platform": {"init":
 * ..., "ad": ..., "video": ..., "banner": ..., "start": ...}}. A loading failure is logged and
 * leaves an empty object, so every lookup then returns null.
 */
package m7.z45;

import java.io.InputStream;
import java.util.Scanner;

import m7.t60.d67;
import m7.t60.Logger;

import org.json.JSONObject;

/**
 * 广告平台类名映射，读取自 assets 配置（如 kengadv2.config）
 */
public class AdConfig {
    private JSONObject config = new JSONObject();

    public AdConfig(String asset) {
        try {
            InputStream in = d67.getContext().getAssets().open(asset);
            // The \A delimiter makes the whole stream a single token; an empty asset throws here
            // and ends in the catch.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            config = new JSONObject(text);
            Logger.log("读取广告映射配置：" + asset);
        } catch (Exception e) {
            Logger.error("读取广告映射配置失败：" + asset + "，" + e.getMessage());
        }
    }

    private String getValue(String platform, String key) {
        if (platform == null) {
            return null;
        }
        JSONObject p = config.optJSONObject(platform);
        // A missing platform, a missing key or a JSON null gives null. optString turns other
        // values into text, so 5 becomes "5".
        if (p == null || p.isNull(key)) {
            return null;
        }
        return p.optString(key);
    }

    public String getInitClassName(String platform) {
        return getValue(platform, "init");
    }

    //type 为 ad、video、banner
    public String getZAdClassName(String platform, String type) {
        // Any other type string, including null, returns null without reading the config.
        if ("ad".equals(type) || "video".equals(type) || "banner".equals(type)) {
            return getValue(platform, type);
        }
        return null;
    }

    public String getStartClassName(String platform) {
        return getValue(platform, "start");
    }

    public String getBannerClassName(String platform) {
        return getValue(platform, "banner");
    }
}
