package com.pelbelor.dlmall.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.mine.MineTestCase;
import com.pelbelor.dlmall.mine.adapter.OrderProductsAdapter;
import com.pelbelor.lib_network.bean.mine.order.OrderBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderActivityTest extends MineTestCase {

    /** The order tab that the screen opened on, once its first page has come. */
    private OrderFragment openTab(int tab) throws Exception {
        logIn();
        OrderActivity activity = open(OrderActivity.class, new Intent().putExtra("key_tab_index", tab));
        assertEquals(tab, activity.mViewPager.getCurrentItem());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getString("type").equals(String.valueOf(tab))) {
                waitUntil(() -> ((OrderFragment) fragment).mRecycle.getChildCount() > 0);
                return (OrderFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static List<OrderBean.DataBean.OrderListBean> orders(OrderFragment fragment) {
        return ((OrderProductsAdapter) fragment.mRecycle.getAdapter()).getData();
    }

    private String status(String orderIds) {
        for (JsonElement order : server.array("orders")) {
            if (order.getAsJsonObject().get("orderIds").getAsString().equals(orderIds)) {
                return order.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }

    /** Taps a button of the first order card and agrees in the dialog. */
    private static void tapAndAgree(OrderFragment fragment, String button) {
        withText(fragment.mRecycle.getChildAt(0).findViewById(R.id.layout_recycle_order_bot_button), button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_dl_right).performClick();
    }

    @Test
    public void tabListsItsOrdersWithProductsPricesAndButtons() throws Exception {
        OrderFragment fragment = openTab(1);
        assertEquals(1, orders(fragment).size());
        assertEquals("[德莲鲜果店]", column(fragment.mRecycle, R.id.tv_store_name_mine_order_pro).toString());
        assertEquals("[待付款]", column(fragment.mRecycle, R.id.tv_state_mine_order_pro).toString());
        assertEquals("[总价 ¥ 79.70]", column(fragment.mRecycle, R.id.tv_total_price_mine_order_pro).toString());
        assertEquals("[红富士苹果, 海南香蕉]", column(fragment.mRecycle.getChildAt(0)
                .findViewById(R.id.layout_recycle_order_product_list), R.id.tv_pro_title_mine_order_pro).toString());
        assertEquals("[取消订单, 立即付款]", column(fragment.mRecycle.getChildAt(0)
                .findViewById(R.id.layout_recycle_order_bot_button), R.id.tv_bot_but_mine_order_pro).toString());
    }

    @Test
    public void cancelAfterLoadingMoreReloadsOnlyPageOne() throws Exception {
        JsonObject seed = server.array("orders").get(0).getAsJsonObject();
        for (int i = 0; i < 25; i++) {
            JsonObject order = seed.deepCopy();
            order.addProperty("orderIds", "O3" + i);
            order.addProperty("createdAt", 1800000000000L + i);
            server.array("orders").add(order);
        }
        OrderFragment fragment = openTab(1);
        assertEquals(20, orders(fragment).size());
        fragment.mRefresh.autoLoadMore();
        waitUntil(() -> orders(fragment).size() == 26);

        String cancelled = orders(fragment).get(0).getOrderIds();
        tapAndAgree(fragment, "取消订单");
        waitUntil(() -> "订单取消成功".equals(latestToast()) && orders(fragment).size() != 26);
        assertEquals("7", status(cancelled));
        Set<String> ids = new HashSet<>();
        for (OrderBean.DataBean.OrderListBean order : orders(fragment)) {
            ids.add(order.getOrderIds());
        }
        assertEquals(20, orders(fragment).size());
        assertEquals(20, ids.size());
        assertFalse(ids.contains(cancelled));
    }

    @Test
    public void confirmReceiptMovesTheOrderOutOfItsTab() throws Exception {
        OrderFragment fragment = openTab(3);
        assertEquals("O20240003", orders(fragment).get(0).getOrderIds());
        tapAndAgree(fragment, "确认收货");
        waitUntil(() -> orders(fragment).isEmpty());
        assertEquals("您已成功确认收货", latestToast());
        assertEquals("4", status("O20240003"));
    }
}
