/*
 * Builds an e108 recommended-app entry from announcement JSON. Each of image, name, note,
 * channelPackageName and url is read through optString, so a missing field does not throw.
 */
package m7.l102;

import org.json.JSONObject;

/**
 * 公告，在轮播中展示
 */
public class Announcement extends e108 {

    public Announcement(JSONObject json) {
        super(
                json.optString("image"),
                json.optString("name"),
                json.optString("note"),
                json.optString("channelPackageName"),
                json.optString("url")
        );
    }
}
