/*
 * An ImageView that loads its bitmap from a URL with a Volley ImageRequest and keeps each decoded
 * bitmap in one map shared by all instances, keyed by the URL string. Each constructor creates the
 * map if it does not exist yet, so setUrl needs at least one instance to have been built. A URL
 * already in the map is shown at once. Any other URL is fetched, then shown and stored when the
 * response arrives.
 */
package rentebex.activitys.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.HashMap;
import java.util.Map;

import m7.h12.ApiClient;
import m7.t60.Logger;

public class WebImageView extends ImageView {

    /**
     * Static, so every WebImageView reads and fills the same cache. Entries are only ever added
     * here, and a lookup needs an exact match on the URL string.
     */
    private static Map<String,Bitmap> _cacheIamge;

    public WebImageView(Context context) {
        super(context);

        if(_cacheIamge == null){
            _cacheIamge = new HashMap<>();
        }
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(_cacheIamge == null){
            _cacheIamge = new HashMap<>();
        }
    }

    public void setUrl(final String url){

        //先检查是否有本地缓存
        if(_cacheIamge.containsKey(url)){
            // A cache hit skips the network entirely and returns before any request is built.
            setImageBitmap(_cacheIamge.get(url));
            return;
        }

        Logger.log("setUrl:"+url);
        // Passing 0 for both maximum width and maximum height makes Volley keep the decoded size.
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        ImageRequest imageRequest = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        setImageBitmap(response);

                        // The bitmap is stored only after a successful response, so a URL that
                        // keeps failing is requested again on every call.
                        _cacheIamge.put(url,response);
                    }
                }, 0, 0, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    // On failure nothing happens, and the view keeps whatever image it showed
                    // before.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // Goes through the SDK's one request queue.
        ApiClient.getQueue().add(imageRequest);
    }
}
