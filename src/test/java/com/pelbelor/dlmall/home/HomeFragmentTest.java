package com.pelbelor.dlmall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mallserver.MallServer;

public class HomeFragmentTest extends AppTestCase {

    /** A plain screen of the app's kind (its loading dialog) that holds one fragment. */
    public static class Host extends DLBaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.frag_home_cg_other_layout;
        }

        @Override
        protected void initTopBar() {
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initSomeListener() {
        }
    }

    public static <T extends Fragment> T host(T fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Lets frames and animations run, then taps the row at position. */
    public static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static List<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The stand-in's whole state (its field is package-private). */
    public static JsonObject data(MallServer server) throws Exception {
        Field data = MallServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(server);
    }

    private JsonObject ident4() throws Exception {
        return data(server).getAsJsonObject("home").getAsJsonObject("ident4");
    }

    @Test
    public void homeShowsModulesAndTabsLoadProductsOrStores() throws Exception {
        HomeFragment home = host(new HomeFragment());
        waitUntil(() -> count(home.mRecycle06) == 6);
        assertEquals(3, home.dlViewpager.getAdapter().getCount());
        assertEquals(8, count(home.mRecycle02));
        assertEquals(3, count(home.mRecycle03));
        assertEquals(4, count(home.mLayoutHomeClassicList));
        assertEquals("上海市", home.tvShowPickerCity.getText().toString());
        tap(home.mRecycle03, 1);
        waitUntil(() -> home.mRecycleHomeStores.getVisibility() == View.VISIBLE);
        assertEquals(3, count(home.mRecycleHomeStores));
        assertEquals(View.GONE, home.mRecycle06.getVisibility());
        tap(home.mRecycle03, 2);
        waitUntil(() -> home.mRecycle06.getVisibility() == View.VISIBLE && count(home.mRecycle06) == 4);
    }

    @Test
    public void centreImageKeepsItsWindowAndTheCachedModelIsReadBack() throws Exception {
        ident4().addProperty("endTime", "2021-01-01 00:00:00");
        HomeFragment home = host(new HomeFragment());
        waitUntil(() -> count(home.mRecycle06) == 6);
        home.mIvCenterImg.performClick();
        assertEquals("活动已结束", latestToast());
        // Pull to refresh reloads the model.
        ident4().addProperty("startTime", "2098-01-01 00:00:00");
        ident4().addProperty("endTime", "2099-01-01 00:00:00");
        home.mRefreshHome.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> SPUtils.getInstance().getString(GlobalConstants.DL_HOME_DATA).contains("2098-01-01"));
        home.mIvCenterImg.performClick();
        assertEquals("活动未开始", latestToast());
        // Without an answer, a new home page still acts on the model cached in preferences.
        data(server).remove("home");
        HomeFragment again = host(new HomeFragment());
        waitUntil(() -> "首页数据不存在".equals(latestToast()));
        again.mIvCenterImg.performClick();
        assertEquals("活动未开始", latestToast());
    }

    /** Receives the events the home page posts. */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void entriesSelectTheirCategoryOrPostTheCategoryEvent() throws Exception {
        HomeFragment home = host(new HomeFragment());
        waitUntil(() -> count(home.mLayoutHomeClassicList) == 4 && count(home.mRecycle02) == 8);
        // The banner's dots: focus white, the others the colour of color_6600 (not its id).
        Field indicator = UltraViewPager.class.getDeclaredField("pagerIndicator");
        indicator.setAccessible(true);
        Field normal = UltraViewPagerIndicator.class.getDeclaredField("normalColor");
        normal.setAccessible(true);
        assertEquals(0x66000000, normal.getInt(indicator.get(home.dlViewpager)));
        // 生鲜水果 (type 3, category 1) opens that level-one tab.
        tap(home.mRecycle02, 2);
        waitUntil(() -> count(home.mRecycleSecondary01) == 2 && count(home.mRecycleSecondary02) == 1 + 5);
        assertEquals(View.VISIBLE, home.mLayoutSecondary.getVisibility());
        assertEquals(View.GONE, home.mLayoutScrollView.getVisibility());
        // 全部分类 (type 9) asks the home screen for the category tab.
        Events events = new Events();
        EventBus.getDefault().register(events);
        tap(home.mLayoutHomeClassicList, 0);
        tap(home.mRecycle02, 5);
        EventBus.getDefault().unregister(events);
        assertEquals(List.of(8011), events.codes);
        assertEquals(View.VISIBLE, home.mLayoutScrollView.getVisibility());
    }

    @Test
    public void levelOneTabPagesItsProductsAndLoadMoreComesBackAfterAnEmptyCategory() throws Exception {
        JsonObject empty = new JsonObject();
        empty.addProperty("categoryId", "4");
        empty.addProperty("name", "空分类");
        empty.addProperty("path", "4");
        empty.addProperty("parentId", "0");
        server.array("categories").add(empty);
        JsonObject paper = server.array("products").get(9).getAsJsonObject();
        for (int i = 0; i < 20; i++) {
            JsonObject more = paper.deepCopy();
            more.addProperty("productId", "PX" + i);
            server.array("products").add(more);
        }
        HomeFragment home = host(new HomeFragment());
        // 首页 and the three categories; 一级弃用 is left out.
        waitUntil(() -> count(home.mLayoutHomeClassicList) == 5);
        tap(home.mLayoutHomeClassicList, 4);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.mRefreshSecondary02.autoLoadMore());
        // 家居日用: its two secondary categories, then 20 of its 23 products and the rest on load-more.
        tap(home.mLayoutHomeClassicList, 3);
        waitUntil(() -> count(home.mRecycleSecondary01) == 2 && count(home.mRecycleSecondary02) == 1 + 20);
        assertTrue(home.mRefreshSecondary02.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> count(home.mRecycleSecondary02) == 1 + 23);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(home.mRefreshSecondary02.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1 + 23, count(home.mRecycleSecondary02));
    }

    @Test
    public void cityPickerOffersTheLocatedAndHotCities() throws Exception {
        AMapLocationClient.setPosition(30.2741, 120.1551, "杭州市", "杭州市西湖区", "西湖");
        try {
            HomeFragment home = host(new HomeFragment());
            waitUntil(() -> "杭州市".equals(home.tvShowPickerCity.getText().toString()));
            home.tvShowPickerCity.performClick();
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals(1, withText(picker, "杭州市").size());
            withText(picker, "深圳").get(0).performClick();
            assertEquals("深圳", home.tvShowPickerCity.getText().toString());
        } finally {
            AMapLocationClient.setPosition(31.2304, 121.4737, "上海市", "上海市黄浦区人民广场", "人民广场");
        }
    }
}
