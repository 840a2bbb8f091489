/*
 * Backend stand-in (see MallServer): the home screens' endpoints: the home modules, hot words,
 * store search, a product's store and the offline stores by distance.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HomeApi {

    static void register(MallServer server) {
        server.route("api/page/app/map/home", call -> {
            if (!server.data.has("home")) {
                return MallServer.fail(404, "首页数据不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("modelMap", server.data.get("home"));
            return MallServer.ok(data);
        });
        server.route("api/search/app/hotList", call -> MallServer.ok(server.array("hotWords")));
        server.route("api/product/storeInformation", call -> {
            JsonObject product = CatalogApi.find(server.array("products"), "productId", call.param("productId"));
            if (product == null) {
                return MallServer.fail(404, "商品不存在");
            }
            return MallServer.ok(product.get("ident").getAsString());
        });
        // The body is StoreListParam as JSON: storeName (part of the name), pageIndex, pageSize and
        // productNum, the products shown per store, whose salePrice goes out in cents.
        server.route("api/page/app/sotorePage", call -> {
            JsonObject param = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            String name = param.has("storeName") ? param.get("storeName").getAsString() : "";
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement store : server.array("stores")) {
                if (store.getAsJsonObject().get("name").getAsString().contains(name)) {
                    found.add(store.getAsJsonObject());
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject store : page(found, param.get("pageIndex").getAsInt(), param.get("pageSize").getAsInt())) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"ident", "name", "desc", "logo"}) {
                    row.add(key, store.get(key));
                }
                JsonArray lists = new JsonArray();
                for (JsonElement element : server.array("products")) {
                    JsonObject product = element.getAsJsonObject();
                    if (lists.size() < param.get("productNum").getAsInt()
                            && product.get("ident").getAsString().equals(store.get("ident").getAsString())) {
                        JsonObject item = new JsonObject();
                        item.add("productId", product.get("productId"));
                        item.add("image", product.get("image"));
                        item.addProperty("salePrice", Math.round(product.get("salePrice").getAsDouble() * 100));
                        lists.add(item);
                    }
                }
                row.add("lists", lists);
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", rows);
            return MallServer.ok(data);
        });
        // The stores of the city asked for ("上海" or "上海市"; every store without one), nearest
        // first from lat/lng, with its distance in km.
        server.route("api/store/offline-list", call -> {
            double lat = Double.parseDouble(call.param("lat"));
            double lng = Double.parseDouble(call.param("lng"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement store : server.array("stores")) {
                if (store.getAsJsonObject().get("city").getAsString().startsWith(call.param("city"))) {
                    found.add(store.getAsJsonObject());
                }
            }
            found.sort(Comparator.comparingDouble(store -> distance(lat, lng, store)));
            JsonArray rows = new JsonArray();
            for (JsonObject store : page(found, call.intParam("pageIndex", 1), call.intParam("pageSize", 20))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"ident", "name", "storeAddress", "logo"}) {
                    row.add(key, store.get(key));
                }
                row.addProperty("distance", String.format(Locale.ROOT, "%.2f", distance(lat, lng, store)));
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", found.size());
            data.put("rows", rows);
            return MallServer.ok(data);
        });
    }

    /** Page pageIndex (from 1) of pageSize items. */
    private static List<JsonObject> page(List<JsonObject> all, int pageIndex, int pageSize) {
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** Great-circle distance in km from a point (degrees) to a store. */
    private static double distance(double lat1, double lng1, JsonObject store) {
        double lat2 = store.get("lat").getAsDouble();
        double lng2 = store.get("lng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
