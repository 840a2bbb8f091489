/*
 * Exercises the home tab of HomeActivity through the screens its parts start and the extras those
 * screens carry. The parts covered are the module lists, banner, entry grid, product and store
 * tabs, centre image, level-one category tabs, city picker and message button. The static helpers
 * build a fresh main screen and read started intents in queue order. They also reach into library
 * and server fields by reflection. Server data is changed through server.array or through the
 * object that data returns, and results are polled with waitUntil. A location set for one test is
 * reset in a finally block.
 */
package com.pelbelor.dlmall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.HomeActivity;
import com.pelbelor.dlmall.base.webview.BrowserActivity;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.category.view.CategoryProductsActivity;
import com.pelbelor.dlmall.home.view.msg.MessageActivity;
import com.pelbelor.dlmall.home.view.products.ProductsActivity;
import com.pelbelor.dlmall.home.view.products.StoresActivity;
import com.pelbelor.dlmall.login.LoginActivity;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mallserver.MallServer;

public class HomeFragmentTest extends AppTestCase {

    /** The app's main screen, on its home tab. */
    public static HomeFragment homeTab() {
        // Each call builds, starts and resumes a new main screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drops the screens started during setup, so next and h5 see only those started by later
        // taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) {
                return (HomeFragment) page;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** A fragment shown on the app's main screen. */
    public static <T extends Fragment> T host(T fragment) {
        // Builds a new main screen through homeTab and adds the fragment over its content, using
        // the manager that holds the home tab.
        homeTab().getParentFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The screen that navigation started last, with its extras. */
    public static Intent next(Class<? extends Activity> screen) {
        // Removes the next started intent from the queue, so each call moves on; the class must
        // match or the test fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T follow(Class<T> screen) {
        // Builds the started screen from that exact intent, extras included.
        return Robolectric.buildActivity(screen, next(screen)).setup().get();
    }

    /** The H5 page opened last. */
    public static H5ParamsModel h5() {
        // The page's parameters travel as the serializable H5ParamsModel extra of a
        // BrowserActivity intent.
        return (H5ParamsModel) next(BrowserActivity.class).getSerializableExtra("H5ParamsModel");
    }

    /** Lets frames and animations run, then taps the row at position. */
    public static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only laid-out rows, so the position must be on
        // screen once the looper has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static List<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Android matches any view whose text contains the string, ignoring case, so a short
        // string can match several views.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    public static int count(RecyclerView list) {
        // Counts the adapter's items, including rows that are not on screen.
        return list.getAdapter().getItemCount();
    }

    /** The stand-in's whole state (its field is package-private). */
    public static JsonObject data(MallServer server) throws Exception {
        // Reads the server's data field by reflection, so tests can change JSON beyond what
        // server.array exposes.
        Field data = MallServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(server);
    }

    /** A parameter the H5 page gets. */
    public static String param(H5ParamsModel model, String name) {
        // Serialises the model with Gson and reads one field, by its JSON name, as a string.
        return new Gson().toJsonTree(model).getAsJsonObject().get(name).getAsString();
    }

    private JsonObject ident4() throws Exception {
        // Changes made to this object alter what the server answers on later requests.
        return data(server).getAsJsonObject("home").getAsJsonObject("ident4");
    }

    private static void refresh(HomeFragment home) {
        // Starts a pull-to-refresh, then runs two seconds of the main looper so it can complete.
        home.mRefreshHome.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void homeShowsModulesAndTabsLoadProductsOrStores() throws Exception {
        HomeFragment home = homeTab();
        // Six products in this list show that the home answer has been applied.
        waitUntil(() -> count(home.mRecycle06) == 6);
        assertEquals(3, home.dlViewpager.getAdapter().getCount());
        assertEquals(8, count(home.mRecycle02));
        assertEquals(3, count(home.mRecycle03));
        assertEquals("上海市", home.tvShowPickerCity.getText().toString());
        tap(home.mRecycle06, 0);
        H5ParamsModel product = h5();
        assertEquals("P1001", param(product, "productId"));
        // The detail page opens over https even though the constant holds an http URL.
        assertEquals(GlobalConstants.URL_H5_PRODUCTS_DETAIL.replace("http:", "https:"), product.getWebPath());
        tap(home.mRecycle03, 1);
        // Tab 1 swaps the product list for the store list.
        waitUntil(() -> home.mRecycleHomeStores.getVisibility() == View.VISIBLE);
        assertEquals(3, count(home.mRecycleHomeStores));
        assertEquals(View.GONE, home.mRecycle06.getVisibility());
        tap(home.mRecycle03, 2);
        waitUntil(() -> home.mRecycle06.getVisibility() == View.VISIBLE && count(home.mRecycle06) == 4);
        // A tab whose activity is gone shows the failure's message.
        server.array("activities").remove(0);
        tap(home.mRecycle03, 0);
        waitUntil(() -> "活动不存在".equals(latestToast()));
    }

    @Test
    public void centreImageKeepsItsWindowAndTheCachedModelIsReadBack() throws Exception {
        HomeFragment home = homeTab();
        waitUntil(() -> count(home.mRecycle06) == 6);
        home.mIvCenterImg.performClick();
        // Within its time window, the centre image opens the products screen for display "103".
        assertEquals("103", next(ProductsActivity.class).getStringExtra("displayId"));
        ident4().addProperty("endTime", "2021-01-01 00:00:00");
        refresh(home);
        // Waits until the new end time is in the cached home data, since the tap reads that cached
        // model.
        waitUntil(() -> SPUtils.getInstance().getString(GlobalConstants.DL_HOME_DATA).contains("2021-01-01"));
        home.mIvCenterImg.performClick();
        assertEquals("活动已结束", latestToast());
        ident4().addProperty("startTime", "2098-01-01 00:00:00");
        ident4().addProperty("endTime", "2099-01-01 00:00:00");
        refresh(home);
        waitUntil(() -> SPUtils.getInstance().getString(GlobalConstants.DL_HOME_DATA).contains("2098-01-01"));
        home.mIvCenterImg.performClick();
        assertEquals("活动未开始", latestToast());
        // Without an answer, a new home page still acts on the model cached in preferences.
        JsonObject seeded = data(server).getAsJsonObject("home");
        // Removing home makes the next home request fail, while seeded still holds the future
        // window.
        data(server).remove("home");
        HomeFragment again = homeTab();
        waitUntil(() -> "首页数据不存在".equals(latestToast()));
        again.mIvCenterImg.performClick();
        assertEquals("活动未开始", latestToast());
        // With no home data at all, or none in the centre, a tap on the centre does nothing.
        SPUtils.getInstance().remove(GlobalConstants.DL_HOME_DATA);
        // A tap with no cached model must not crash; nothing beyond that is asserted.
        homeTab().mIvCenterImg.performClick();
        // Once put back with an empty detailList, home data exists but the centre has nothing to
        // open.
        seeded.getAsJsonObject("ident4").add("detailList", new JsonArray());
        data(server).add("home", seeded);
        HomeFragment bare = homeTab();
        waitUntil(() -> count(bare.mRecycle02) == 8 && count(bare.mRecycle03) == 3);
        bare.mIvCenterImg.performClick();
        // The tap started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void entriesOpenTheirPages() throws Exception {
        HomeFragment home = homeTab();
        waitUntil(() -> count(home.mRecycle02) == 8);
        // The banner's dots: the others in the colour of color_6600 (not its id).
        Field indicator = UltraViewPager.class.getDeclaredField("pagerIndicator");
        indicator.setAccessible(true);
        Field normal = UltraViewPagerIndicator.class.getDeclaredField("normalColor");
        normal.setAccessible(true);
        // 0x66000000 is black with alpha 0x66.
        assertEquals(0x66000000, normal.getInt(indicator.get(home.dlViewpager)));
        // The banner on show first is the H5 topic (type 2).
        ViewPager pager = home.dlViewpager.getViewPager();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the scroll offset is the page on show, so only its
            // image is tapped.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.iv_page).performClick();
            }
        }
        assertEquals("https://mall.shop.example/pages/topic/spring", h5().getWebPath());
        // 精选专区 (type 8) and 好店特惠 (type 7): the activity's products or stores, each opening its H5 page.
        tap(home.mRecycle02, 0);
        ProductsActivity products = follow(ProductsActivity.class);
        RecyclerView grid = products.findViewById(R.id.layout_recycle_common_product_list);
        // The products of the entry's activity fill the grid: six rows.
        waitUntil(() -> grid.getAdapter() != null && count(grid) == 6);
        assertEquals("精选专区", String.valueOf(((QMUITopBarLayout) products.findViewById(R.id.product_top_bar)).getTitleView().getText()));
        tap(grid, 1);
        assertEquals("P2001", param(h5(), "productId"));
        tap(home.mRecycle02, 1);
        StoresActivity stores = follow(StoresActivity.class);
        RecyclerView rows = stores.findViewById(R.id.layout_recycle_common_stores_list);
        waitUntil(() -> rows.getAdapter() != null && count(rows) == 3);
        assertEquals("好店特惠", String.valueOf(((QMUITopBarLayout) stores.findViewById(R.id.stores_top_bar)).getTitleView().getText()));
        tap(rows, 0);
        // The store row's enter button opens the store page, with the store code in parameter c.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_store_go_enter_item_s).performClick();
        assertEquals("S01", param(h5(), "c"));
        // 今日爆款 (type 1, P2001): its store is asked first.
        tap(home.mRecycle02, 3);
        // The screen starts only after the store lookup returns, so the test waits for it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        H5ParamsModel hot = h5();
        assertEquals("S02", param(hot, "c"));
        assertEquals("P2001", param(hot, "productId"));
    }

