/*
 * Checks the category screens against the test server. It covers CategoryFragment's two linked
 * lists and CategoryProductsActivity's pager of sibling categories, with its sort tabs, paging,
 * refresh and empty state. Tests change server.array data before or between actions, then poll
 * with waitUntil because the answers arrive asynchronously. The main looper is advanced so tap
 * guards and refresh animations can complete. Lists are read in two ways: texts sees only the rows
 * currently attached as children, while products reads the adapter's whole data.
 */
package com.pelbelor.dlmall.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.category.view.CategoryProductsActivity;
import com.pelbelor.dlmall.home.view.HomeSearchActivity;
import com.pelbelor.dlmall.category.view.CategoryProductsFrag;
import com.pelbelor.lib_network.bean.home.SecondaryProductsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class CategoryTest extends AppTestCase {

    /**
     * Collects the given view's text from attached rows only; rows without that view are skipped
     * and off-screen rows are never seen.
     */
    private static List<String> texts(RecyclerView recycler, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = recycler.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void levelOneWithoutRetiredAndTapReloadsLevelTwo() throws Exception {
        // A bare host activity. The fragment goes straight into its content view, and commitNow
        // attaches it before the lookups below.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CategoryFragment.newInstance("")).commitNow();
        RecyclerView one = activity.findViewById(R.id.layout_recycle_level_one);
        RecyclerView two = activity.findViewById(R.id.layout_recycle_level_two);
        // Level two is filled once the first category's children arrive, so this wait covers both
        // lists.
        waitUntil(() -> texts(two, R.id.tv_level_2_title_content).size() == 2);
        // Only three names show, so the retired entry named in the test never reaches level one.
        assertEquals(List.of("生鲜水果", "粮油副食", "家居日用"), texts(one, R.id.tv_group_ca_one_level));
        assertEquals(List.of("水果", "蔬菜"), texts(two, R.id.tv_level_2_title_content));
        View header = activity.findViewById(R.id.iv_ca_level_two_header_img);
        assertEquals(View.VISIBLE, header.getVisibility());

        // Tapping the third level-one row switches level two, hides the header image and turns
        // that row's text to color_fff.
        one.getChildAt(2).performClick();
        waitUntil(() -> texts(two, R.id.tv_level_2_title_content).contains("纸品"));
        assertEquals(List.of("纸品", "清洁用品"), texts(two, R.id.tv_level_2_title_content));
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(activity.getColor(R.color.color_fff), ((TextView) one.getChildAt(2).findViewById(R.id.tv_group_ca_one_level)).getCurrentTextColor());

        // The third child of level two opens pager index 1, with category id "3" and its title.
        two.getChildAt(2).performClick();
        Intent products = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CategoryProductsActivity.class.getName(), products.getComponent().getClassName());
        assertEquals(1, products.getIntExtra("index_category", -1));
        assertEquals("3", products.getStringExtra("category_id"));
        assertEquals("清洁用品", products.getStringExtra("title_name"));
        activity.findViewById(R.id.layout_category_frag_search).performClick();
        assertEquals(HomeSearchActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The tapped category is gone when the page is made again: the first one's children show.
        server.array("categories").remove(6);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        // Detaching and then attaching rebuilds the fragment's view while keeping the instance, so
        // the lists reload from a fresh request and the RecyclerView has to be looked up again.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView again = activity.findViewById(R.id.layout_recycle_level_two);
        waitUntil(() -> List.of("水果", "蔬菜").equals(texts(again, R.id.tv_level_2_title_content)));
    }

    /**
     * Opens the products screen at the given pager index for category "1", then returns the page
     * whose arguments carry that title, failing if none does.
     */
    private CategoryProductsFrag openProducts(int index) throws Exception {
        Intent intent = new Intent().putExtra("index_category", index).putExtra("category_id", "1").putExtra("title_name", "蔬菜");
        CategoryProductsActivity activity = Robolectric.buildActivity(CategoryProductsActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.layout_category_products_contentViewPager);
        waitUntil(() -> pager.getAdapter() != null);
        // The pager must start on the index passed in the intent.
        assertEquals(index, pager.getCurrentItem());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if ("蔬菜".equals(fragment.getArguments().getString("title_name"))) {
                return (CategoryProductsFrag) fragment;
            }
        }
        throw new AssertionError("no page 蔬菜");
    }

    /**
     * Reads names from the adapter's data, so it counts every loaded product whether it is shown
     * or not.
     */
    private static List<String> products(CategoryProductsFrag frag) {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = frag.getView().findViewById(R.id.layout_recycle_category_products);
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData()) {
            names.add(((SecondaryProductsBean.DataBean.ProductListBean) item).getName());
        }
        return names;
    }

    /**
     * Reads a private SmartRefreshLayout field by name, which is used here to call its refresh
     * listener directly.
     */
    private static Object listener(SmartRefreshLayout refresh, String name) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(refresh);
    }

    private void addVegetable(String name, String price) {
        // deepCopy leaves the seeded product at index 3 untouched; only the id, name and salePrice
        // differ in the copy.
        JsonObject product = server.array("products").get(3).getAsJsonObject().deepCopy();
        product.addProperty("productId", "PV" + name);
        product.addProperty("name", name);
        product.addProperty("salePrice", price);
        server.array("products").add(product);
    }

    /** Taps a sort tab once the previous tap's guard interval has passed. */
    private static void tapSort(View root, int id) {
        // Advances the main looper's clock by one second before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(id).performClick();
    }

    @Test
    public void siblingTabsOpenAtIndexAndSortTapsStartOverFromPageOne() throws Exception {
        // 10 more vegetables, dearer than the seeded two, so the category has two pages.
        for (int i = 0; i < 10; i++) {
            // The prices are 20 + (i*7)%10, so i = 0..9 give 20, 27, 24, 21, 28, 25, 22, 29, 26,
            // 23, all distinct.
            addVegetable("蔬菜" + i, String.valueOf(20 + (i * 7) % 10));
        }
        // Twelve vegetables in all, which makes a first page of ten and two more on load-more.
        CategoryProductsFrag frag = openProducts(1);
        View root = frag.getView();
        waitUntil(() -> products(frag).size() == 10);
        assertEquals("蔬菜1", products(frag).get(3));
        List<String> hot = products(frag);

        // Price ascending gives the two seeded products, then 蔬菜0 (20), then 蔬菜3 (21) at index 3,
        // with 蔬菜1 (27) ending page one. 蔬菜4 (28) and 蔬菜7 (29) make page two.
        tapSort(root, R.id.tv_tab_price_s_header_ca_products);
        waitUntil(() -> "蔬菜3".equals(products(frag).get(3)));
        SmartRefreshLayout refresh = root.findViewById(R.id.layout_refresh_category_products);
        // autoLoadMore returns true when it starts a load.
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> products(frag).size() == 12);
        assertEquals(List.of("蔬菜4", "蔬菜7"), products(frag).subList(10, 12));
        // Read to its end: one more pull finds no more data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Price again (high to low): exactly its page 1, and load-more continues it.
        tapSort(root, R.id.tv_tab_price_s_header_ca_products);
        // Descending, 蔬菜7 (29) leads and the two seeded products come last on page two, the dearer
        // one first.
        waitUntil(() -> "蔬菜7".equals(products(frag).get(0)));
        assertEquals(10, products(frag).size());
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> products(frag).size() == 12);
        assertEquals(List.of("小番茄", "有机西兰花"), products(frag).subList(10, 12));
        tapSort(root, R.id.tv_tab_sales_s_header_ca_products);
        // The sales tab brings back exactly the order first shown.
        waitUntil(() -> hot.equals(products(frag)));

        // A refresh reloads page 1 of the sort shown.
        tapSort(root, R.id.tv_tab_price_s_header_ca_products);
        waitUntil(() -> "有机西兰花".equals(products(frag).get(0)));
        // A price of 5 is below every other, so after the refresh this product must head page one.
        addVegetable("特价菜", "5");
        ((OnRefreshListener) listener(refresh, "mRefreshListener")).onRefresh(refresh);
        waitUntil(() -> "特价菜".equals(products(frag).get(0)));
        assertEquals(10, products(frag).size());

        // A failed load-more stops its spinner, and the next pull asks that page again.
        JsonObject broken = new JsonObject();
        // With 13 real products, page one holds ten, so the empty object falls on page two.
        server.array("products").add(broken);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
        // The failed load must bring the layout back to RefreshState.None. The looper is advanced
        // inside the poll so the finishing animation can end.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
        server.array("products").remove(broken);
        // With the broken entry gone, the retry loads page two's three products: 10 + 3 = 13.
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> products(frag).size() == 13);
    }

    @Test
    public void emptyCategorySaysNothingFound() throws Exception {
        // Index 4 is removed before index 3, so the first removal does not shift the second.
        server.array("products").remove(4);
        server.array("products").remove(3);
        CategoryProductsFrag frag = openProducts(1);
        // The empty-state view exists only once the empty answer has been handled, so the wait is
        // on the view itself.
        waitUntil(() -> frag.getView().findViewById(R.id.tv_recycle_empty_desc) != null);
        assertEquals("没有找到相关商品", ((TextView) frag.getView().findViewById(R.id.tv_recycle_empty_desc)).getText().toString());
    }
}
