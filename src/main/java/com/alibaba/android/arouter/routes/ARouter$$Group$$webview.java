/*
 * Registers the two routes of the "webview" group into the router's path-keyed atlas, naming each
 * route's activity class and the extras it accepts with their type codes. Both paths begin with
 * "/webview/", matching the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelbelor.dlmall.base.webview.MyWebViewActivity;
import com.pelbelor.dlmall.base.webview.SonicWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$webview implements IRouteGroup {
    /**
     * Load route meta.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/webview/my_web_activity", RouteMeta.build(RouteType.ACTIVITY, MyWebViewActivity.class, "/webview/my_web_activity", "webview", new HashMap<String, Integer>() {{
            this.put("param_url", 8);
            this.put("type", 8);
        }}, -1, -2147483648));
        // Here mode uses code 3 and url code 8, while the route above takes param_url and type,
        // both code 8, so callers must use each route's own names.
        atlas.put("/webview/web_activity", RouteMeta.build(RouteType.ACTIVITY, SonicWebViewActivity.class, "/webview/web_activity", "webview", new HashMap<String, Integer>() {{
            this.put("mode", 3);
            this.put("url", 8);
        }}, -1, -2147483648));
    }
}
