/*
 * Registers every route of the "app" group into a path-keyed map, so the router can look up which
 * activity to start and which extras to inject into it. The router passes in its shared atlas and
 * calls loadInto for the group. Each entry pairs a path with a RouteMeta holding the target
 * activity class, the group name, a map from extra name to type code, a priority and an extra flag
 * word. Each map key equals the path given to RouteMeta.build, and every path starts with "/app/",
 * matching the group name "app".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelbelor.dlmall.base.HomeActivity;
import com.pelbelor.dlmall.base.webview.BrowserActivity;
import com.pelbelor.dlmall.base.webview.OffLineWebViewActivity;
import com.pelbelor.dlmall.category.view.CategoryProductsActivity;
import com.pelbelor.dlmall.home.view.HomeSearchActivity;
import com.pelbelor.dlmall.home.view.SearchResultActivity;
import com.pelbelor.dlmall.home.view.msg.MessageActivity;
import com.pelbelor.dlmall.home.view.msg.MsgChatActivity;
import com.pelbelor.dlmall.home.view.msg.MsgLogisticActivity;
import com.pelbelor.dlmall.home.view.offline.OfflineStoreActivity;
import com.pelbelor.dlmall.home.view.products.ProductsActivity;
import com.pelbelor.dlmall.home.view.products.StoresActivity;
import com.pelbelor.dlmall.login.LoginActivity;
import com.pelbelor.dlmall.mine.view.AboutActivity;
import com.pelbelor.dlmall.mine.view.AddObtainAddressAct;
import com.pelbelor.dlmall.mine.view.MineInfoActivity;
import com.pelbelor.dlmall.mine.view.NickNameSetActivity;
import com.pelbelor.dlmall.mine.view.ObtainProductsAddressAct;
import com.pelbelor.dlmall.mine.view.OrderActivity;
import com.pelbelor.dlmall.mine.view.ProReturnActivity;
import com.pelbelor.dlmall.mine.view.SetActivity;
import com.pelbelor.dlmall.mine.view.collect.CollectProductsAct;
import com.pelbelor.dlmall.mine.view.collect.StoreFocusActivity;
import com.pelbelor.dlmall.shopcar.view.FillOrderActivity;
import com.pelbelor.dlmall.shopcar.view.PayActivity;
import com.pelbelor.dlmall.shopcar.view.PayResultActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so loading into a second map yields the same entries.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    /**
     * Load route meta.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Routes without extras pass null for the parameter map. Every entry here uses priority -1
        // and the extra value -2147483648, which is Integer.MIN_VALUE.
        atlas.put("/app/about_act", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/about_act", "app", null, -1, -2147483648));
        // Each double-brace HashMap is an anonymous subclass built on every call, and because
        // loadInto is an instance method it also keeps a reference to this group object. Its keys
        // must match the extra names the target activity reads. Codes 8 and 9 differ, so
        // accountAddressId and AddressListBean are declared as different value kinds.
        atlas.put("/app/add_obtain_address_act", RouteMeta.build(RouteType.ACTIVITY, AddObtainAddressAct.class, "/app/add_obtain_address_act", "app", new HashMap<String, Integer>() {{
            this.put("accountAddressId", 8);
            this.put("AddressListBean", 9);
        }}, -1, -2147483648));
        atlas.put("/app/home_activity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/home_activity", "app", null, -1, -2147483648));
        // "from" is the only extra here, and the address-list route below declares the same name
        // with the same code.
        atlas.put("/app/login_activity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login_activity", "app", new HashMap<String, Integer>() {{
            this.put("from", 8);
        }}, -1, -2147483648));
        // nick_name and header_url share code 8, and the nickname route further down declares
        // nick_name with that same code.
        atlas.put("/app/min_info_act", RouteMeta.build(RouteType.ACTIVITY, MineInfoActivity.class, "/app/min_info_act", "app", new HashMap<String, Integer>() {{
            this.put("nick_name", 8);
            this.put("header_url", 8);
        }}, -1, -2147483648));
        // title_act and chatInfo carry different codes, 8 and 9, so a caller must supply each with
        // a matching kind of value.
        atlas.put("/app/msg_chat_act", RouteMeta.build(RouteType.ACTIVITY, MsgChatActivity.class, "/app/msg_chat_act", "app", new HashMap<String, Integer>() {{
            this.put("title_act", 8);
            this.put("chatInfo", 9);
        }}, -1, -2147483648));
        // displayId (code 8) and type (code 3) are declared exactly as on the stores-list route,
        // so one set of extras fits either screen.
        atlas.put("/app/product_list_act", RouteMeta.build(RouteType.ACTIVITY, ProductsActivity.class, "/app/product_list_act", "app", new HashMap<String, Integer>() {{
            this.put("displayId", 8);
            this.put("type", 3);
        }}, -1, -2147483648));
        atlas.put("/app/products_search_act", RouteMeta.build(RouteType.ACTIVITY, HomeSearchActivity.class, "/app/products_search_act", "app", null, -1, -2147483648));
        // search_content is the only extra for search results, while the search-input route above
        // takes none.
        atlas.put("/app/products_search_result_act", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/app/products_search_result_act", "app", new HashMap<String, Integer>() {{
            this.put("search_content", 8);
        }}, -1, -2147483648));
        // The path ends in a doubled "act", and callers must use this exact string because lookup
        // is by exact key. index_category uses code 3, while category_id and title_name both use
        // 8.
        atlas.put("/app/result_category_products_act_act", RouteMeta.build(RouteType.ACTIVITY, CategoryProductsActivity.class, "/app/result_category_products_act_act", "app", new HashMap<String, Integer>() {{
            this.put("index_category", 3);
            this.put("category_id", 8);
            this.put("title_name", 8);
        }}, -1, -2147483648));
        atlas.put("/app/result_collect_products_act", RouteMeta.build(RouteType.ACTIVITY, CollectProductsAct.class, "/app/result_collect_products_act", "app", new HashMap<String, Integer>() {{
            this.put("title", 8);
        }}, -1, -2147483648));
        // paramsModel uses code 9, unlike total_count and skuIds, which share code 8.
        atlas.put("/app/result_fill_order_act", RouteMeta.build(RouteType.ACTIVITY, FillOrderActivity.class, "/app/result_fill_order_act", "app", new HashMap<String, Integer>() {{
            this.put("paramsModel", 9);
            this.put("total_count", 8);
            this.put("skuIds", 8);
        }}, -1, -2147483648));
        atlas.put("/app/result_msg_list_act", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/app/result_msg_list_act", "app", null, -1, -2147483648));
        atlas.put("/app/result_msg_logistic_list_act", RouteMeta.build(RouteType.ACTIVITY, MsgLogisticActivity.class, "/app/result_msg_logistic_list_act", "app", null, -1, -2147483648));
        // This route and the off-line web view route declare the same H5ParamsModel extra with
        // code 9, but they start different activity classes.
        atlas.put("/app/result_new_web_view_act", RouteMeta.build(RouteType.ACTIVITY, BrowserActivity.class, "/app/result_new_web_view_act", "app", new HashMap<String, Integer>() {{
            this.put("H5ParamsModel", 9);
        }}, -1, -2147483648));
        atlas.put("/app/result_nick_name_set_act", RouteMeta.build(RouteType.ACTIVITY, NickNameSetActivity.class, "/app/result_nick_name_set_act", "app", new HashMap<String, Integer>() {{
            this.put("nick_name", 8);
        }}, -1, -2147483648));
        atlas.put("/app/result_obtain_products_address_act", RouteMeta.build(RouteType.ACTIVITY, ObtainProductsAddressAct.class, "/app/result_obtain_products_address_act", "app", new HashMap<String, Integer>() {{
            this.put("from", 8);
        }}, -1, -2147483648));
        atlas.put("/app/result_off_line_web_view_act", RouteMeta.build(RouteType.ACTIVITY, OffLineWebViewActivity.class, "/app/result_off_line_web_view_act", "app", new HashMap<String, Integer>() {{
            this.put("H5ParamsModel", 9);
        }}, -1, -2147483648));
        atlas.put("/app/result_offline_store_act", RouteMeta.build(RouteType.ACTIVITY, OfflineStoreActivity.class, "/app/result_offline_store_act", "app", new HashMap<String, Integer>() {{
            this.put("cityName", 8);
        }}, -1, -2147483648));
        // key_tab_index is the only extra here, with the same code 3 used for type and
        // index_category above.
        atlas.put("/app/result_order_act", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/app/result_order_act", "app", new HashMap<String, Integer>() {{
            this.put("key_tab_index", 3);
        }}, -1, -2147483648));
        // orderIds is declared with code 8, and the pay-result route declares the same key with
        // the same code.
        atlas.put("/app/result_pay_order_act", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/app/result_pay_order_act", "app", new HashMap<String, Integer>() {{
            this.put("orderIds", 8);
        }}, -1, -2147483648));
        // All four extras use code 8. In a HashMap their insertion order carries no meaning.
        atlas.put("/app/result_pay_result_act", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/app/result_pay_result_act", "app", new HashMap<String, Integer>() {{
            this.put("resultCode", 8);
            this.put("payRequestUrl", 8);
            this.put("orderIds", 8);
            this.put("title", 8);
        }}, -1, -2147483648));
        // Takes no extras, so the parameter map is null.
        atlas.put("/app/result_products_return_act", RouteMeta.build(RouteType.ACTIVITY, ProReturnActivity.class, "/app/result_products_return_act", "app", null, -1, -2147483648));
        atlas.put("/app/result_store_focus_act", RouteMeta.build(RouteType.ACTIVITY, StoreFocusActivity.class, "/app/result_store_focus_act", "app", new HashMap<String, Integer>() {{
            this.put("title", 8);
        }}, -1, -2147483648));
        atlas.put("/app/result_stores_list_act", RouteMeta.build(RouteType.ACTIVITY, StoresActivity.class, "/app/result_stores_list_act", "app", new HashMap<String, Integer>() {{
            this.put("displayId", 8);
            this.put("type", 3);
        }}, -1, -2147483648));
        // Every key in this method is distinct, so no put here overwrites another. A key already
        // present in atlas would be replaced.
        atlas.put("/app/set_act", RouteMeta.build(RouteType.ACTIVITY, SetActivity.class, "/app/set_act", "app", null, -1, -2147483648));
    }
}
