package com.pelbelor.dlmall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

/**
 * Shared test support: the host's part under Robolectric, and the backend stand-in. Every test
 * runs in a fresh application, but the libraries' singletons outlive it, so they are pointed at
 * the new one and emptied here; the stand-in goes back to its seeded state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected MallServer server;

    @Before
    public void resetHost() throws Exception {
        server = MallServer.start();
        server.reset();
        SPUtils.getInstance().clear(true);
        EventBus.getDefault().removeAllStickyEvents();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** The text of the last toast (utilcode's toasts carry it in their own view). */
    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : String.valueOf(((TextView) toast.getView().findViewById(android.R.id.message)).getText());
    }

    /** Runs the main looper until the condition holds, as requests answer on other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
