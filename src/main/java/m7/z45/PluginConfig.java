/*
 * Loads a JSON mapping from an app asset once, at construction, and answers lookups on it. It
 * gives the key names and class names under "init", and the entries of the "platforms" array. Any
 * failure while opening, reading or parsing is only logged. The empty object set at field
 * initialisation then stays in place, and every getter returns null.
 */
package m7.z45;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

import m7.t60.d67;
import m7.t60.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拓展插件映射，读取自 assets 配置（如 kengpluginv2.config）
 */
public class PluginConfig {
    private JSONObject config = new JSONObject();

    public PluginConfig(String asset) {
        try {
            InputStream in = d67.getContext().getAssets().open(asset);
            // The "\\A" delimiter matches only the start of input, so next() returns the whole
            // stream as one token; an empty asset throws here and is caught and logged below.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            config = new JSONObject(text);
            Logger.log("读取拓展映射配置：" + asset);
        } catch (Exception e) {
            Logger.error("读取拓展映射配置失败：" + asset + "，" + e.getMessage());
        }
    }

    //初始化类的名称列表，未配置时返回 null
    public String[] getInitPayformName() {
        // When "init" is absent or is not an object, optJSONObject gives null, and callers get
        // null rather than an empty array.
        JSONObject init = config.optJSONObject("init");
        if (init == null) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        Iterator<String> it = init.keys();
        while (it.hasNext()) {
            names.add(it.next());
        }
        return names.toArray(new String[0]);
    }

    public String getInitClassName(String name) {
        JSONObject init = config.optJSONObject("init");
        // A null name, a missing entry and a JSON null entry all give null, so callers can test
        // for a configured class with a single null check.
        if (init == null || name == null || init.isNull(name)) {
            return null;
        }
        return init.optString(name);
    }

    //平台类名列表，未配置时返回 null
    public String[] getSDKPlatformNames() {
        // Null is returned when "platforms" is absent or not an array; an empty array gives a
        // zero-length result instead.
        JSONArray platforms = config.optJSONArray("platforms");
        if (platforms == null) {
            return null;
        }
        String[] names = new String[platforms.length()];
        for (int i = 0; i < platforms.length(); i++) {
            names[i] = platforms.optString(i);
        }
        return names;
    }
}
