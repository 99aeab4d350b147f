package rentebex;

import com.android.volley.RequestQueue;

import kengserver.StubServer;
import m7.h12.ApiClient;
import org.robolectric.util.ReflectionHelpers;
import rentebex.activitys.ZAppliction;

/**
 * The manifest's Application, with the SDK's server pointed at the stand-in server of stubs/ first.
 */
public class KengTestApp extends ZAppliction {
    public static StubServer server;

    @Override
    public void onCreate() {
        // Started once per JVM and shared by all tests. Only the root is set again on each start.
        if (server == null) {
            server = StubServer.start("stubs/kengserver/server-data.json");
        }
        ApiClient.root = server.url();
        // each test is a new start of the app: the last one's request queue stops, as with its process
        RequestQueue last = ReflectionHelpers.getStaticField(ApiClient.class, "mQueue");
        if (last != null) {
            last.stop();
            ReflectionHelpers.setStaticField(ApiClient.class, "mQueue", null);
        }
        // Runs last, so the Application's own start sees the new root and no old queue.
        super.onCreate();
    }
}
