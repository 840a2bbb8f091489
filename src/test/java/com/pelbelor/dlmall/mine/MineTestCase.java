/*
 * Supplies the helpers the mine screens' tests share, on top of AppTestCase. Screens are built
 * with Robolectric and taken through setup. Screens the app starts are taken off the application's
 * started-activity queue with started and built again with follow. Taps go through tap, which
 * waits out click throttling, and text is found by walking view trees. forgetEarlierSubscribers
 * runs before each test, so no subscriber from an earlier test sees the events this one posts.
 */
package com.pelbelor.dlmall.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.HomeActivity;
import com.pelbelor.dlmall.base.webview.BrowserActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mine screens' test support: opens a screen with the extras its route would carry, follows
 * the screens the app starts, and reads what a screen shows.
 */
public abstract class MineTestCase extends AppTestCase {

    /**
     * The screens of earlier tests outlive their app and stay subscribed to EventBus, where they
     * would answer this test's events (a login's 8008) with requests of their own.
     */
    @Before
    public void forgetEarlierSubscribers() throws Exception {
        // Both private maps of the default EventBus are cleared, the one keyed by event type and
        // the one keyed by subscriber, so the bus keeps no record of earlier subscribers.
        // getDeclaredField throws if either name is missing.
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber"}) {
            Field subscribers = EventBus.class.getDeclaredField(name);
            subscribers.setAccessible(true);
            ((Map<?, ?>) subscribers.get(EventBus.getDefault())).clear();
        }
    }

    /** Opens a screen as its route would, the extras injected through ARouter's Autowired. */
    protected <T extends Activity> T open(Class<T> screen, Intent extras) {
        // Null extras mean an empty intent, as for a screen opened without route parameters.
        return Robolectric.buildActivity(screen, extras == null ? new Intent() : extras).setup().get();
    }

    /** The next screen the app started (routes answer on the main looper), checked to be this one. */
    public static Intent started(Class<? extends Activity> screen) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Peeking leaves the queue as it is until an intent is there. getNextStartedActivity then
        // removes it, so successive calls check the started screens in order.
        waitUntil(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        // A different screen fails the test here rather than at some later step.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The parameters of the next H5 page the app opened (its H5ParamsModel, as JSON). */
    public static JsonObject startedH5() throws Exception {
        // The serializable H5ParamsModel extra is turned into a Gson tree so tests can read its
        // fields by name.
        return new Gson().toJsonTree(started(BrowserActivity.class).getSerializableExtra("H5ParamsModel")).getAsJsonObject();
    }

    /** The app's main screen, on its "我的" tab, once the page has loaded its products. */
    protected MineFragment myPage() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        ((QMUITabSegment) home.findViewById(R.id.main_tabs)).selectTab(3);
        // Idling lets the tab switch attach MineFragment before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                // The page counts as loaded once its list has at least one row on screen.
                waitUntil(() -> ((MineFragment) fragment).mRecycle.getChildCount() > 0);
                return (MineFragment) fragment;
            }
        }
        // Reached only when no MineFragment is attached after the switch.
        throw new AssertionError("no My page");
    }

    /** Builds the screen that the app started, from the intent it started it with. */
    public static <T extends Activity> T follow(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view whose clicks are throttled (setClick), a second after the last tap. */
    public static void tap(View view) {
        // One second of looper time passes before each tap, so a throttled view does not treat it
        // as a repeat of the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Picks a province, city and district in the address form's region sheet and agrees. */
    public static void region(Activity form, String... levels) throws Exception {
        // The region field is throttled too, so the sheet is opened through tap.
        tap(form.findViewById(R.id.tv_select_p_c_t_address_act));
        // Levels are picked in the order given, each from the list the sheet shows after the
        // previous pick.
        for (String level : levels) {
            pick(level);
        }
        // Confirms the picks with the sheet's sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pct_ti_sure).performClick();
    }

    /** Picks a row of the region sheet once the sheet lists it. */
    public static void pick(String region) throws Exception {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.layout_recycle_select_pct);
        // withText stays null until the sheet has loaded the row, and it is then searched again to
        // click the row.
        waitUntil(() -> withText(list, region) != null);
        withText(list, region).performClick();
    }

    /** The first view under root showing exactly this text. */
    public static TextView withText(View root, String text) {
        // Searches depth first: root is tested before its children, and the first match in child
        // order wins. String.valueOf turns a null text into "null".
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under root matches, which callers of waitUntil read as "not yet".
        return null;
    }

    /** The texts of one view, by id, in each row a list shows. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows currently laid out are read, not every item of the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Rows without a view of this id are skipped, so the result can be shorter than the
            // row count.
            if (view != null) {
                texts.add(String.valueOf(view.getText()));
            }
        }
        return texts;
    }
}
