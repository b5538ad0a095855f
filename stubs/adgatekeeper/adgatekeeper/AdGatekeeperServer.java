/*
 * STAND-IN for the ad-gatekeeper server (the maker's ad-config service), which can't be had here.
 * A small HTTP server on a loopback port:
 *   POST app-init              -> ApiResponse<AdConfigData> JSON from this server's settings;
 *                                 its status follows the stored switch
 *   POST switch/updateStatus   -> {"id":…,"isActive":…} stores that switch, answers true
 * Run: java adgatekeeper.AdGatekeeperServer [port]; the app reaches it through -Dadgatekeeper.url.
 */
package adgatekeeper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class AdGatekeeperServer {
    private final Gson gson = new Gson();
    private final Properties settings = new Properties();
    private final Map<Integer, Integer> switches = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AdGatekeeperServer(int port) throws IOException {
        settings.setProperty("switchId", "1");
        settings.setProperty("status", "1");
        settings.setProperty("oceanengineId", "5000001");
        settings.setProperty("splashAdId", "887000001");
        settings.setProperty("interstitialAdId", "956000001");
        settings.setProperty("rewardedAdId", "956000002");
        settings.setProperty("bannerAdId", "951000001");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app-init", ex -> answer(ex, appInit()));
        server.createContext("/switch/updateStatus", ex -> {
            JsonObject body = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            switches.put(body.get("id").getAsInt(), body.get("isActive").getAsInt());
            answer(ex, true);
        });
    }

    /** Changes one of the served settings (for example an ad id set to "" for no ad). */
    public AdGatekeeperServer set(String key, String value) {
        settings.setProperty(key, value);
        return this;
    }

    private Map<String, Object> appInit() {
        int switchId = Integer.parseInt(settings.getProperty("switchId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", switches.getOrDefault(switchId, Integer.parseInt(settings.getProperty("status"))));
        for (String key : new String[] {"oceanengineId", "splashAdId", "interstitialAdId", "rewardedAdId", "bannerAdId"}) {
            data.put(key, settings.getProperty(key));
        }
        return data;
    }

    private void answer(HttpExchange ex, Object data) throws IOException {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", 200);
        response.put("message", "success");
        response.put("data", data);
        byte[] bytes = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public AdGatekeeperServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's NetworkClient takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        AdGatekeeperServer server = new AdGatekeeperServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("ad-gatekeeper stand-in at " + server.url());
    }
}
