/*
 * onSuccess gets the server's JSON data; onError gets a code and message.
 */
package m7.p110;

import org.json.JSONObject;

/**
 * 兑换码回调
 */
public interface u116 {
    void onSuccess(JSONObject data);
    void onChannel();
    void onError(int code, String msg);
}
