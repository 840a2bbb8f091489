/*
 * Stand-in for the app's backend (mall.shop.example and the other hosts the app names), which
 * can't be had here. A small HTTP server that a test or the start runs in-process on port 80 of
 * the address where stubs/hosts points the app's host names (127.0.0.1), and HTTPS on port 443
 * there for the API (https://mall.shop.example/, see MineApi.https). Its state is seeded from data.json beside this
 * file and every answer is computed from the request and that state, in the shape of the app's
 * beans: {success, code, message, data}.
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class MallServer {
    /** Code the app reads as "not logged in". */
    public static final int CODE_NO_LOGIN = 10002;
    private static final File DATA = new File("stubs/mallserver/data.json");
    private static MallServer instance;

    final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    /** The state: data.json as loaded, changed by the requests. */
    JsonObject data;
    /** Login codes sent, by mobile number. */
    final Map<String, String> codes = new HashMap<>();
    /** Issued tokens, to the account's mobile number. */
    final Map<String, String> tokens = new HashMap<>();

    /** One request: its path, query and form parameters, headers and body. */
    public static class Call {
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public String token;
        public String ident;
        public byte[] body;
        /** The logged-in account, set for routes that need one. */
        public JsonObject account;

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** Starts the server once for the JVM, seeded from data.json. */
    public static synchronized MallServer start() throws IOException {
        if (instance == null) {
            instance = new MallServer();
            instance.reset();
            AccountApi.register(instance);
            CatalogApi.register(instance);
            HomeApi.register(instance);
            MineApi.register(instance);
            CartApi.register(instance);
            // It listens where the hosts setting points the app's host names: plain HTTP for the
            // http addresses (H5 pages, images, the pay gateway form), HTTPS for the API and upload.
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("mall.shop.example"), 80), 0);
            http.createContext("/", instance::handle);
            // The API answers over HTTPS only; a plain-http API call is refused.
            http.createContext("/api/", exchange -> {
                exchange.sendResponseHeaders(403, -1);
                exchange.close();
            });
            http.start();
            MineApi.https(instance);
        }
        return instance;
    }

    /** Back to the seeded state: data.json, no codes sent, nobody logged in. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        codes.clear();
        tokens.clear();
    }

    /** The login code last sent to a number, as its SMS would show it. */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route for logged-in accounts only; others get CODE_NO_LOGIN. */
    public void accountRoute(String path, Route route) {
        routes.put(path, call -> {
            String mobile = call.token == null ? null : tokens.get(call.token);
            if (mobile == null) {
                return fail(CODE_NO_LOGIN, "请先登录");
            }
            call.account = account(mobile);
            return route.answer(call);
        });
    }

    public JsonObject account(String mobile) {
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("mobileNumber").getAsString().equals(mobile)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = answer(true, 200, "成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(int code, String message) {
        return answer(false, code, message);
    }

    private static Map<String, Object> answer(boolean success, int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", success);
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    void handle(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        call.token = exchange.getRequestHeaders().getFirst("token");
        call.ident = exchange.getRequestHeaders().getFirst("ident");
        try (InputStream in = exchange.getRequestBody()) {
            call.body = in.readAllBytes();
        }
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(call.body, StandardCharsets.UTF_8), call.params);
        }
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (call.path.endsWith(".png") || call.path.endsWith(".jpg")) {
                out = image(call.path);
                contentType = "image/png";
            } else {
                Route route = routes.get(call.path);
                int slash = call.path.lastIndexOf('/');
                if (route == null && slash > 0) {
                    // A route registered as "a/b/" takes the last path segment as its "id".
                    route = routes.get(call.path.substring(0, slash + 1));
                    call.params.put("id", call.path.substring(slash + 1));
                }
                if (route == null) {
                    status = 404;
                    out = gson.toJson(fail(404, "not found: " + call.path)).getBytes(StandardCharsets.UTF_8);
                } else {
                    Object answer;
                    synchronized (this) {
                        answer = route.answer(call);
                    }
                    out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = gson.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Images are plain squares, coloured from the name, so each picture is told apart. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
