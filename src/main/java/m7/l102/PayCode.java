/*
 * Wraps one channel's JSON parameters for a product and reads string values by key. It holds a
 * reference to the given object, so JSON null counts as absent and numbers come back as text.
 */
package m7.l102;

import org.json.JSONObject;

/**
 * 计费点在某个渠道下的参数（如渠道商品ID alias）
 */
public class PayCode {
    private JSONObject data;

    public PayCode(JSONObject json) {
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
