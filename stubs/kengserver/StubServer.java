// Stand-in for the SDK's backend server (not a real server): a loopback HTTP server (JDK
// com.sun.net.httpserver) on a free port that answers the SDK's paths from a JSON data file
// (server-data.json) in the form {"code":..,"message":..,"data":..}. It checks each request's
// signature, verifies orders (marking paid ones delivered in memory), looks up redemption codes,
// filters comments by level, and keeps the statistics posts for tests to read with reports(path).
package kengserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import m7.t60.SignUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private static final String GET_AD_PLANS = "kengsdk/api/getAdPlans";
    private static final String GET_ONLINE_PARAMS = "kengsdk/api/getOnlineParams";
    private static final String GET_PAY_CODES = "kengsdk/api/getPayCodes";
    private static final String GET_ANNOUNCEMENT_LIST = "kengsdk/api/getAnnouncementList";
    private static final String GET_LAST_VERSION_INFO = "kengsdk/api/getLastVersionInfo";
    private static final String GET_SERVER_TIME = "kengsdk/api/getServerTime";
    private static final String VERIFY_ORDER = "kengsdk/api/verifyOrder";
    private static final String GET_REDEMPTION_CODE_PRODUCT = "kengsdk/api/getRedemptionCodeProduct";
    private static final String GET_COMMENT_LIST = "kengsdk/api/getCommentList";
    private static final String REPORT_CLIENT_ACTION = "statistics/api/reportClientAction";
    private static final String REPORT_AD_ACTION = "statistics/api/reportAdAction";
    private static final String REPORT_ERROR_LOG = "statistics/api/reportErrorLog";

    /* 直接取数据文件里同名键作 data 的接口 */
    private static final List<String> FILE_PATHS = Arrays.asList(
            GET_AD_PLANS, GET_ONLINE_PARAMS, GET_PAY_CODES, GET_ANNOUNCEMENT_LIST, GET_LAST_VERSION_INFO);
    private static final List<String> REPORT_PATHS = Arrays.asList(
            REPORT_CLIENT_ACTION, REPORT_AD_ACTION, REPORT_ERROR_LOG);
    private static final List<String> OTHER_PATHS = Arrays.asList(
            GET_SERVER_TIME, VERIFY_ORDER, GET_REDEMPTION_CODE_PRODUCT, GET_COMMENT_LIST);

    private static final String ORDER_PAID = "paid";
    private static final String ORDER_DELIVERED = "delivered";
    private static final int CODE_OK = 0;
    private static final int CODE_BAD_CODE = 1;
    private static final int CODE_DELIVERED = 1001;
    private static final int CODE_NOT_EXIST = 1002;
    private static final int CODE_SIGN_ERROR = 1003;

    private final JSONObject data;
    private final Map<String, String> orders = new HashMap<>();
    private final Map<String, List<JSONObject>> reports = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String url;

    private StubServer(JSONObject data) throws JSONException {
        this.data = data;
        JSONObject fileOrders = data.optJSONObject("orders");
        if (fileOrders != null) {
            Iterator<String> keys = fileOrders.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                orders.put(id, fileOrders.getString(id));
            }
        }
        for (String path : REPORT_PATHS) {
            reports.put(path, new ArrayList<JSONObject>());
        }
    }

    /* 读数据文件，在 127.0.0.1 的空闲端口上开始服务，立即返回 */
    public static StubServer start(String dataFile) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
            StubServer stub = new StubServer(new JSONObject(text));
            stub.listen();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException("服务端桩启动失败：" + dataFile, e);
        } catch (JSONException e) {
            throw new IllegalArgumentException("数据文件不是有效的 JSON：" + dataFile, e);
        }
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "kengserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /* 形如 http://127.0.0.1:PORT/，可直接作 ApiClient.root */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /* 某个统计接口收到的请求体（副本），按收到的顺序 */
    public List<JSONObject> reports(String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        synchronized (reports) {
            List<JSONObject> kept = reports.get(key);
            return kept == null ? new ArrayList<JSONObject>() : new ArrayList<>(kept);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (!FILE_PATHS.contains(path) && !REPORT_PATHS.contains(path) && !OTHER_PATHS.contains(path)) {
                send(exchange, 404, result(404, "接口不存在", null));
                return;
            }
            JSONObject request;
            try {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
                request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            } catch (JSONException e) {
                send(exchange, 400, result(400, "请求体不是 JSON", null));
                return;
            }
            send(exchange, 200, answer(path, request));
        } catch (Exception e) {
            send(exchange, 500, "{\"code\":500,\"message\":" + JSONObject.quote(String.valueOf(e)) + "}");
        } finally {
            exchange.close();
        }
    }

    private String answer(String path, JSONObject request) throws JSONException {
        if (!signed(request)) {
            return result(CODE_SIGN_ERROR, "签名错误", null);
        }
        if (FILE_PATHS.contains(path)) {
            return result(CODE_OK, "ok", data.opt(path)).replace("{root}", url);
        }
        if (REPORT_PATHS.contains(path)) {
            synchronized (reports) {
                reports.get(path).add(request);
            }
            return result(CODE_OK, "ok", new JSONObject());
        }
        switch (path) {
            case GET_SERVER_TIME:
                return result(CODE_OK, "ok", System.currentTimeMillis());
            case VERIFY_ORDER:
                return verifyOrder(request.optString("orderId", ""));
            case GET_REDEMPTION_CODE_PRODUCT:
                return redemptionProduct(request.optString("code", ""));
            default:
                return commentList(request.optString("levelKey", ""));
        }
    }

    /* signature 须等于其余参数按 SignUtils.getSign 算出的签名 */
    private static boolean signed(JSONObject request) {
        Object signature = request.opt("signature");
        if (!(signature instanceof String)) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        Iterator<String> keys = request.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals("signature")) {
                continue;
            }
            Object value = request.opt(key);
            params.put(key, value == null || value == JSONObject.NULL ? null : String.valueOf(value));
        }
        return signature.equals(SignUtils.getSign(params, SIGN_KEY));
    }

    private String verifyOrder(String orderId) throws JSONException {
        synchronized (orders) {
            String state = orders.get(orderId);
            if (state == null) {
                return result(CODE_NOT_EXIST, "订单不存在", null);
            }
            if (ORDER_DELIVERED.equals(state)) {
                return result(CODE_DELIVERED, "订单已发货", null);
            }
            if (!ORDER_PAID.equals(state)) {
                return result(CODE_NOT_EXIST, "订单未支付", null);
            }
            orders.put(orderId, ORDER_DELIVERED);
        }
        return result(CODE_OK, "ok", new JSONObject().put("orderId", orderId));
    }

    private String redemptionProduct(String code) throws JSONException {
        JSONObject codes = data.optJSONObject("redemptionCodes");
        JSONObject product = codes == null ? null : codes.optJSONObject(code);
        if (product == null) {
            return result(CODE_BAD_CODE, "兑换码无效", null);
        }
        return result(CODE_OK, "ok", product);
    }

    private String commentList(String levelKey) throws JSONException {
        JSONArray all = data.optJSONArray("comments");
        JSONArray list = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (levelKey.equals(c.optString("levelKey"))) {
                list.put(new JSONObject()
                        .put("nickname", c.optString("nickname"))
                        .put("content", c.optString("content"))
                        .put("time", c.optString("time")));
            }
        }
        return result(CODE_OK, "ok", list);
    }

    private static String result(int code, String message, Object value) throws JSONException {
        JSONObject json = new JSONObject().put("code", code).put("message", message);
        if (value != null) {
            json.put("data", value);
        }
        return json.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }
}
