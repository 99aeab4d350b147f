/*
 * Fetches the ad configuration from the getAdPlans endpoint once, when an instance is built, and
 * indexes it into lookup maps: plans by key and by name, ad points by key (each holding its
 * resolved plan object), and per-platform parameter objects. The request is asynchronous. Until
 * the success callback has run parsing, every getter returns null and needLibs stays empty. After
 * parsing, ConfigManager.initNeedLibs is called so it sees the filled library list. The raw JSON
 * sections are kept next to the maps so the two list methods can render one text line per entry.
 */
package m7.h12;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import m7.p110.RequestCallback;
import m7.t60.Logger;
import m7.z45.PlatformConfig;
import m7.z45.AdPoint;
import m7.z45.AdPlan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告方案：需要的广告平台、方案、广告位和平台参数，启动时从后台读取
 */
public class AdPlans {
    /**
     * Platform library names from data.needLibs, appended in response order; duplicates are kept
     * as they come.
     */
    public ArrayList<String> needLibs = new ArrayList<>();

    /**
     * Maps plan key to plan. plansByName holds the same AdPlan instances, so both lookups return
     * one object. A repeated key or name keeps only the last plan.
     */
    private LinkedHashMap<String, AdPlan> plans = new LinkedHashMap<>();
    private LinkedHashMap<String, AdPlan> plansByName = new LinkedHashMap<>();
    /**
     * Filled after plans, because each point looks up its plan through the plans map.
     */
    private LinkedHashMap<String, AdPoint> points = new LinkedHashMap<>();
    /**
     * Keyed by the field names of the response's platforms object.
     */
    private LinkedHashMap<String, PlatformConfig> platforms = new LinkedHashMap<>();

    // 调试面板使用的原始数据
    private JSONArray _plans = new JSONArray();
    /**
     * Start empty and are replaced wholesale by the response sections, so the list methods return
     * empty lists before a response arrives.
     */
    private JSONArray _points = new JSONArray();
    private JSONObject _platforms = new JSONObject();

    public AdPlans() {
        // Posted with an empty parameter map. The callback runs later, so the constructor returns
        // before any data is present.
        ApiClient.post("kengsdk/api/getAdPlans", new HashMap<String, String>(), new RequestCallback() {

            @Override
            public void onSuccess(JSONObject json) {
                Logger.log("广告方案：" + json.toString());
                try {
                    int code = json.getInt("code");

                    // Any nonzero code leaves all maps empty and only logs the server message.
                    if (code == 0) {
                        parsing(json.getJSONObject("data"));
                        // 方案已知，初始化需要的广告平台
                        if (ConfigManager.getInstance() != null) {
                            ConfigManager.getInstance().initNeedLibs();
                        } else {
                            Logger.error("广告管理未初始化，无法初始化needLibs");
                        }
                    } else {
                        Logger.error("广告方案获取失败：" + json.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.error("广告方案解析失败：" + e.getMessage());
                }
            }

            @Override
            public void onError(String err) {
                Logger.error("广告方案获取失败：" + err);
            }
        });
    }

    /**
     * Reads the four optional sections in a fixed order: needLibs, plans, points, platforms. Plans
     * must come before points because each point looks up its plan by key. An absent section
     * leaves its structures unchanged. Within an entry, key and type are required (getString
     * throws), while name, plan and weights are optional.
     */
    private void parsing(JSONObject data) throws JSONException {
        JSONArray libs = data.optJSONArray("needLibs");
        if (libs != null) {
            for (int i = 0; i < libs.length(); i++) {
                needLibs.add(libs.getString(i));
            }
        }

        //方案
        JSONArray planArray = data.optJSONArray("plans");
        if (planArray != null) {
            _plans = planArray;
            for (int i = 0; i < planArray.length(); i++) {
                JSONObject item = planArray.getJSONObject(i);
                LinkedHashMap<String, Integer> weights = new LinkedHashMap<>();
                // Weights keep the JSON field order in a LinkedHashMap. A plan without weights
                // gets an empty map, and a value that cannot be read as an int throws
                // JSONException.
                JSONObject w = item.optJSONObject("weights");
                if (w != null) {
                    Iterator<String> it = w.keys();
                    while (it.hasNext()) {
                        String platform = it.next();
                        weights.put(platform, w.getInt(platform));
                    }
                }
                AdPlan plan = new AdPlan(weights);
                plans.put(item.getString("key"), plan);
                plansByName.put(item.optString("name"), plan);
            }
        }

        //广告位
        JSONArray pointArray = data.optJSONArray("points");
        if (pointArray != null) {
            _points = pointArray;
            for (int i = 0; i < pointArray.length(); i++) {
                JSONObject item = pointArray.getJSONObject(i);
                String key = item.getString("key");
                // A point whose plan key is missing or unknown is logged and skipped rather than
                // stored with a null plan, so getPointConfig returns null for it.
                AdPlan plan = plans.get(item.optString("plan"));
                if (plan == null) {
                    Logger.error("广告位[" + key + "]的广告方案[" + item.optString("plan") + "]不存在");
                    continue;
                }
                points.put(key, new AdPoint(item.getString("type"), plan));
            }
        }

        //平台参数
        JSONObject platformObject = data.optJSONObject("platforms");
        if (platformObject != null) {
            _platforms = platformObject;
            Iterator<String> it = platformObject.keys();
            while (it.hasNext()) {
                String platform = it.next();
                // getJSONObject throws if a platform value is not an object, which stops reading
                // the remaining platforms.
                platforms.put(platform, new PlatformConfig(platformObject.getJSONObject(platform)));
            }
        }
    }

    /**
     * These lookups return null for unknown keys and also before the response has been parsed.
     */
    public AdPoint getPointConfig(String key) {
        return points.get(key);
    }

    public AdPlan getPlanConfig(String key) {
        return plans.get(key);
    }

    public AdPlan getPlanConfigByName(String name) {
        return plansByName.get(name);
    }

    public PlatformConfig getPubliceizesPlatformConfig(String platform) {
        return platforms.get(platform);
    }

    //每个方案、广告位一行
    public ArrayList<String> getPlansArrayList() {
        // Plans are listed first, then points, each in response order. Non-object array elements
        // are skipped. Weights print as the raw JSON object, or as null when absent.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < _plans.length(); i++) {
            JSONObject item = _plans.optJSONObject(i);
            if (item != null) {
                list.add("方案:" + item.optString("key") + "(" + item.optString("name") + ")，权重:" + item.optJSONObject("weights"));
            }
        }
        for (int i = 0; i < _points.length(); i++) {
            JSONObject item = _points.optJSONObject(i);
            if (item != null) {
                list.add("广告位:" + item.optString("key") + "，类型:" + item.optString("type") + "，方案:" + item.optString("plan"));
            }
        }
        return list;
    }

    //每个平台参数一行
    public ArrayList<String> getPublicizesPlatformConfigArrayList() {
        // Flattens each platform into key=value lines; for example, a platform p with {"id":"1"}
        // yields "p:id=1". Non-object platform values are skipped, and an empty object yields no
        // lines.
        ArrayList<String> list = new ArrayList<>();
        Iterator<String> it = _platforms.keys();
        while (it.hasNext()) {
            String platform = it.next();
            JSONObject params = _platforms.optJSONObject(platform);
            if (params == null) {
                continue;
            }
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                list.add(platform + ":" + key + "=" + params.optString(key));
            }
        }
        return list;
    }
}
