/*
 * Drives the cart tab under Robolectric against the MallServer held by AppTestCase. The tests
 * cover what the cart shows when logged in or out, how ticking rows sets the total and checkout
 * count, and edit-mode deletes. They also follow an order from checkout through the order form,
 * address picking and paying to the unpaid orders list. Each logged-in test calls logIn, then
 * open, then waits for two store rows, because every helper indexes laid-out children of lists in
 * host. Results are read from the views, from the server's cart through cartSkus, and from local
 * rows through DbController.
 */
package com.pelbelor.dlmall.shopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.pelbelor.dlmall.base.helper.db.DbController;
import com.pelbelor.dlmall.base.model.ShopCarModel;

import com.google.gson.JsonObject;
import com.pelbelor.dlmall.mine.view.ObtainProductsAddressAct;
import com.pelbelor.dlmall.mine.view.OrderActivity;
import com.pelbelor.dlmall.shopcar.view.FillOrderActivity;
import com.pelbelor.dlmall.shopcar.view.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

public class ShopCarTest extends AppTestCase {

    /** The app's screens host the cart tab in a DLBaseActivity (its loading dialog). */
    public static class Host extends DLBaseActivity {
        /**
         * The fragment goes into android.R.id.content, so any framework layout satisfies
         * DLBaseActivity, and the other hooks have nothing to set up.
         */
        @Override protected int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override protected void initTopBar() { }
        @Override protected void initView() { }
        @Override protected void initSomeListener() { }
    }

    private Host host;

