/*
 * Wraps a JSON object of ad-slot settings and returns string values, falling back to a
 * caller-supplied default.
 */
package m7.z45;

import org.json.JSONObject;

/**
 * 广告位的在线参数（如 ad_interval）
 */
public class AdParams {
    private JSONObject data;

    public AdParams(JSONObject json) {
        this.data = json;
    }

    //不存在时返回默认值
    public String getParmas(String key, String def) {
        // isNull is true for a missing key and for an explicit JSON null, so both cases return
        // def.
        if (data.isNull(key)) {
            return def;
        }
        return data.optString(key);
    }
}