    @Test
    public void entriesSwitchTabsFindOfflineStoresOrAskForLogin() throws Exception {
        HomeFragment home = homeTab();
        waitUntil(() -> count(home.mRecycle02) == 8 && count(home.mLayoutHomeClassicList) == 4);
        // 生鲜水果 (type 3, category 1) opens that level-one tab; back on 首页 the modules show again.
        tap(home.mRecycle02, 2);
        // 1 + 5 counts a header row ahead of five products; the header holds the nested secondary
        // list used in a later test.
        waitUntil(() -> count(home.mRecycleSecondary01) == 2 && count(home.mRecycleSecondary02) == 1 + 5);
        assertEquals(View.VISIBLE, home.mLayoutSecondary.getVisibility());
        assertEquals(View.GONE, home.mLayoutScrollView.getVisibility());
        tap(home.mLayoutHomeClassicList, 0);
        // Tapping the first classic tab brings back the scroll view of modules.
        assertEquals(View.VISIBLE, home.mLayoutScrollView.getVisibility());
        // 线下门店 (888): with the location granted, the offline store page for the city on show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(home.mRecycle02, 4);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        H5ParamsModel offline = h5();
        assertEquals(GlobalConstants.URL_H5_OFFLINE_STORE_LIST.replace("http:", "https:"), offline.getWebPath());
        assertEquals("上海市", offline.getCityName());
        assertEquals("人民广场", offline.getAddressAioName());
        assertEquals("31.2304", param(offline, "lat"));
        // Messages ask for login first.
        home.ivHomeMsg.performClick();
        next(LoginActivity.class);
        // After logging in, the same button opens messages.
        logIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        home.ivHomeMsg.performClick();
        next(MessageActivity.class);
        // 全部分类 (type 9) turns the main screen to the category tab.
        tap(home.mRecycle02, 5);
        // Index 1 of main_pages is the category tab.
        assertEquals(1, ((ViewPager) home.requireActivity().findViewById(R.id.main_pages)).getCurrentItem());
    }

