/*
 * Checks the account's list screens: refunds on ProReturnActivity, collected products on
 * CollectProductsAct and followed stores on StoreFocusActivity. Each screen is opened directly
 * after logIn(), and list() waits for its first rows. column() reads one text view from every
 * visible row, so a whole list compares as one string. Row taps are checked through the H5 page
 * request they start, and one refund refresh is made to fail to prove its spinner stops.
 */
package com.pelbelor.dlmall.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.mine.MineTestCase;
import com.pelbelor.dlmall.mine.view.collect.CollectProductsAct;
import com.pelbelor.dlmall.mine.view.collect.StoreFocusActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.time.Duration;

/** Returns, collected products and followed stores: the account's lists. */
public class ListsTest extends MineTestCase {

    /**
     * Lists load asynchronously, so this blocks until the RecyclerView has at least one child; a
     * list that stays empty makes the wait fail.
     */
    private RecyclerView list(Activity screen, int id) throws Exception {
        RecyclerView list = screen.findViewById(id);
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void returnsListTheAccountsRefunds() throws Exception {
        logIn();
        ProReturnActivity returns = open(ProReturnActivity.class, null);
        RecyclerView list = list(returns, R.id.layout_recycle_return_act);
        // Each refund row shows its store, state, product title and count; both seeded refunds
        // hold one item.
        assertEquals("[德莲鲜果店, 德莲家居店]", column(list, R.id.tv_store_name_pro_return).toString());
        assertEquals("[退款中, 退款成功]", column(list, R.id.tv_state_mine_pro_return).toString());
        assertEquals("[红富士苹果, 洗衣液]", column(list, R.id.tv_pro_title_mine_order_pro).toString());
        assertEquals("[X1, X1]", column(list, R.id.tv_pro_num_mine_order_pro).toString());
        // The second refund opens the H5 apply-detail page keyed by its refund id, R1002.
        list.getChildAt(1).performClick();
        JsonObject detail = startedH5();
        assertEquals("R1002 http://mallapp.shop.example/pages/order/appDetailApply",
                detail.get("id").getAsString() + " " + detail.get("webPath").getAsString());

        // A failed refresh stops its spinner.
        server.array("refunds").add(new JsonObject());
        SmartRefreshLayout refresh = returns.findViewById(R.id.refresh_return_act);
        // autoRefresh returns false when the layout does not start; asserting it proves a refresh
        // really began.
        assertTrue(refresh.autoRefresh());
        waitUntil(() -> {
            // The header closes through timed animations, so each poll advances the paused main
            // looper by 100 ms until the layout is back in None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
    }

    @Test
    public void collectionsListProductsAndFollowedStoresWithTheirProducts() throws Exception {
        logIn();
        CollectProductsAct products = open(CollectProductsAct.class, new Intent().putExtra("title", "商品收藏"));
        // The top bar shows the title extra the screen was opened with.
        assertEquals("商品收藏", String.valueOf(((QMUITopBarLayout) products.findViewById(R.id.collect_products_top_bar))
                .getTitleView().getText()));
        RecyclerView grid = list(products, R.id.layout_recycle_collect_products);
        assertEquals("[赣南脐橙, 橄榄油]", column(grid, R.id.tv_item_common_result_title).toString());
        // Prices are shown as ¥, a space and two decimals.
        assertEquals("[¥ 59.00, ¥ 128.00]", column(grid, R.id.tv_item_common_result_price).toString());
        grid.getChildAt(1).performClick();
        assertEquals("P2004 S02", product(startedH5()));

        RecyclerView stores = list(open(StoreFocusActivity.class, new Intent().putExtra("title", "店铺关注")),
                R.id.layout_recycle_store_focus);
        assertEquals("[德莲鲜果店, 德莲家居店]", column(stores, R.id.tv_store_name_item_s).toString());
        // Each followed-store row holds its own product list; the first store has five products,
        // and tapping its second product opens that product's page.
        RecyclerView firstStore = stores.getChildAt(0).findViewById(R.id.layout_recycle_store_product);
        assertEquals(5, firstStore.getAdapter().getItemCount());
        firstStore.getChildAt(1).performClick();
        assertEquals("P1002 S01", product(startedH5()));
        // The enter button of the second store opens the store's home page, keyed by c, here S03.
        stores.getChildAt(1).findViewById(R.id.tv_store_go_enter_item_s).performClick();
        JsonObject store = startedH5();
        assertEquals("S03 http://mall.example/pages/mall/mallindex/appMallIndex", store.get("c").getAsString() + " " + store.get("webPath").getAsString());
    }

    /** The product an H5 product page was opened for, with its store. */
    private static String product(JsonObject h5) {
        // Checks that this is the product-detail page, then returns productId and c joined by a
        // space, for example P2004 S02.
        assertEquals("http://mall.example/pages/commodity/appDetails", h5.get("webPath").getAsString());
        return h5.get("productId").getAsString() + " " + h5.get("c").getAsString();
    }
}
