/*
 * Wraps one platform's JSON settings and returns the string value for a key, or null when it is
 * missing or JSON null.
 */
package m7.z45;

import org.json.JSONObject;

/**
 * 广告平台参数（后台配置的 appid、广告位ID 等）
 */
public class PlatformConfig {
    private JSONObject data;

    public PlatformConfig(JSONObject json) {
        this.data = json;
    }

    //不存在时返回 null
    public String getValue(String key) {
        if (data.isNull(key)) {
            return null;
        }
        return data.optString(key);
    }
}
