/*
 * Sends JSON POST requests through one shared Volley queue. post adds app, channel, device and
 * version fields plus a signature to the caller's map, while postMeitu adds only the signature.
 * Both hand off to basePost, which turns the map into a JSON body, resolves relative URLs against
 * root, logs an equivalent curl command and queues the request. Results reach the RequestCallback
 * through onSuccess or onError.
 */
package m7.h12;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import m7.p110.RequestCallback;
import m7.t60.d67;
import m7.t60.SignUtils;
import m7.t60.Logger;

import org.json.JSONObject;

public class ApiClient {
    public static String ApiHandlerAA = "kd";
    public static String ApiHandlerbb = "yx";
    public static String root = "https://api.sdkservice.example/";
    /**
     * Sent as the apiVersion field by post.
     */
    public static int apiVersion = 1000;
    private static RequestQueue mQueue;

    public static void post(String url, Map<String, String> params, RequestCallback appcallBack) {
        if (params != null) {
            params.put("appId", d67.getAppID());
            params.put("channel", d67.getChannel());
            params.put("deviceId", d67.getDeviceId());
            params.put("version", String.valueOf(d67.getVersionCode()));
            params.put("apiVersion", String.valueOf(apiVersion));
            // The signature is computed after the common fields are added, so it covers them; it
            // is then put into the map and is not part of its own input. The caller's map is
            // modified, so it must be mutable.
            String signature = SignUtils.getSign(params, "YOUR_SIGN_KEY");
            params.put("signature", signature);
        }
        // With null params, no fields or signature are added and the request body is null.
        basePost(url, params, appcallBack);
    }

    public static void postMeitu(String url, Map<String, String> params, RequestCallback appcallBack) {

        if (params != null) {
            String signature = SignUtils.getSign(params, "YOUR_SIGN_KEY");
            params.put("signature", signature);
        }
        basePost(url, params, appcallBack);
    }

    private static void basePost(String url, Map<String, String> params, RequestCallback appcallBack) {
        JSONObject data = null;
        if (params == null) {
            data = null;
        } else {
            data = new JSONObject(params);
        }
        // Any URL containing "http" anywhere is used as it is. Otherwise root is prefixed, so
        // "order/verify" becomes root + "order/verify".
        if (url.indexOf("http") == -1) {
            url = root + url;
        }
        // A null body is logged as {}, although no body object is passed to the request.
        Logger.log("curl -X POST '" + url + "' -H 'accept: */*' -H 'Content-Type: application/json' -d '" + (data == null ? "{}" : data.toString()) + "'");

        final RequestCallback calback = appcallBack;
        JsonObjectRequest newMissRequest = new JsonObjectRequest(Request.Method.POST, url, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (calback != null) {
                    calback.onSuccess(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (calback != null) {
                    // When an HTTP response exists, the error text is that response object's
                    // string form; otherwise it comes from the exception message.
                    if (error.networkResponse != null) {
                        calback.onError(error.networkResponse.toString());
                    } else {
                        calback.onError("VolleyError post " + error.getLocalizedMessage());
                    }
                }
            }
        });
        getQueue().add(newMissRequest);
    }

    /**
     * The one request queue of the SDK, created on first use with the application context.
     */
    public static synchronized RequestQueue getQueue() {
        if (mQueue == null) {
            // The application context is used so the queue does not hold on to an activity.
            mQueue = Volley.newRequestQueue(d67.getContext().getApplicationContext());
        }
        return mQueue;
    }
}
