/*
 * Fetches four groups of remote parameters once, when an instance is built, and keeps each group
 * as a JSONObject that the getters read. Each field starts as an empty object and is replaced only
 * when the response carries that group. So before the asynchronous response, after an error, or
 * for an absent group, the string getters return null, the switch getter returns false and the
 * ad-params getter returns null.
 */
package m7.h12;

import java.util.HashMap;

import m7.p110.RequestCallback;
import m7.t60.Logger;
import m7.z45.AdParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线参数：online、switch、system 和广告位参数 adParams，启动时从后台读取
 */
public class OnlineParamsHelper {
    /**
     * Each group is replaced as a whole object; values are never merged.
     */
    private JSONObject online = new JSONObject();
    private JSONObject switchs = new JSONObject();
    private JSONObject system = new JSONObject();
    private JSONObject adParams = new JSONObject();

    public OnlineParamsHelper() {
        ApiClient.post("kengsdk/api/getOnlineParams", new HashMap<String, String>(), new RequestCallback() {

            @Override
            public void onSuccess(JSONObject json) {
                Logger.log("在线参数：" + json.toString());
                try {
                    int code = json.getInt("code");

                    // A nonzero code keeps the current objects, which start empty.
                    if (code == 0) {
                        JSONObject data = json.getJSONObject("data");
                        JSONObject o = data.optJSONObject("online");
                        if (o != null) {
                            online = o;
                        }
                        // The response key is switch; it is stored in switchs.
                        o = data.optJSONObject("switch");
                        if (o != null) {
                            switchs = o;
                        }
                        o = data.optJSONObject("system");
                        if (o != null) {
                            system = o;
                        }
                        o = data.optJSONObject("adParams");
                        if (o != null) {
                            adParams = o;
                        }
                    } else {
                        Logger.error("在线参数获取失败：" + json.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.error("在线参数解析失败：" + e.getMessage());
                }
            }

            @Override
            public void onError(String err) {
                Logger.error("在线参数获取失败：" + err);
            }
        });
    }

    //不存在时返回 null
    public String getOnlieValue(String key) {
        // isNull is also true for a JSON null value. Otherwise optString turns numbers and
        // booleans into text, for example 3 becomes "3".
        if (online.isNull(key)) {
            return null;
        }
        return online.optString(key);
    }

    //不存在时返回 false
    public Boolean getSwitchOnlineValue(String key) {
        // Returns a boxed Boolean that is never null. optBoolean also accepts the strings "true"
        // and "false" in any letter case; any other value gives false.
        return switchs.optBoolean(key, false);
    }

    //不存在时返回 null
    public String getSystemOnlineValue(String key) {
        if (system.isNull(key)) {
            return null;
        }
        return system.optString(key);
    }

    //不存在时返回 null
    public AdParams getAdParmasConfig(String pointId) {
        // A non-object value under pointId counts as absent. Each call builds a new AdParams.
        JSONObject params = adParams.optJSONObject(pointId);
        if (params == null) {
            return null;
        }
        return new AdParams(params);
    }
}
