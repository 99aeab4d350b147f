// Stand-in for the TalkingData game analytics SDK (not the real SDK): it sends nothing; it records
// each event it is given as one line ("event:<id>:<map>", "mission:begin:<id>", ...), kept for the
// process, before init as well. Tests read them with getRecordedEvents().
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TalkingDataGA {
    private static final String TAG = "TalkingDataGA";
    private static final List<String> events = new ArrayList<>();

    public static void init(Context context, String appId, String channel) {
        record("init:" + appId + ":" + channel);
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        record("event:" + eventId + ":" + eventData);
    }

    /* 已记录事件的副本，按记录顺序 */
    public static List<String> getRecordedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    static void record(String line) {
        synchronized (events) {
            events.add(line);
        }
        Log.d(TAG, line);
    }
}
