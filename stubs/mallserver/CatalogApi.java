/*
 * Backend stand-in (see MallServer): the catalogue shared by the screens: categories, the
 * product list (search by keyword or category path, sorted, paged) and activity pages.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CatalogApi {

    static void register(MallServer server) {
        server.route("api/category/list/back/", call -> {
            JsonArray children = new JsonArray();
            for (JsonElement category : server.array("categories")) {
                if (category.getAsJsonObject().get("parentId").getAsString().equals(call.param("id"))) {
                    children.add(category);
                }
            }
            return MallServer.ok(children);
        });
        server.route("api/product/list", call -> {
            List<JsonObject> found = new ArrayList<>();
            String keyword = call.param("keyword");
            String path = call.param("path");
            for (JsonElement element : server.array("products")) {
                JsonObject product = element.getAsJsonObject();
                String productPath = product.get("path").getAsString();
                if (product.get("name").getAsString().contains(keyword)
                        && (path.isEmpty() || productPath.equals(path) || productPath.startsWith(path + ","))) {
                    found.add(product);
                }
            }
            // condition: 1 as listed (hot), 2 by sales, 3 by price; type: 1 ascending, 2 descending.
            Comparator<JsonObject> order = null;
            if ("2".equals(call.param("condition"))) {
                order = Comparator.comparingInt(p -> -p.get("sales").getAsInt());
            } else if ("3".equals(call.param("condition"))) {
                order = Comparator.comparingDouble(p -> p.get("salePrice").getAsDouble());
                if ("2".equals(call.param("type"))) {
                    order = order.reversed();
                }
            }
            if (order != null) {
                found.sort(order);
            }
            int pageSize = call.intParam("pageSize", 20);
            int from = Math.min(found.size(), (call.intParam("page", 1) - 1) * pageSize);
            JsonArray page = new JsonArray();
            for (JsonObject product : found.subList(from, Math.min(found.size(), from + pageSize))) {
                page.add(product(product));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", found.size());
            data.put("productList", page);
            return MallServer.ok(data);
        });
        server.route("api/page/app/activity", call -> {
            JsonObject activity = find(server.array("activities"), "id", call.param("id"));
            if (activity == null) {
                return MallServer.fail(404, "活动不存在");
            }
            JsonObject model = new JsonObject();
            JsonArray products = new JsonArray();
            JsonArray stores = new JsonArray();
            if (activity.has("productIds")) {
                for (JsonElement id : activity.getAsJsonArray("productIds")) {
                    products.add(product(find(server.array("products"), "productId", id.getAsString())));
                }
            }
            if (activity.has("storeIdents")) {
                for (JsonElement ident : activity.getAsJsonArray("storeIdents")) {
                    stores.add(store(server, find(server.array("stores"), "ident", ident.getAsString())));
                }
            }
            model.add("productList", products);
            model.add("pageModelStoreDetails", stores);
            JsonArray models = new JsonArray();
            models.add(model);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", activity.get("name").getAsString());
            data.put("modelList", models);
            return MallServer.ok(data);
        });
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product as the lists show it. */
    static JsonObject product(JsonObject product) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"ident", "productId", "name", "desc", "image", "salePrice"}) {
            view.add(key, product.get(key));
        }
        return view;
    }

    /** A store with its products, as the store lists show it. */
    static JsonObject store(MallServer server, JsonObject store) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"ident", "name", "desc", "image", "logo"}) {
            view.add(key, store.get(key));
        }
        JsonArray products = new JsonArray();
        for (JsonElement product : server.array("products")) {
            if (product.getAsJsonObject().get("ident").getAsString().equals(store.get("ident").getAsString())) {
                products.add(product(product.getAsJsonObject()));
            }
        }
        view.add("productList", products);
        return view;
    }
}
