/*
 * Passed to ApiClient.post: success brings parsed JSON, failure an error string.
 */
package m7.p110;

import org.json.JSONObject;

/**
 * 网络请求回调
 */
public interface RequestCallback {
    void onSuccess(JSONObject json);
    void onError(String err);
}