    /**
     * Opens the tab once its recommendations have come: the presenters share one static "send the
     * token" flag that each request sets as it starts, so the cart must not be asked while the
     * recommendations' requests (no token) are under way.
     */
    private void open() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup().get();
        ShopCarFragment fragment = ShopCarFragment.newInstance("");
        // commitNow applies the add at once, and the STARTED cap holds the fragment short of
        // resumed until the recommendations have loaded.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        RecyclerView recommended = host.findViewById(R.id.layout_recycle_shop_car_show_products);
        // Exactly six recommendations must arrive; any other count keeps this wait from being met.
        waitUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 6);
        // Lifting the cap lets the fragment resume now that the token-less requests are done.
        host.getSupportFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
    }

    private RecyclerView stores() {
        return host.findViewById(R.id.layout_recycle_shop_car_content);
    }

    /** Product row `product` of store row `store`. */
    private View row(int store, int product) {
        RecyclerView products = stores().getChildAt(store).findViewById(R.id.layout_recycle_item_shop_car);
        return products.getChildAt(product);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private List<String> titles(int store) {
        List<String> titles = new ArrayList<>();
        RecyclerView products = stores().getChildAt(store).findViewById(R.id.layout_recycle_item_shop_car);
        for (int i = 0; i < products.getChildCount(); i++) {
            titles.add(text(products.getChildAt(i), R.id.tv_item_product_title_shop_car) + " x" + text(products.getChildAt(i), R.id.tv_item_product_number_shop_car));
        }
        return titles;
    }

    /** The demo account's cart as the stand-in keeps it. */
    private String cartSkus() throws Exception {
        // Reads MallServer's private data object by reflection; its carts member maps a phone
        // number to that account's cart array.
        Field data = MallServer.class.getDeclaredField("data");
        data.setAccessible(true);
        // Gson prints the array compactly in insertion order, such as
        // [{"skuId":"K1001","count":2}], so the tests can match substrings of exactly that text.
        return ((JsonObject) data.get(server)).getAsJsonObject("carts").getAsJsonArray(DEMO_PHONE).toString();
    }

    private List<ShopCarModel> rows() {
        return DbController.getInstance(RuntimeEnvironment.getApplication()).searchAll();
    }

    @Test
    public void cartShowsStoresInvalidItemsAndRecommendations() throws Exception {
        logIn();
        open();
        // Two laid-out store rows mean the cart response has been drawn, so the reads below need
        // no further wait.
        waitUntil(() -> stores().getChildCount() == 2);
        assertEquals("德莲鲜果店", text(stores().getChildAt(0), R.id.tv_store_name_item_store_shop_car));
        assertEquals("德莲粮油店", text(stores().getChildAt(1), R.id.tv_store_name_item_store_shop_car));
        assertEquals(List.of("红富士苹果 x2", "海南香蕉 x1"), titles(0));
        assertEquals(List.of("五常大米 x1"), titles(1));
        RecyclerView failure = host.findViewById(R.id.layout_recycle_failure_shop_car);
        assertEquals(View.VISIBLE, failure.getVisibility());
        // getRootView climbs to the window's top view, so this finds the first invalid-item title
        // anywhere on screen; with one invalid item, that is the cherries.
        assertEquals("车厘子", text(host.findViewById(R.id.iv_delete_failure_pro_shop_car).getRootView(), R.id.tv_item_failure_product_title_shop_car));
        assertTrue(host.findViewById(R.id.tv_header_pro_clean_failure_shop_car).isShown());
        assertEquals("编辑", text(host.getWindow().getDecorView(), R.id.tv_right_title_shop_car_frag));
        assertTrue(host.findViewById(R.id.layout_bottom_shop_car_frag).isShown());
        assertEquals("¥0.00", text(host.getWindow().getDecorView(), R.id.tv_price_total_shop_car_frag));
        assertEquals(3, rows().size());
    }

    @Test
    public void loggedOutCartStaysEmptyAndQuiet() throws Exception {
        open();
        // A logged-out cart has no view change to wait for, so half a second of real time lets any
        // stray response or toast arrive.
        Thread.sleep(500);
        assertNull(latestToast());
        // The store adapter counts one row beyond the stores, so 1 here means no stores.
        assertEquals(0, stores().getAdapter().getItemCount() - 1);
        assertFalse(host.findViewById(R.id.tv_right_title_shop_car_frag).isShown());
        assertFalse(host.findViewById(R.id.layout_bottom_shop_car_frag).isShown());
    }

    @Test
    public void tickedRowsMakeTheTotalAndQuantityChangesLandInTheirStore() throws Exception {
        logIn();
        open();
        waitUntil(() -> stores().getChildCount() == 2);
        View submit = host.findViewById(R.id.tv_submit_shop_car_frag);
        submit.performClick();
        assertEquals("您还没有选择商品哦", latestToast());

        row(0, 0).findViewById(R.id.iv_select_item_product_shop_car).performClick();
        // Ticking the first apple row counts its quantity: ¥79.80 for two, so ¥39.90 each.
        assertEquals("¥79.80", text(host.getWindow().getDecorView(), R.id.tv_price_total_shop_car_frag));
        stores().getChildAt(1).findViewById(R.id.iv_select_item_store_shop_car).performClick();
        // Ticking the grain store ticks its rice: 79.80 + 89.00 = 168.80. The count sums
        // quantities, 2 + 1 = 3, not rows.
        assertEquals("¥168.80", text(host.getWindow().getDecorView(), R.id.tv_price_total_shop_car_frag));
        assertEquals("去结算 (3)", ((TextView) submit).getText().toString());

        // Adding an apple while it is ticked moves both the row and the total: 3 × 39.90 + 89.00 =
        // 208.70.
        row(0, 0).findViewById(R.id.tv_item_add_number_shop_car).performClick();
        // The quantity change animates the row, so the looper clock must run as well as real time.
        waitAnimated(() -> titles(0).equals(List.of("红富士苹果 x3", "海南香蕉 x1")));
        assertEquals(List.of("五常大米 x1"), titles(1));
        assertEquals("¥208.70", text(host.getWindow().getDecorView(), R.id.tv_price_total_shop_car_frag));
        // The server's cart has taken the new count too.
        assertTrue(cartSkus().contains("{\"skuId\":\"K1001\",\"count\":3}"));
        host.findViewById(R.id.layout_select_all_shop_car_frag).performClick();
        // Select all adds the one banana: 208.70 + 19.90 = 228.60, and the count becomes 3 + 1 + 1
        // = 5.
        assertEquals("¥228.60", text(host.getWindow().getDecorView(), R.id.tv_price_total_shop_car_frag));
        assertEquals("去结算 (5)", ((TextView) submit).getText().toString());
    }

    @Test
    public void editModeAndClearingInvalidItems() throws Exception {
        logIn();
        open();
        waitUntil(() -> stores().getChildCount() == 2);
        // The title toggles edit mode, and in edit mode the bottom bar offers delete in place of
        // checkout.
        host.findViewById(R.id.tv_right_title_shop_car_frag).performClick();
        assertEquals("完成", text(host.getWindow().getDecorView(), R.id.tv_right_title_shop_car_frag));
        View delete = host.findViewById(R.id.tv_delete_shop_car_frag);
        assertTrue(delete.isShown());
        assertFalse(host.findViewById(R.id.tv_submit_shop_car_frag).isShown());
        delete.performClick();
        assertEquals("还没有选择商品", latestToast());

        host.findViewById(R.id.tv_header_pro_clean_failure_shop_car).performClick();
        // Clearing invalid items asks first; the dialog's right button confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.dialog_delete_failure_product), text(dialog.getWindow().getDecorView(), R.id.tv_dialog_dl_title));
        dialog.findViewById(R.id.tv_dialog_dl_right).performClick();
        RecyclerView failure = host.findViewById(R.id.layout_recycle_failure_shop_car);
        waitUntil(() -> failure.getAdapter().getItemCount() == 0);
        assertFalse(cartSkus().contains("K1099"));

        // Items of two stores: each delete names its own item's store.
        shadowIdleFor1s();
        row(0, 1).findViewById(R.id.iv_select_item_product_shop_car).performClick();
        row(1, 0).findViewById(R.id.iv_select_item_product_shop_car).performClick();
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_dl_right).performClick();
        waitUntil(() -> stores().getChildCount() == 1 && titles(0).equals(List.of("红富士苹果 x2")));
        assertEquals("[{\"skuId\":\"K1001\",\"count\":2}]", cartSkus());
    }

    /** The next screen the app started through ARouter (from the application context). */
    private static Intent waitForStart() throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue. Once one is held, the first test
        // short-circuits, so no later poll consumes another intent.
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void fromTheCartThroughTheOrderFormToPayingAndTheOrdersList() throws Exception {
        logIn();
        open();
        waitUntil(() -> stores().getChildCount() == 2);
        View title = host.findViewById(R.id.tv_right_title_shop_car_frag);
        title.performClick();
        row(0, 1).findViewById(R.id.iv_select_item_product_shop_car).performClick();
        host.findViewById(R.id.tv_delete_shop_car_frag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_dl_right).performClick();
        waitUntil(() -> titles(0).equals(List.of("红富士苹果 x2")));
        assertFalse(cartSkus().contains("K1003"));
        shadowIdleFor1s();
        title.performClick();
        row(0, 0).findViewById(R.id.iv_select_item_product_shop_car).performClick();
        row(1, 0).findViewById(R.id.iv_select_item_product_shop_car).performClick();
        // Three apples plus one rice: 3 × 39.90 + 89.00 = 208.70 over four items, which the order
        // form must repeat.
        row(0, 0).findViewById(R.id.tv_item_add_number_shop_car).performClick();
        waitAnimated(() -> titles(0).equals(List.of("红富士苹果 x3")));
        host.findViewById(R.id.tv_submit_shop_car_frag).performClick();

        Intent formIntent = waitForStart();
        // Each chosen SKU is followed by a comma, so the list ends with one.
        assertEquals("K1001,K2001,", formIntent.getStringExtra("skuIds"));
        FillOrderActivity form = Robolectric.buildActivity(FillOrderActivity.class, formIntent).setup().get();
        TextView name = form.findViewById(R.id.tv_name_and_phone_obtain_products);
        waitUntil(() -> "张三".equals(name.getText().toString()));
        // The form shows the same total without the currency sign, and 共4件 is 3 + 1 items.
        assertEquals("208.70", text(form.getWindow().getDecorView(), R.id.tv_pro_total_price_fill_order_bot));
        assertEquals("共4件", text(form.getWindow().getDecorView(), R.id.tv_pro_numb_fill_order_bot));
        ((View) name.getParent().getParent()).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The form's shadow records the for-result start with its request code, and the same start
        // also reaches the application's queue.
        assertEquals(10008, pick.requestCode);
        // Taking it off that queue here keeps the later wait from returning the address screen
        // instead of the pay screen.
        assertEquals(ObtainProductsAddressAct.class.getName(), waitForStart().getComponent().getClassName());
        // The picker is built from the form's intent, since Robolectric starts no activity by
        // itself.
        ObtainProductsAddressAct addresses = Robolectric.buildActivity(ObtainProductsAddressAct.class, pick.intent).setup().get();
        RecyclerView list = addresses.findViewById(R.id.layout_recycle_obtain_address);
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        assertTrue(addresses.isFinishing());
        // Robolectric does not pass the picker's result back on its own, so the test hands its
        // code and intent to the form.
        shadowOf(form).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", name.getText().toString());
        form.findViewById(R.id.tv_sum_order_fill_order_bot).performClick();

        Intent payIntent = waitForStart();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        // Submitting the order has cleared the local cart rows.
        assertTrue(rows().isEmpty());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        waitUntil(() -> "¥208.70".equals(text(pay.getWindow().getDecorView(), R.id.tv_total_money_pay_act)));

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("key_tab_index", 1)).setup().get();
        List<String> unpaid = new ArrayList<>();
        waitUntil(() -> {
            unpaid.clear();
            for (Fragment tab : orders.getSupportFragmentManager().getFragments()) {
                RecyclerView cards = tab.getView() == null ? null : tab.getView().findViewById(R.id.layout_recycle_order);
                // Only the tab whose type argument is "1" is read; other tabs end the loop before
                // their list is touched.
                for (int i = 0; "1".equals(tab.getArguments().getString("type")) && i < cards.getChildCount(); i++) {
                    unpaid.add(text(cards.getChildAt(i), R.id.tv_total_price_mine_order_pro));
                }
            }
            // The order was split by store: fruit 3 × 39.90 = 119.70 and grain 89.00, each as its
            // own unpaid order.
            return unpaid.contains("总价 ¥ 119.70") && unpaid.contains("总价 ¥ 89.00");
        });
    }

    private static void shadowIdleFor1s() {
        // Advances the paused main looper's clock by one second and runs every task due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** waitUntil that also lets the clock run, for the lists' change animations. */
    private static void waitAnimated(BooleanSupplier condition) throws Exception {
        // Up to 100 rounds of 20 ms real sleep for background responses and 50 ms of looper time
        // for animations: about 2 s real and 5 s virtual.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // One more second of looper time lets any animation started by the last change finish
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(condition.getAsBoolean());
    }
}
