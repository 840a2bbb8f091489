/*
 * Backend stand-in (see MallServer): the mine screens' endpoints: the account's orders (listed by
 * status, cancelled, received), returns, pickup addresses and the region lists they are picked
 * from, collected products and followed stores. Also the HTTPS server on port 443, with the
 * self-signed certificate in mallapp-keystore.p12 beside this file (for both mallapp.example and
 * mall.shop.example; mallapp-truststore.p12 holds it for the clients): requests for the image
 * upload host (mallapp.example) go to the upload, which keeps each uploaded file in memory and
 * serves it back at the URL it answers; the others go to the API (MallServer).
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

class MineApi {
    private static final String KEYSTORE = "stubs/mallserver/mallapp-keystore.p12";
    private static final char[] PASSWORD = "mallserver".toCharArray();
    /** Uploaded files, by their path on the upload host. */
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static final AtomicInteger addressIds = new AtomicInteger(2000);

    static void register(MallServer server) {
        // type "0" all, else the status: 1 待付款, 2 待发货, 3 待收货, 4 交易成功 (7 已取消 shows under all).
        server.accountRoute("api/order/list", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : owned(server, "orders", call)) {
                if (call.param("type").equals("0") || order.get("status").getAsString().equals(call.param("type"))) {
                    found.add(order);
                }
            }
            found.sort(Comparator.comparingLong(order -> -order.get("createdAt").getAsLong()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderCount", String.valueOf(found.size()));
            data.put("orderList", page(found, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
            return MallServer.ok(data);
        });
        // type "1" cancels a payable order, "2" confirms receipt of a shipped one.
        server.accountRoute("api/order/modify", call -> {
            JsonObject order = null;
            for (JsonObject owned : owned(server, "orders", call)) {
                if (owned.get("orderIds").getAsString().equals(call.param("orderIds"))) {
                    order = owned;
                }
            }
            if (order == null) {
                return MallServer.fail(404, "订单不存在");
            }
            String status = order.get("status").getAsString();
            if (call.param("type").equals("1") && status.equals("1")) {
                order.addProperty("status", "7");
                order.addProperty("statusDesc", "已取消");
            } else if (call.param("type").equals("2") && status.equals("3")) {
                order.addProperty("status", "4");
                order.addProperty("statusDesc", "交易成功");
            } else {
                return MallServer.fail(400, "订单当前状态不支持该操作");
            }
            return MallServer.ok(null);
        });
        server.accountRoute("api/refund/refundList", call -> {
            List<JsonObject> refunds = owned(server, "refunds", call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalCount", refunds.size());
            data.put("refundList", page(refunds, call.intParam("page", 1), call.intParam("pageSize", 20)));
            return MallServer.ok(data);
        });
        server.accountRoute("api/address/list", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("addressList", owned(server, "addresses", call));
            return MallServer.ok(data);
        });
        // Saves a new address, or the one named by accountAddressId; the district must lie in the city
        // and the city in the province.
        server.accountRoute("api/address/save", call -> {
            JsonObject province = CatalogApi.find(server.array("regions"), "provinceId", call.param("province"));
            JsonObject city = province == null ? null : CatalogApi.find(province.getAsJsonArray("cities"), "cityId", call.param("city"));
            JsonObject district = city == null ? null : CatalogApi.find(city.getAsJsonArray("districts"), "districtId", call.param("district"));
            if (district == null) {
                return MallServer.fail(400, "所选地区有误");
            }
            JsonObject address = null;
            if (!call.param("accountAddressId").isEmpty()) {
                for (JsonObject owned : owned(server, "addresses", call)) {
                    if (owned.get("accountAddressId").getAsString().equals(call.param("accountAddressId"))) {
                        address = owned;
                    }
                }
                if (address == null) {
                    return MallServer.fail(404, "地址不存在");
                }
            } else {
                address = new JsonObject();
                address.addProperty("owner", call.account.get("mobileNumber").getAsString());
                address.addProperty("accountAddressId", "AD" + addressIds.incrementAndGet());
                server.array("addresses").add(address);
            }
            if (call.param("isDefault").equals("1")) {
                for (JsonObject other : owned(server, "addresses", call)) {
                    other.addProperty("isDefault", 0);
                }
            }
            address.addProperty("fullName", call.param("fullName"));
            address.addProperty("mobileNumber", call.param("mobileNumber"));
            address.addProperty("isDefault", call.intParam("isDefault", 0));
            address.addProperty("province", call.param("province"));
            address.addProperty("city", call.param("city"));
            address.addProperty("district", call.param("district"));
            address.addProperty("provinceName", province.get("name").getAsString());
            address.addProperty("cityName", city.get("name").getAsString());
            address.addProperty("districtName", district.get("name").getAsString());
            address.addProperty("detail", call.param("detailAddress"));
            address.addProperty("detailAddress", province.get("name").getAsString() + city.get("name").getAsString()
                    + district.get("name").getAsString() + call.param("detailAddress"));
            return MallServer.ok(null);
        });
        server.accountRoute("api/address/delete", call -> {
            List<String> ids = Arrays.asList(call.param("accountAddressId").split(","));
            List<JsonObject> gone = new ArrayList<>();
            for (JsonObject address : owned(server, "addresses", call)) {
                if (ids.contains(address.get("accountAddressId").getAsString())) {
                    gone.add(address);
                }
            }
            if (gone.isEmpty()) {
                return MallServer.fail(404, "地址不存在");
            }
            for (JsonObject address : gone) {
                server.array("addresses").remove(address);
            }
            return MallServer.ok(null);
        });
        server.route("api/setting/getProvinceList", call ->
                MallServer.ok(Map.of("provinceList", level(server.array("regions"), "provinceId"))));
        server.route("api/setting/getCityListByProvinceId", call -> {
            JsonObject province = CatalogApi.find(server.array("regions"), "provinceId", call.param("provinceId"));
            return province == null ? MallServer.fail(404, "省份不存在")
                    : MallServer.ok(Map.of("cityList", level(province.getAsJsonArray("cities"), "cityId")));
        });
        server.route("api/setting/getDistrictListByCityId", call -> {
            for (JsonElement province : server.array("regions")) {
                JsonObject city = CatalogApi.find(province.getAsJsonObject().getAsJsonArray("cities"), "cityId", call.param("cityId"));
                if (city != null) {
                    return MallServer.ok(Map.of("districtList", level(city.getAsJsonArray("districts"), "districtId")));
                }
            }
            return MallServer.fail(404, "城市不存在");
        });
        // type 1: collected products, type 2: followed stores.
        server.accountRoute("api/collect/list", call -> {
            JsonObject collection = CatalogApi.find(server.array("collections"), "mobileNumber",
                    call.account.get("mobileNumber").getAsString());
            JsonArray list = new JsonArray();
            if (call.param("type").equals("1")) {
                for (JsonElement id : collection == null ? new JsonArray() : collection.getAsJsonArray("productIds")) {
                    list.add(CatalogApi.product(CatalogApi.find(server.array("products"), "productId", id.getAsString())));
                }
                return MallServer.ok(Map.of("productComplexViews", list));
            } else if (call.param("type").equals("2")) {
                for (JsonElement ident : collection == null ? new JsonArray() : collection.getAsJsonArray("storeIdents")) {
                    list.add(CatalogApi.store(server, CatalogApi.find(server.array("stores"), "ident", ident.getAsString())));
                }
                return MallServer.ok(Map.of("publicStoreS", list));
            }
            return MallServer.fail(400, "不支持的收藏类型");
        });
    }

    /** Starts HTTPS on port 443 where the hosts setting points mallapp.example and the API host. */
    static void https(MallServer server) throws IOException {
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(factory.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("mallapp.example"), 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            // Each exchange (its TLS handshake included) on its own thread, so a client that is slow
            // to go on with one doesn't hold up the others.
            https.setExecutor(Executors.newCachedThreadPool());
            https.createContext("/", exchange -> {
                if (String.valueOf(exchange.getRequestHeaders().getFirst("Host")).startsWith("mallapp.example")) {
                    upload(server, exchange);
                } else {
                    server.handle(exchange);
                }
            });
            https.start();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** POST api/file/upload keeps the multipart "file" part; GET of a kept path serves it. */
    private static void upload(MallServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        int status = 200;
        if (uploads.containsKey(path)) {
            out = uploads.get(path);
            contentType = "image/png";
        } else if (path.equals("api/file/upload")) {
            Object answer;
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the body.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int part = text.indexOf("name=\"file\"");
            int start = text.indexOf("\r\n\r\n", part) + 4;
            int end = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
            if (part < 0 || end < 0) {
                answer = MallServer.fail(400, "没有上传文件");
            } else {
                String header = text.substring(part, start);
                int dot = header.lastIndexOf('.', header.lastIndexOf('"'));
                String name = "upload/" + UUID.randomUUID() + (dot < 0 ? ".png" : header.substring(dot, header.lastIndexOf('"')));
                uploads.put(name, Arrays.copyOfRange(body, start, end));
                answer = MallServer.ok(Map.of("url", "https://mallapp.example/" + name));
            }
            out = server.gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            out = server.gson.toJson(MallServer.fail(404, "not found: " + path)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /**
     * The entries of an array that belong to the logged-in account: its "mobileNumber", or for
     * addresses (whose mobileNumber is the receiver's) its "owner".
     */
    private static List<JsonObject> owned(MallServer server, String name, MallServer.Call call) {
        List<JsonObject> owned = new ArrayList<>();
        for (JsonElement element : server.array(name)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get(name.equals("addresses") ? "owner" : "mobileNumber").getAsString().equals(call.account.get("mobileNumber").getAsString())) {
                owned.add(entry);
            }
        }
        return owned;
    }

    private static List<JsonObject> page(List<JsonObject> list, int page, int pageSize) {
        int from = Math.min(list.size(), (page - 1) * pageSize);
        return list.subList(from, Math.min(list.size(), from + pageSize));
    }

    /** One level of the region tree: its id and name, without the levels below. */
    private static JsonArray level(JsonArray regions, String idKey) {
        JsonArray level = new JsonArray();
        for (JsonElement region : regions) {
            JsonObject entry = new JsonObject();
            entry.add(idKey, region.getAsJsonObject().get(idKey));
            entry.add("name", region.getAsJsonObject().get("name"));
            level.add(entry);
        }
        return level;
    }
}