    @Test
    public void levelOneTabsPageEachCategoryToItsTotalAndLoadMoreComesBackAfterAnEmptyCategory() throws Exception {
        // A level-one category with no products, so load-more can be checked after an empty
        // category.
        JsonObject empty = new JsonObject();
        empty.addProperty("categoryId", "4");
        empty.addProperty("name", "空分类");
        empty.addProperty("path", "4");
        empty.addProperty("parentId", "0");
        server.array("categories").add(empty);
        // Twenty copies of product 9 raise 家居日用 to 23 products: 3 seeded plus 20.
        JsonObject paper = server.array("products").get(9).getAsJsonObject();
        for (int i = 0; i < 20; i++) {
            JsonObject more = paper.deepCopy();
            more.addProperty("productId", "PX" + i);
            server.array("products").add(more);
        }
        // Eighteen copies of product 5 bring 粮油副食 to 22: 4 seeded plus 18.
        JsonObject rice = server.array("products").get(5).getAsJsonObject();
        for (int i = 0; i < 18; i++) {
            JsonObject more = rice.deepCopy();
            more.addProperty("productId", "PR" + i);
            server.array("products").add(more);
        }
        HomeFragment home = homeTab();
        // 首页 and the three categories; 一级弃用 is left out.
        waitUntil(() -> count(home.mLayoutHomeClassicList) == 5);
        // Position 4 is the empty category added above.
        tap(home.mLayoutHomeClassicList, 4);
        // Polls until autoLoadMore no longer starts a load, which happens once the empty category
        // has nothing more.
        waitUntil(() -> !home.mRefreshSecondary02.autoLoadMore());
        // 家居日用: its two secondary categories, then 20 of its 23 products and the rest on load-more.
        tap(home.mLayoutHomeClassicList, 3);
        // A first page of 20, plus 1 for the header row.
        waitUntil(() -> count(home.mRecycleSecondary01) == 2 && count(home.mRecycleSecondary02) == 1 + 20);
        assertTrue(home.mRefreshSecondary02.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Load-more adds the last three, giving 1 + 23.
        waitUntil(() -> count(home.mRecycleSecondary02) == 1 + 23);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At the end autoLoadMore still starts a load, but the count stays at 24.
        assertTrue(home.mRefreshSecondary02.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1 + 23, count(home.mRecycleSecondary02));
        // The header list opens a secondary category's products.
        home.mRecycleSecondary02.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The header row is position 0, so the list is scrolled there before its nested list can
        // be found.
        RecyclerView header = home.mRecycleSecondary02.findViewById(R.id.layout_home_classic_secondary_list);
        tap(header, 1);
        Intent category = next(CategoryProductsActivity.class);
        assertEquals("清洁用品", category.getStringExtra("title_name"));
        assertEquals("3", category.getStringExtra("category_id"));
        // Row 1 of the header list opens the category screen at pager index 1.
        assertEquals(1, category.getIntExtra("index_category", -1));
        // 粮油副食, after 家居日用 was read to its end: 20 of its 22 products, then the rest.
        tap(home.mLayoutHomeClassicList, 2);
        // Page one of the next category arrives at full size, so paging started over even though
        // the previous category had been read to its end.
        waitUntil(() -> count(home.mRecycleSecondary02) == 1 + 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the tab on show keeps the selected (white) text.
        for (int i = 0; i < 5; i++) {
            TextView tab = home.mLayoutHomeClassicList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_item_home_cato_ti);
            // A tab's text is white only when its position is 2, the tab just tapped.
            assertEquals(i == 2, tab.getCurrentTextColor() == Color.WHITE);
        }
        assertTrue(home.mRefreshSecondary02.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The remaining two products arrive, giving 1 + 22.
        waitUntil(() -> count(home.mRecycleSecondary02) == 1 + 22);
    }

    @Test
    public void cityPickerOffersTheLocatedAndHotCities() throws Exception {
        // A position in another city, so the located city can be told apart from the default one.
        AMapLocationClient.setPosition(30.2741, 120.1551, "杭州市", "杭州市西湖区", "西湖");
        try {
            HomeFragment home = homeTab();
            waitUntil(() -> "杭州市".equals(home.tvShowPickerCity.getText().toString()));
            home.tvShowPickerCity.performClick();
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The located city appears exactly once in the picker.
            assertEquals(1, withText(picker, "杭州市").size());
            withText(picker, "深圳").get(0).performClick();
            // Choosing a hot city shows its name straight away.
            assertEquals("深圳", home.tvShowPickerCity.getText().toString());
        } finally {
            AMapLocationClient.setPosition(31.2304, 121.4737, "上海市", "上海市黄浦区人民广场", "人民广场");
        }
    }
}
