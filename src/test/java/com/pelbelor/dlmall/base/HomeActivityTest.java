/*
 * Checks HomeActivity under Robolectric: its four tabs drive a pager of four fragments and an
 * EventBus code switches to the second page; two back presses within two seconds finish it; and on
 * start, with a stored session, it signs in to the IM kit, asks for permissions and warns when
 * there is no network. Each test builds a new activity through openHome, on top of the fresh host
 * from AppTestCase.
 */
package com.pelbelor.dlmall.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.category.CategoryFragment;
import com.pelbelor.dlmall.home.HomeFragment;
import com.pelbelor.dlmall.mine.MineFragment;
import com.pelbelor.dlmall.shopcar.ShopCarFragment;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tencent.bugly.beta.Beta;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

public class HomeActivityTest extends AppTestCase {

    /**
     * setup() runs create, start and resume, so the home screen's start-up work has run by the
     * time this returns.
     */
    private static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void fourTabsSwitchPagesAndEvent8011ShowsCategories() {
        HomeActivity home = openHome();
        QMUITabSegment tabs = home.findViewById(R.id.main_tabs);
        QMUIViewPager pages = home.findViewById(R.id.main_pages);
        assertEquals(4, tabs.getTabCount());
        assertEquals("首页", String.valueOf(tabs.getTab(0).getText()));
        assertEquals("购物车", String.valueOf(tabs.getTab(2).getText()));
        assertEquals("我的", String.valueOf(tabs.getTab(3).getText()));
        assertEquals(0, pages.getCurrentItem());

        Class<?>[] shown = {HomeFragment.class, CategoryFragment.class, ShopCarFragment.class, MineFragment.class};
        // Going from 3 down to 0 makes each selection a change of page, since the pager starts on
        // page 0.
        for (int i = 3; i >= 0; i--) {
            tabs.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pages.getCurrentItem());
            // The tag is the one FragmentPagerAdapter gives a page, so this finds the fragment
            // actually placed for page i.
            assertEquals(shown[i], home.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.main_pages + ":" + i).getClass());
        }
        // No idle follows the post, so the switch to page 1 must happen on the posting thread.
        EventBus.getDefault().post(new BaseEvent<>(GlobalConstants.CODE_HOME_TAB_CHANGE, null));
        assertEquals(1, pages.getCurrentItem());
        assertEquals(1, tabs.getSelectedIndex());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        HomeActivity home = openHome();
        home.onBackPressed();
        assertEquals("再按一次退出程序", latestToast());
        // Two real seconds, since the window runs on wall time rather than looper time; this test
        // lasts at least that long.
        Thread.sleep(2000);
        // Too late: this press opens a new window, and the next one within it exits.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void startSignsInToImAsksForPermissionsAndWarnsWhenOffline() throws Exception {
        logIn();
        // Signs in to the IM kit as another user first, so the user checked below must come from
        // the home screen's own sign-in.
        TUIKit.login("nobody", "none", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, which the home screen answers with the offline toast checked at the
        // end.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The camera was refused before: after the rationale the permissions are asked for again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        openHome();
        // The permission request is made through a separate activity, so that activity is started
        // by hand to read what it asked for.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity asking = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
        assertTrue(Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        // No activity is named for the upgrade dialog, so any may show it.
        assertFalse(Beta.canShowUpgradeActs.contains(null));
        assertEquals("A10001", TUIKit.getLoginUser());
        // Two seconds of looper time give the delayed network check time to show its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("当前网络不可用", latestToast());
    }
}
