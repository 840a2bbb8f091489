/*
 * Prepares each Robolectric test: resetHost runs before every test and before any activity starts,
 * pointing ARouter at the new application, registering its routes and clearing leftover
 * preferences, sticky events and the cached DbController. logIn then uses MallServer's account
 * endpoints to put a session into preferences, latestToast reads what was shown, and waitUntil
 * pumps the main looper while requests answer on other threads.
 */
package com.pelbelor.dlmall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.pelbelor.dlmall.base.helper.db.DbController;
import com.pelbelor.lib_network.bean.login.LoginBean;
import com.pelbelor.lib_network.inter.GlobalConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shared test support: the host's part under Robolectric, and the backend stand-in. Every test
 * runs in a fresh application, but the libraries' singletons outlive it, so they are pointed at
 * the new one and emptied here; the stand-in goes back to its seeded state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The demo account of the stand-in's data. */
    public static final String DEMO_PHONE = "13800138000";
    protected MallServer server;

    @Before
    public void resetHost() throws Exception {
        server = MallServer.start();
        // Resetting right after start means no test sees data an earlier one changed.
        server.reset();
        // Passing true commits at once, so an earlier test's stored session is gone before this
        // one reads preferences.
        SPUtils.getInstance().clear(true);
        // Sticky events left from an earlier test would otherwise reach the new activities'
        // subscribers as they register.
        EventBus.getDefault().removeAllStickyEvents();
        // ARouter keeps its context in a static field that still refers to the previous test's
        // application until it is replaced here.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // On a device ARouter finds its route indexes by listing the dex; here they are registered
        // as its build plugin would, and the interceptor service that init looks up is started.
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        // Registration must come before afterInit, whose service lookup goes through these route
        // tables.
        for (String index : new String[]{"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi", "ARouter$$Root$$app"}) {
            register.invoke(null, "com.alibaba.android.arouter.routes." + index);
        }
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
        Field db = DbController.class.getDeclaredField("mDbController");
        db.setAccessible(true);
        db.set(null, null);
    }

    /**
     * Logs the demo account in through the stand-in, as the login screen does, and stores the
     * session under the keys that LoginActPre writes.
     */
    public void logIn() throws Exception {
        OkHttpClient client = new OkHttpClient();
        String base = GlobalConstants.BASE_URL + "api/account/";
        // The empty body is needed because OkHttp refuses a POST without one; this reply is closed
        // at once, as only the code it triggers matters.
        client.newCall(new Request.Builder().url(base + "sendCode?mobileNumber=" + DEMO_PHONE)
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        try (Response response = client.newCall(new Request.Builder()
                .url(base + "login?mobileNumber=" + DEMO_PHONE + "&code=" + server.sentCode(DEMO_PHONE))
                .post(RequestBody.create(null, new byte[0])).build()).execute()) {
            // A reply without data makes this null, so the next line throws and the test stops
            // there.
            LoginBean.DataBean data = new Gson().fromJson(response.body().string(), LoginBean.class).getData();
            SPUtils.getInstance().put("token_dl", data.getToken());
            SPUtils.getInstance().put("account_id_dl", data.getAccountId());
            SPUtils.getInstance().put("user_sig_dl", data.getUserSig());
            SPUtils.getInstance().put("user_name_dl", data.getUserName());
            SPUtils.getInstance().put("is_member_dl", data.getIsMember());
        }
    }

    /** The text of the last toast (utilcode's toasts carry it in their own view). */
    public static String latestToast() {
        // Idling first lets a toast that is still queued on the main looper be shown.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : String.valueOf(((TextView) toast.getView().findViewById(android.R.id.message)).getText());
    }

    /** Runs the main looper until the condition holds, as requests answer on other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep, so a condition that never holds fails after roughly 5
        // seconds plus the idling.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle and check after the loop, so a condition met during the final sleep still
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
