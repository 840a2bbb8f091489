/*
 * Drives the home area's screens under Robolectric against the server data the base case provides,
 * using helpers shared with HomeFragmentTest. One test goes from the home tab's search field into
 * results and back, checking how the search history is kept. Another sorts product results by
 * price and switches to the stores tab. A third opens the offline store list from a set position,
 * and the last renders the main and category home pages from edited server data. Screens are built
 * from the intents the app started, and the main looper is idled by hand wherever throttled clicks
 * or delayed list layout need time to pass.
 */
package com.pelbelor.dlmall.home.view;

import static com.pelbelor.dlmall.home.HomeFragmentTest.count;
import static com.pelbelor.dlmall.home.HomeFragmentTest.follow;
import static com.pelbelor.dlmall.home.HomeFragmentTest.h5;
import static com.pelbelor.dlmall.home.HomeFragmentTest.homeTab;
import static com.pelbelor.dlmall.home.HomeFragmentTest.next;
import static com.pelbelor.dlmall.home.HomeFragmentTest.param;
import static com.pelbelor.dlmall.home.HomeFragmentTest.tap;
import static com.pelbelor.dlmall.home.HomeFragmentTest.data;
import static com.pelbelor.dlmall.home.HomeFragmentTest.host;
import static com.pelbelor.dlmall.home.HomeFragmentTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.home.adapter.SearchResultProductsAdapter;
import com.pelbelor.dlmall.home.view.offline.OfflineStoreActivity;
import com.pelbelor.dlmall.main.MainFragment;
import com.pelbelor.lib_network.inter.GlobalConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class HomeScreensTest extends AppTestCase {

    /**
     * Builds the screen with one string extra and takes it through setup (create, start and
     * resume), so its views exist when the test reads them.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
    }

    /**
     * Idles the main looper for half a second first so the list has laid out its rows. A position
     * that is not laid out has no view holder, and the read then fails with a
     * NullPointerException.
     */
    private static String text(Activity screen, int list, int position, int id) {
        RecyclerView rows = screen.findViewById(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter's data rather than the rows on screen, so it reflects the current sort
     * order even before the list lays its rows out again.
     */
    private static String firstProduct(SearchResultActivity result) {
        return ((SearchResultProductsAdapter) result.mRecycler.getAdapter()).getData().get(0).getName();
    }

    @Test
    public void searchKeepsTenNewestFirstAndClearsOnConfirm() throws Exception {
        // Seeds ten stored words, kept newest first with 词0 at the front, which fills the history
        // to the ten entries it holds.
        SPUtils.getInstance().put("dl_search_history", "{\"key\":\"1\",\"mList\":[\"词0\",\"词1\",\"词2\",\"词3\",\"词4\",\"词5\",\"词6\",\"词7\",\"词8\",\"词9\"]}");
        homeTab().getView().findViewById(R.id.layout_search).performClick();
        ActivityController<HomeSearchActivity> controller = Robolectric.buildActivity(HomeSearchActivity.class, next(HomeSearchActivity.class)).setup();
        HomeSearchActivity search = controller.get();
        // The five hot words come from the server, so the test waits for them before it checks the
        // history title.
        waitUntil(() -> count(search.mRecyclerHot) == 5);
        assertEquals(View.VISIBLE, search.tvTitleHistoryDesc.getVisibility());
        for (String word : new String[]{"苹果", "词5"}) {
            search.etSearch.setText(word);
            search.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            // Lets 1.1 s pass after each Enter before the next one, giving the started search time
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        // The latest result intent carries the second word, while the screen followed below shows
        // the first search and its one product.
        assertEquals("词5", next(SearchResultActivity.class).getStringExtra("search_content"));
        SearchResultActivity result = follow(SearchResultActivity.class);
        waitUntil(() -> count(result.mRecycler) == 1);
        assertEquals("苹果", result.tvContent.getText().toString());
        // The first search screen is destroyed before a new one is built, so the history checked
        // next is what the new screen loads from storage.
        controller.pause().stop().destroy();
        HomeSearchActivity again = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        // Traced: 苹果 goes in front and the list is cut to ten, dropping 词9. 词5 then moves from the
        // middle to the front instead of appearing twice, leaving 词5, 苹果, 词0 to 词4, 词6, 词7, 词8, so
        // position 9 is 词8.
        assertEquals(10, count(again.mRecyclerHistory));
        assertEquals("词5", text(again, R.id.layout_recycler_history, 0, R.id.tv_content_search_item));
        assertEquals("苹果", text(again, R.id.layout_recycler_history, 1, R.id.tv_content_search_item));
        assertEquals("词8", text(again, R.id.layout_recycler_history, 9, R.id.tv_content_search_item));
        // Clearing asks first. Only the dialog's right button empties the list, hides the history
        // title and stores an empty string.
        again.ivCleanHistory.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_dl_right).performClick();
        assertEquals(0, count(again.mRecyclerHistory));
        assertEquals(View.GONE, again.tvTitleHistoryDesc.getVisibility());
        assertEquals("", SPUtils.getInstance().getString("dl_search_history"));
    }

    @Test
    public void resultsSortProductsAndSearchStores() throws Exception {
        // "米" matches two products, listed with 五常大米 first before any sort.
        SearchResultActivity result = open(SearchResultActivity.class, "search_content", "米");
        waitUntil(() -> count(result.mRecycler) == 2);
        assertEquals("米", result.tvContent.getText().toString());
        assertEquals("五常大米", firstProduct(result));
        // Each price tap swaps which of the two products comes first, so three taps from the
        // default end on 泰国香米.
        String[] expected = {"泰国香米", "五常大米", "泰国香米"};
        for (String first : expected) {
            // A second of looper time passes before every tap, keeping taps apart the way
            // MineTestCase's tap does for throttled views.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            result.tvTabPrice.performClick();
            waitUntil(() -> first.equals(firstProduct(result)));
        }
        // Back from the stores tab, the products keep the price order the header shows.
        result.tvSTopStore.performClick();
        // The stores tab hides the sort header, which is how the test knows the switch has
        // happened.
        waitUntil(() -> result.mLayoutAcSeResultTop.getVisibility() == View.GONE);
        result.tvSTopBaby.performClick();
        // Switching back is detected when the products adapter is installed again.
        waitUntil(() -> result.mRecycler.getAdapter() instanceof SearchResultProductsAdapter);
        assertEquals("泰国香米", firstProduct(result));
        // Tapping the top product opens an H5 page whose productId parameter is that product's id,
        // P2002.
        tap(result.mRecycler, 0);
        assertEquals("P2002", param(h5(), "productId"));
        // "粮油" finds no products, so the list shows its single empty row, but the stores tab then
        // finds one store.
        SearchResultActivity stores = open(SearchResultActivity.class, "search_content", "粮油");
        waitUntil(() -> withText(stores.mRecycler, "没有找到相关商品").size() == 1);
        stores.tvSTopStore.performClick();
        waitUntil(() -> count(stores.mRecycler) == 1 && stores.mLayoutAcSeResultTop.getVisibility() == View.GONE);
        assertEquals("德莲粮油店", text(stores, R.id.recycler_search_result_products, 0, R.id.tv_store_name_item_s));
        // Each store row nests its own list of products. This store shows three, one of them
        // priced ¥ 89.0.
        RecyclerView products = stores.mRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_recycle_store_product);
        assertEquals(3, count(products));
        assertEquals(1, withText(products, "¥ 89.0").size());
        // The store's enter button opens its H5 page with the store id S02 in parameter c.
        stores.mRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_store_go_enter_item_s).performClick();
        assertEquals("S02", param(h5(), "c"));
        // The products fragment also loads results when hosted on its own with a keyword passed to
        // newInstance.
        SearchProductsFrag frag = host(SearchProductsFrag.newInstance("苹果"));
        waitUntil(() -> count(frag.mRecycler) == 1);
    }

    @Test
    public void offlineStoresAreNearestFirstFromThePosition() throws Exception {
        // Puts the position on one of the stores, so that store reports 0.00 km and comes first.
        AMapLocationClient.setPosition(31.235, 121.527, "上海市", "上海市浦东新区世纪大道", "世纪大道");
        try {
            // Opens the list through its route, as the app would, with the city as a route
            // parameter.
            ARouter.getInstance().build("/app/result_offline_store_act").withString("cityName", "上海市").navigation();
            OfflineStoreActivity offline = follow(OfflineStoreActivity.class);
            RecyclerView rows = offline.findViewById(R.id.layout_recycle_offline_store);
            waitUntil(() -> count(rows) == 3);
            assertEquals("德莲家居店", text(offline, R.id.layout_recycle_offline_store, 0, R.id.tv_store_name_offline_store));
            assertEquals("0.00 km", text(offline, R.id.layout_recycle_offline_store, 0, R.id.tv_store_distance_offline_store));
            assertEquals("德莲粮油店", text(offline, R.id.layout_recycle_offline_store, 2, R.id.tv_store_name_offline_store));
            // cityName is private, so reflection is used to check that the route parameter reached
            // the screen.
            java.lang.reflect.Field city = OfflineStoreActivity.class.getDeclaredField("cityName");
            city.setAccessible(true);
            assertEquals("上海市", city.get(offline));
            tap(rows, 0);
            assertEquals("S03", param(h5(), "c"));
        } finally {
            // Puts back the 人民广场 position so later tests see it whether or not this test passed.
            AMapLocationClient.setPosition(31.2304, 121.4737, "上海市", "上海市黄浦区人民广场", "人民广场");
        }
    }

    @Test
    public void otherHomePagesShowTheirData() throws Exception {
        // Edits the server's home data in place, so the next requests return the change: the first
        // icon of ident2 becomes a type 2 icon with its own address.
        JsonObject topic = data(server).getAsJsonObject("home").getAsJsonObject("ident2").getAsJsonArray("detailList").get(0).getAsJsonObject();
        topic.addProperty("type", 2);
        topic.addProperty("displayUrl", "https://mall.shop.example/pages/topic/spring");
        MainFragment main = host(new MainFragment());
        RecyclerView sections = main.getView().findViewById(R.id.recyclerView_delegate);
        // Banner, eight icons, the centre image, the sticky tabs and ten rows.
        waitUntil(() -> sections.getAdapter() != null && count(sections) == 1 + 8 + 1 + 1 + 10);
        // The classic list under the sections fills separately, with four entries.
        waitUntil(() -> count(main.getView().findViewById(R.id.layout_home_classic_list)) == 4);
        // An H5 icon (type 2) shows its type and address, and opens that address.
        shadowOf(Looper.getMainLooper()).idle();
        sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_home_ten_gong_img).performClick();
        assertEquals("2   https://mall.shop.example/pages/topic/spring", latestToast());
        assertEquals("https://mall.shop.example/pages/topic/spring", h5().getWebPath());
        // Cached data without ident2 or a centre image leaves the icons and the image empty (with
        // no home answer, the home tab saves none over it).
        JsonObject home = (JsonObject) data(server).remove("home");
        // A deep copy is edited so the original home data stays whole.
        JsonObject bare = home.deepCopy();
        bare.remove("ident2");
        bare.getAsJsonObject("ident4").add("detailList", new JsonArray());
        SPUtils.getInstance().put(GlobalConstants.DL_HOME_DATA, bare.toString());
        HomeCGFrag empty = host(new HomeCGFrag());
        shadowOf(Looper.getMainLooper()).idle();
        // The icons live in the first child fragment's float layout, which gets no children from
        // the bare cache.
        assertEquals(0, ((HomeClassicFrag) empty.getChildFragmentManager().getFragments().get(0)).mFloatLayout.getChildCount());
        SPUtils.getInstance().put(GlobalConstants.DL_HOME_DATA, home.toString());
        HomeCGFrag category = host(new HomeCGFrag());
        shadowOf(Looper.getMainLooper()).idle();
        HomeClassicFrag icons = (HomeClassicFrag) category.getChildFragmentManager().getFragments().get(0);
        // With the full data cached, the same fragment shows the eight icons.
        assertEquals(8, icons.mFloatLayout.getChildCount());
        // The detail and other pages still build a view when given an empty id.
        assertNotNull(host(HomeCGDetailFrag.newInstance("")).getView());
        assertNotNull(host(HomeCGOtherFrag.newInstance("")).getView());
    }
}
