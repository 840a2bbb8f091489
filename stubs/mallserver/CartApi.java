/*
 * Backend stand-in (see MallServer): the cart screens' endpoints: a category's level two, the
 * account's cart (grouped by store, off-shelf items apart), its edits and deletes, the order form
 * (from the cart or bought at once), orders added from it, and payment. Payment is billing: the
 * pay call only answers where the app would pay; orders stay unpaid until a test calls markPaid.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartApi {
    /** Minutes an order stays payable. */
    private static final int PAY_MINUTES = 30;
    /** Makes confirm and order ids unique. */
    private static int serial;

    static void register(MallServer server) {
        server.route("api/category/app/firstCategoryDetail", call -> {
            JsonArray children = new JsonArray();
            for (JsonElement category : server.array("categories")) {
                if (category.getAsJsonObject().get("parentId").getAsString().equals(call.param("id"))) {
                    children.add(category);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("secondCategoryList", children);
            data.put("categoryAdDetail", CatalogApi.find(server.array("categoryAds"), "categoryId", call.param("id")));
            return MallServer.ok(data);
        });
        server.accountRoute("api/cart/list", call -> {
            Map<String, JsonObject> stores = new LinkedHashMap<>();
            for (JsonElement element : cart(server, call.account)) {
                JsonObject item = element.getAsJsonObject();
                JsonObject product = productOfSku(server.array("products"), item.get("skuId").getAsString());
                boolean lack = product == null;
                if (lack) {
                    product = productOfSku(server.array("offShelfProducts"), item.get("skuId").getAsString());
                }
                JsonObject store = CatalogApi.find(server.array("stores"), "ident", product.get("ident").getAsString());
                JsonObject group = stores.computeIfAbsent(store.get("ident").getAsString(), ident -> {
                    JsonObject cart = new JsonObject();
                    cart.add("storeName", store.get("name"));
                    cart.add("normalProductList", new JsonArray());
                    cart.add("lackProductList", new JsonArray());
                    return cart;
                });
                JsonObject row = line(product, item.get("skuId").getAsString(), item.get("count").getAsInt());
                if (lack) {
                    group.getAsJsonArray("lackProductList").add(row);
                } else {
                    row.addProperty("storeId", store.get("storeId").getAsLong());
                    row.add("storeName", store.get("name"));
                    group.getAsJsonArray("normalProductList").add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cart", stores.values());
            return MallServer.ok(data);
        });
        // type 2 changes the count by productCount (+1 or -1, never below 1); the "ident" header
        // names the store the item is sold by.
        server.accountRoute("api/cart/edit", call -> {
            JsonObject item = cartItem(server, call.account, call.param("skuId"));
            JsonObject product = productOfSku(server.array("products"), call.param("skuId"));
            if (item == null || product == null) {
                return MallServer.fail(500, "商品不在购物车中");
            }
            if (!product.get("ident").getAsString().equals(call.ident)) {
                return MallServer.fail(500, "店铺信息错误");
            }
            if (!"2".equals(call.param("type"))) {
                return MallServer.fail(500, "不支持的操作");
            }
            int count = Math.max(1, item.get("count").getAsInt() + call.intParam("productCount", 0));
            item.addProperty("count", count);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", count);
            return MallServer.ok(data);
        });
        // As with edit, the "ident" header names the store the items are sold by.
        server.accountRoute("api/cart/delete", call -> {
            List<String> skuIds = Arrays.asList(call.param("skuIds").split(","));
            for (String skuId : skuIds) {
                JsonObject product = productOfSku(server.array("products"), skuId);
                product = product == null ? productOfSku(server.array("offShelfProducts"), skuId) : product;
                if (product != null && !product.get("ident").getAsString().equals(call.ident)) {
                    return MallServer.fail(500, "店铺信息错误");
                }
            }
            JsonArray cart = cart(server, call.account);
            for (int i = cart.size() - 1; i >= 0; i--) {
                if (skuIds.contains(cart.get(i).getAsJsonObject().get("skuId").getAsString())) {
                    cart.remove(i);
                }
            }
            return MallServer.ok(null);
        });
        // From the cart: skuIds of items in it. Bought at once: one skuId with type 2 and num.
        server.accountRoute("api/order/confirm", call -> {
            List<JsonObject> items = new ArrayList<>();
            boolean fromCart = call.param("num").isEmpty();
            for (String skuId : call.param("skuIds").split(",")) {
                JsonObject item = fromCart ? cartItem(server, call.account, skuId) : null;
                if (!fromCart && !skuId.isEmpty()) {
                    item = new JsonObject();
                    item.addProperty("skuId", skuId);
                    item.addProperty("count", call.intParam("num", 1));
                }
                if (item != null && productOfSku(server.array("products"), skuId) != null) {
                    items.add(item);
                }
            }
            if (items.isEmpty()) {
                return MallServer.fail(500, "请选择要结算的商品");
            }
            Map<String, JsonObject> confirms = new LinkedHashMap<>();
            for (JsonObject item : items) {
                JsonObject product = productOfSku(server.array("products"), item.get("skuId").getAsString());
                JsonObject confirm = confirms.computeIfAbsent(product.get("ident").getAsString(), ident -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("confirmId", "C" + (++serial));
                    c.addProperty("mobileNumber", call.account.get("mobileNumber").getAsString());
                    c.addProperty("ident", ident);
                    c.addProperty("fromCart", fromCart);
                    c.add("items", new JsonArray());
                    state(server, "confirms").add(c);
                    return c;
                });
                confirm.getAsJsonArray("items").add(item.deepCopy());
            }
            JsonObject address = defaultAddress(server, call.account);
            JsonArray data = new JsonArray();
            for (JsonObject confirm : confirms.values()) {
                JsonArray details = new JsonArray();
                for (JsonElement item : confirm.getAsJsonArray("items")) {
                    String skuId = item.getAsJsonObject().get("skuId").getAsString();
                    details.add(line(productOfSku(server.array("products"), skuId), skuId, item.getAsJsonObject().get("count").getAsInt()));
                }
                JsonObject confirmOrder = new JsonObject();
                confirmOrder.add("orderDetailList", details);
                JsonArray confirmOrderList = new JsonArray();
                confirmOrderList.add(confirmOrder);
                JsonObject store = new JsonObject();
                store.add("confirmId", confirm.get("confirmId"));
                store.add("storeName", CatalogApi.find(server.array("stores"), "ident", confirm.get("ident").getAsString()).get("name"));
                store.addProperty("allTotalPrice", money(total(details)));
                store.add("defaultAddress", address);
                store.add("confirmOrderList", confirmOrderList);
                data.add(store);
            }
            return MallServer.ok(data);
        });
        // One payable order ("1") per confirmed store; items ordered from the cart leave it.
        server.accountRoute("api/order/add", call -> {
            if (address(server, call.account, call.param("addressId")) == null) {
                return MallServer.fail(500, "请选择收货地址");
            }
            List<JsonObject> confirms = new ArrayList<>();
            for (String confirmId : call.param("confirmIds").split(",")) {
                JsonObject confirm = confirmId.isEmpty() ? null : CatalogApi.find(state(server, "confirms"), "confirmId", confirmId);
                if (confirm != null && confirm.get("mobileNumber").getAsString().equals(call.account.get("mobileNumber").getAsString())) {
                    confirms.add(confirm);
                }
            }
            if (confirms.isEmpty()) {
                return MallServer.fail(500, "订单已失效，请重新下单");
            }
            List<String> orderIds = new ArrayList<>();
            for (JsonObject confirm : confirms) {
                JsonArray products = new JsonArray();
                for (JsonElement element : confirm.getAsJsonArray("items")) {
                    JsonObject item = element.getAsJsonObject();
                    String skuId = item.get("skuId").getAsString();
                    JsonObject line = line(productOfSku(server.array("products"), skuId), skuId, item.get("count").getAsInt());
                    line.remove("skuId");
                    line.remove("productId");
                    line.remove("ident");
                    line.addProperty("count", line.get("count").getAsString());
                    products.add(line);
                    if (confirm.get("fromCart").getAsBoolean()) {
                        cart(server, call.account).remove(cartItem(server, call.account, skuId));
                    }
                }
                JsonObject pack = new JsonObject();
                pack.addProperty("logisticsChannel", "");
                pack.addProperty("logisticsNumber", "");
                pack.add("orderProductList", products);
                JsonArray packages = new JsonArray();
                packages.add(pack);
                JsonObject detail = new JsonObject();
                detail.add("storeName", CatalogApi.find(server.array("stores"), "ident", confirm.get("ident").getAsString()).get("name"));
                detail.add("packageList", packages);
                JsonArray details = new JsonArray();
                details.add(detail);
                String orderId = "D" + System.currentTimeMillis() + (++serial);
                String price = money(total(products));
                JsonObject order = new JsonObject();
                order.addProperty("orderIds", orderId);
                order.addProperty("status", "1");
                order.addProperty("statusDesc", "待付款");
                order.addProperty("totalPrice", price);
                order.addProperty("totalRealPrice", price);
                order.add("orderDetailList", details);
                order.add("mobileNumber", call.account.get("mobileNumber"));
                order.addProperty("createdAt", System.currentTimeMillis());
                state(server, "orders").add(order);
                state(server, "confirms").remove(confirm);
                orderIds.add(orderId);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderIds", String.join(",", orderIds));
            return MallServer.ok(data);
        });
        server.accountRoute("api/order/payDetail", call -> {
            List<JsonObject> orders = payable(server, call);
            if (orders == null) {
                return MallServer.fail(500, "订单不存在或已支付");
            }
            double total = 0;
            long oldest = Long.MAX_VALUE;
            for (JsonObject order : orders) {
                total += order.get("totalPrice").getAsDouble();
                oldest = Math.min(oldest, order.get("createdAt").getAsLong());
            }
            long age = (System.currentTimeMillis() - oldest) / 1000;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalPrice", money(total));
            data.put("endSecond", String.valueOf(Math.max(0, PAY_MINUTES * 60 - age)));
            return MallServer.ok(data);
        });
        server.accountRoute("api/order/getPayChannel", call -> {
            if (payable(server, call) == null) {
                return MallServer.fail(500, "订单不存在或已支付");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payChannelList", server.array("payChannels"));
            return MallServer.ok(data);
        });
        // "2" Alipay: the form the app's web page posts, to this host in the place of Alipay's
        // gateway; "3" WeChat: the QR code's URL.
        server.accountRoute("api/order/pay", call -> {
            List<JsonObject> orders = payable(server, call);
            if (orders == null) {
                return MallServer.fail(500, "订单不存在或已支付");
            }
            double total = 0;
            for (JsonObject order : orders) {
                total += order.get("totalPrice").getAsDouble();
            }
            String orderIds = call.param("orderIds");
            Map<String, Object> data = new LinkedHashMap<>();
            if ("2".equals(call.param("channel"))) {
                data.put("alipayRequestUrl", "<form name=\"punchout_form\" method=\"post\" action=\"http://mall.shop.example/gateway.do?out_trade_no="
                        + orderIds + "&total_amount=" + money(total) + "\"><input type=\"submit\" value=\"立即支付\"></form>"
                        + "<script>document.forms[0].submit();</script>");
            } else if ("3".equals(call.param("channel"))) {
                Map<String, Object> wxprv = new LinkedHashMap<>();
                wxprv.put("qrCodeUrl", "weixin://wxpay/bizpayurl?pr=" + Integer.toHexString(orderIds.hashCode()));
                data.put("wxprv", wxprv);
            } else {
                return MallServer.fail(500, "不支持的支付方式");
            }
            return MallServer.ok(data);
        });
    }

    /**
     * For tests only, standing in for the payment provider's notice: marks the orders paid ("2",
     * 待发货). The app's requests never reach it.
     */
    public static void markPaid(MallServer server, String orderIds) {
        synchronized (server) {
            for (String orderId : orderIds.split(",")) {
                JsonObject order = CatalogApi.find(state(server, "orders"), "orderIds", orderId);
                order.addProperty("status", "2");
                order.addProperty("statusDesc", "待发货");
            }
        }
    }

    /** The caller's unpaid orders of the orderIds parameter, or null if one isn't. */
    private static List<JsonObject> payable(MallServer server, MallServer.Call call) {
        List<JsonObject> orders = new ArrayList<>();
        for (String orderId : call.param("orderIds").split(",")) {
            JsonObject order = CatalogApi.find(state(server, "orders"), "orderIds", orderId);
            if (order == null || !"1".equals(order.get("status").getAsString())
                    || !order.get("mobileNumber").getAsString().equals(call.account.get("mobileNumber").getAsString())) {
                return null;
            }
            orders.add(order);
        }
        return orders;
    }

    /** A top-level array of the state, made empty if the seed has none. */
    private static JsonArray state(MallServer server, String name) {
        if (!server.data.has(name)) {
            server.data.add(name, new JsonArray());
        }
        return server.array(name);
    }

    private static JsonArray cart(MallServer server, JsonObject account) {
        JsonObject carts = server.data.getAsJsonObject("carts");
        String mobile = account.get("mobileNumber").getAsString();
        if (!carts.has(mobile)) {
            carts.add(mobile, new JsonArray());
        }
        return carts.getAsJsonArray(mobile);
    }

    private static JsonObject cartItem(MallServer server, JsonObject account, String skuId) {
        return CatalogApi.find(cart(server, account), "skuId", skuId);
    }

    private static JsonObject productOfSku(JsonArray products, String skuId) {
        for (JsonElement product : products) {
            if (CatalogApi.find(product.getAsJsonObject().getAsJsonArray("skus"), "skuId", skuId) != null) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product line as the cart and the order form show it. */
    private static JsonObject line(JsonObject product, String skuId, int count) {
        JsonObject line = new JsonObject();
        line.add("productId", product.get("productId"));
        line.addProperty("skuId", skuId);
        line.add("ident", product.get("ident"));
        line.add("name", product.get("name"));
        line.add("skuName", CatalogApi.find(product.getAsJsonArray("skus"), "skuId", skuId).get("skuName"));
        line.add("image", product.get("image"));
        if (product.has("salePrice")) {
            line.add("salePrice", product.get("salePrice"));
        }
        line.addProperty("count", count);
        return line;
    }

    private static double total(JsonArray lines) {
        double total = 0;
        for (JsonElement line : lines) {
            total += line.getAsJsonObject().get("salePrice").getAsDouble() * line.getAsJsonObject().get("count").getAsInt();
        }
        return total;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    /** The account's address of that id; addresses (seeded by the mine screens) may be absent. */
    private static JsonObject address(MallServer server, JsonObject account, String addressId) {
        for (JsonObject address : addresses(server, account)) {
            if (address.get("accountAddressId").getAsString().equals(addressId)) {
                return address;
            }
        }
        return null;
    }

    /** The account's default address, or one with empty fields (the app then asks for one). */
    private static JsonObject defaultAddress(MallServer server, JsonObject account) {
        JsonObject answer = new JsonObject();
        JsonObject found = null;
        for (JsonObject address : addresses(server, account)) {
            if (address.has("isDefault") && address.get("isDefault").getAsInt() == 1) {
                found = address;
            }
        }
        for (String key : new String[]{"accountAddressId", "fullName", "mobileNumber", "detailAddress"}) {
            answer.addProperty(key, found == null ? "" : found.get(key).getAsString());
        }
        return answer;
    }

    private static List<JsonObject> addresses(MallServer server, JsonObject account) {
        List<JsonObject> found = new ArrayList<>();
        if (server.data.has("addresses")) {
            for (JsonElement element : server.array("addresses")) {
                JsonObject address = element.getAsJsonObject();
                if (account.get("mobileNumber").equals(address.get("owner"))
                        || account.get("accountId").equals(address.get("accountId"))) {
                    found.add(address);
                }
            }
        }
        return found;
    }
}
