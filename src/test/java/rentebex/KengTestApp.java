package rentebex;

import kengserver.StubServer;
import m7.h12.ApiClient;
import rentebex.activitys.ZAppliction;

/**
 * The manifest's Application, with the SDK's server pointed at the stand-in server of stubs/ first.
 */
public class KengTestApp extends ZAppliction {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            server = StubServer.start("stubs/kengserver/server-data.json");
        }
        ApiClient.root = server.url();
        super.onCreate();
    }
}
