/*
 * Covers the order list screen OrderActivity and its per-tab OrderFragment, reached through My
 * page's entries. openTab() logs in, taps the entry for a tab, checks the pager starts on that tab
 * and waits for the tab's first page. The helpers read the adapter's data, bind cards by scrolling
 * to them, and look up an order's status in the server's orders array. The tests check card
 * contents and buttons, paging at 20 orders per request, and that cancelling or confirming receipt
 * updates both the server and the list. Refresh and load-more go through the tab's
 * SmartRefreshLayout, with the main looper's clock advanced by hand.
 */
package com.pelbelor.dlmall.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.mine.MineTestCase;
import com.pelbelor.dlmall.mine.adapter.OrderProductsAdapter;
import com.pelbelor.dlmall.shopcar.view.PayActivity;
import com.pelbelor.lib_network.bean.mine.order.OrderBean;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderActivityTest extends MineTestCase {

    /** My page's order entries, in the order of the screen's tabs. */
    private static final int[] ENTRIES = {R.id.tv_to_view_order_detail_workbench_frag, R.id.layout_wait_pay_mine_frag,
            R.id.layout_wait_send_mine_frag, R.id.layout_wait_get_goods_mine_frag, R.id.layout_wait_trading_success_mine_frag};
    /**
     * Set by openTab() so a test can check that the screen finishes after leaving for payment.
     */
    private OrderActivity activity;

    /** The order screen opened from My page's entry for a tab, once the tab's first page has come. */
    private OrderFragment openTab(int tab) throws Exception {
        logIn();
        tap(myPage().getView().findViewById(ENTRIES[tab]));
        activity = follow(OrderActivity.class, started(OrderActivity.class));
        assertEquals(tab, activity.mViewPager.getCurrentItem());
        // Several tab fragments can exist at once, so the one for this tab is found by its type
        // argument, which holds the tab index as text.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getString("type").equals(String.valueOf(tab))) {
                waitUntil(() -> ((OrderFragment) fragment).mRecycle.getChildCount() > 0);
                return (OrderFragment) fragment;
            }
        }
        // Reached only when no fragment carries that index, which fails the test.
        throw new AssertionError("no tab " + tab);
    }

    /** The buttons of the order card at that position. */
    private static View buttons(OrderFragment fragment, int position) {
        // Off-screen cards have no view holder; scrolling and idling the looper lets the
        // RecyclerView lay out and bind the card first.
        fragment.mRecycle.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.mRecycle.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_recycle_order_bot_button);
    }

    /** Pulls the tab down to refresh, letting the clock run for the header. */
    private static void pullToRefresh(OrderFragment fragment) {
        assertTrue(fragment.mRefresh.autoRefresh());
        // One second of looper time lets the refresh header run its animation and start the
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The adapter's own data list, so checks see every loaded order, including cards that are off
     * screen.
     */
    private static List<OrderBean.DataBean.OrderListBean> orders(OrderFragment fragment) {
        return ((OrderProductsAdapter) fragment.mRecycle.getAdapter()).getData();
    }

    /**
     * Linear search by orderIds; returns null when no stored order has that id.
     */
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
        // The confirm dialog is the latest one shown, and its right button agrees.
        withText(buttons(fragment, 0), button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_dl_right).performClick();
    }

    @Test
    public void allOrdersShowTheirCardsAndTheButtonsOpenPaymentDetailAndLogistics() throws Exception {
        OrderFragment all = openTab(0);
        // All five seeded orders fit on the first page.
        assertEquals(5, orders(all).size());
        // Card 0 is an unpaid order, summed up by store, state and total.
        assertEquals("[德莲鲜果店, 待付款, 总价 ¥ 79.70]", List.of(column(all.mRecycle, R.id.tv_store_name_mine_order_pro).get(0),
                column(all.mRecycle, R.id.tv_state_mine_order_pro).get(0), column(all.mRecycle, R.id.tv_total_price_mine_order_pro).get(0)).toString());
        assertEquals("[红富士苹果, 海南香蕉]", column(all.mRecycle.getChildAt(0)
                .findViewById(R.id.layout_recycle_order_product_list), R.id.tv_pro_title_mine_order_pro).toString());
        // The button area is itself a RecyclerView, so column() reads its labels; an unpaid order
        // offers cancel and pay.
        assertEquals("[取消订单, 立即付款]", column((RecyclerView) buttons(all, 0), R.id.tv_bot_but_mine_order_pro).toString());
        // Card 2's detail button opens the H5 order detail keyed by orderId; card 3's logistics
        // button opens the tracking page with channel and number.
        withText(buttons(all, 2), "查看详情").performClick();
        JsonObject detail = startedH5();
        assertEquals("O20240003 http://shop.example/pages/order/appOrderDetail",
                detail.get("orderId").getAsString() + " " + detail.get("webPath").getAsString());
        withText(buttons(all, 3), "查看物流").performClick();
        JsonObject logistics = startedH5();
        assertEquals("顺丰速运 SF1000000004 http://shop.example/pages/order/appLogistics", logistics.get("logisticsChannel").getAsString()
                + " " + logistics.get("logisticsNumber").getAsString() + " " + logistics.get("webPath").getAsString());
        // An order that comes back without details shows no store, products or buttons.
        server.array("orders").get(2).getAsJsonObject().add("orderDetailList", new JsonArray());
        pullToRefresh(all);
        waitUntil(() -> orders(all).get(2).getOrderDetailList().isEmpty());
        assertEquals(List.of(), column((RecyclerView) buttons(all, 2), R.id.tv_bot_but_mine_order_pro));
        View card = all.mRecycle.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("", ((TextView) card.findViewById(R.id.tv_store_name_mine_order_pro)).getText().toString());
        assertEquals(List.of(), column(card.findViewById(R.id.layout_recycle_order_product_list), R.id.tv_pro_title_mine_order_pro));
        // Paying from the list starts PayActivity for that order and finishes the order screen.
        withText(buttons(all, 0), "立即付款").performClick();
        assertEquals("O20240001", started(PayActivity.class).getStringExtra("orderIds"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelAfterLoadingMoreReloadsOnlyPageOne() throws Exception {
        // 25 copies of seed order 0, each with its own id and createdAt, join the seed in tab 1,
        // for 26 orders in all.
        JsonObject seed = server.array("orders").get(0).getAsJsonObject();
        for (int i = 0; i < 25; i++) {
            JsonObject order = seed.deepCopy();
            order.addProperty("orderIds", "O3" + i);
            order.addProperty("createdAt", 1800000000000L + i);
            server.array("orders").add(order);
        }
        OrderFragment fragment = openTab(1);
        // Pages hold 20: the first load shows 20, and one load-more brings the other 6, making 26.
        assertEquals(20, orders(fragment).size());
        fragment.mRefresh.autoLoadMore();
        waitUntil(() -> orders(fragment).size() == 26);

        String cancelled = orders(fragment).get(0).getOrderIds();
        // After this cancel, the list must reload from page one rather than keep the 26 rows it
        // had loaded.
        tapAndAgree(fragment, "取消订单");
        waitUntil(() -> "订单取消成功".equals(latestToast()) && orders(fragment).size() != 26);
        // The server stores status 7 for the cancelled order.
        assertEquals("7", status(cancelled));
        Set<String> ids = new HashSet<>();
        for (OrderBean.DataBean.OrderListBean order : orders(fragment)) {
            ids.add(order.getOrderIds());
        }
        // After the reload there are 20 rows, no duplicates, and no cancelled order, while 25 stay
        // on the server for this tab.
        assertEquals(20, orders(fragment).size());
        assertEquals(20, ids.size());
        assertFalse(ids.contains(cancelled));

        // A failed load-more stops its spinner, and the next pull asks that page again.
        JsonObject broken = new JsonObject();
        // An empty order object in the array makes the next page request fail.
        server.array("orders").add(broken);
        // Two seconds of looper time let the reload's header settle so that load-more can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(fragment.mRefresh.autoLoadMore());
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return fragment.mRefresh.getState() == RefreshState.None;
        });
        // With the broken entry gone, load-more asks for the same page again and adds the last 5:
        // 20 + 5 = 25.
        server.array("orders").remove(broken);
        assertTrue(fragment.mRefresh.autoLoadMore());
        waitUntil(() -> orders(fragment).size() == 25);
    }

    @Test
    public void confirmReceiptMovesTheOrderOutOfItsTab() throws Exception {
        // Tab 3 starts with O20240003 as its only order.
        OrderFragment fragment = openTab(3);
        assertEquals("O20240003", orders(fragment).get(0).getOrderIds());
        tapAndAgree(fragment, "确认收货");
        // Confirming receipt empties this tab, and the server records status 4.
        waitUntil(() -> orders(fragment).isEmpty());
        assertEquals("您已成功确认收货", latestToast());
        assertEquals("4", status("O20240003"));

        // Orders reaching the emptied tab: a refresh shows the first page and load-more the rest.
        for (int i = 0; i < 21; i++) {
            JsonObject order = server.array("orders").get(2).getAsJsonObject().deepCopy();
            order.addProperty("orderIds", "O4" + i);
            order.addProperty("status", "3");
            server.array("orders").add(order);
        }
        pullToRefresh(fragment);
        waitUntil(() -> orders(fragment).size() == 20);
        assertTrue(fragment.mRefresh.autoLoadMore());
        waitUntil(() -> orders(fragment).size() == 21);
    }
}
