/*
 * Drives checkout from the order form FillOrderActivity through PayActivity to PayResultActivity
 * against the in-process MallServer. Screens are built directly with Robolectric. The payment,
 * result and order screens are started on the application, so waitForStart() takes them from the
 * application's started-activity queue. placeOrder() seeds unpaid orders backdated by some minutes
 * so the pay countdown and its timeout can be checked, and CartApi.markPaid moves an order to
 * paid. The tests cover the missing-address refusal, buy-now ordering, channel choice, timeout,
 * leaving, and the result shown after returning from payment.
 */
package com.pelbelor.dlmall.shopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.HomeActivity;
import com.pelbelor.dlmall.base.webview.BrowserActivity;
import com.pelbelor.dlmall.base.webview.MyWebViewActivity;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.base.webview.model.H5ToAppParamsModel;
import com.pelbelor.dlmall.mine.view.OrderActivity;
import com.pelbelor.dlmall.shopcar.view.FillOrderActivity;
import com.pelbelor.dlmall.shopcar.view.PayActivity;
import com.pelbelor.dlmall.shopcar.view.PayResultActivity;
import com.pelbelor.lib_network.bean.shopcar.pay.PayChannelBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mallserver.CartApi;
import mallserver.MallServer;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class OrderPayTest extends AppTestCase {

    /**
     * Reads the demo account's cart straight from MallServer's private data field by reflection;
     * Gson hands back the array held in that object.
     */
    private JsonArray demoCart() throws Exception {
        Field data = MallServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((JsonObject) data.get(server)).getAsJsonObject("carts").getAsJsonArray(DEMO_PHONE);
    }

    /**
     * Keeps the orders whose mobileNumber is DEMO_PHONE, in server order, so the last one is the
     * most recently added.
     */
    private List<JsonObject> demoOrders() throws Exception {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement order : server.array("orders")) {
            if (DEMO_PHONE.equals(order.getAsJsonObject().get("mobileNumber").getAsString())) {
                orders.add(order.getAsJsonObject());
            }
        }
        return orders;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds and sets up the order form, then waits until its bottom total has text, which happens
     * once its data has loaded.
     */
    private FillOrderActivity openForm(Intent intent) throws Exception {
        FillOrderActivity activity = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        waitUntil(() -> text(activity, R.id.tv_pro_total_price_fill_order_bot).length() > 0);
        return activity;
    }

    @Test
    public void submitWithoutAddressAsksForOne() throws Exception {
        logIn();
        // Removing the first seeded address leaves the form with no address to show.
        server.array("addresses").remove(0);
        // skuIds is a comma-terminated list, here one SKU, and total_count is the number of items.
        FillOrderActivity activity = openForm(new Intent().putExtra("skuIds", "K1001,").putExtra("total_count", "2"));
        assertEquals("请选择收货地址", text(activity, R.id.tv_name_and_phone_obtain_products));
        activity.findViewById(R.id.tv_sum_order_fill_order_bot).performClick();
        assertEquals("请选择收货地址", latestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void buyNowFormOrdersTheProductAndLeavesTheCart() throws Exception {
        logIn();
        // Buy-now arrives as an H5ToAppParamsModel holding store c, one SKU and its count, instead
        // of cart skuIds.
        H5ToAppParamsModel params = new Gson().fromJson("{\"c\": \"S02\", \"skuId\": \"K2003\", \"productCount\": 2}", H5ToAppParamsModel.class);
        FillOrderActivity activity = openForm(new Intent().putExtra("paramsModel", params));
        // Opening the form stores the store id S02 under ident_dl.
        assertEquals("S02", SPUtils.getInstance().getString("ident_dl"));
        // Two items of K2003 give 198.00, so each costs 99.00.
        assertEquals("198.00", text(activity, R.id.tv_pro_total_price_fill_order_bot));
        assertEquals("共2件", text(activity, R.id.tv_pro_numb_fill_order_bot));
        activity.findViewById(R.id.tv_sum_order_fill_order_bot).performClick();
        waitUntil(activity::isFinishing);
        // The newest demo order is the one just placed; its total must match the form's.
        JsonObject order = demoOrders().get(demoOrders().size() - 1);
        assertEquals("198.00", order.get("totalPrice").getAsString());
        // The pay screen is started on the application, carrying the new order's id.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("orderIds").getAsString(), pay.getStringExtra("orderIds"));
        // The buy-now order leaves the demo cart at four entries.
        assertEquals(4, demoCart().size());
    }

    /** An unpaid order of the demo account, placed `minutes` ago. */
    private String placeOrder(int minutes) throws Exception {
        // Builds an unpaid order (status 1) with no details, whose id is T plus the minutes, for
        // example T10, backdated by that many minutes through createdAt.
        JsonObject order = JsonParser.parseString("{\"orderIds\": \"T" + minutes + "\", \"status\": \"1\", \"statusDesc\": \"待付款\", "
                + "\"totalPrice\": \"79.80\", \"totalRealPrice\": \"79.80\", \"orderDetailList\": [], \"mobileNumber\": \"" + DEMO_PHONE + "\"}").getAsJsonObject();
        order.addProperty("createdAt", System.currentTimeMillis() - minutes * 60_000L);
        server.array("orders").add(order);
        return "T" + minutes;
    }

    private ActivityController<PayActivity> openPay(String orderIds) throws Exception {
        // Waits for both the total and exactly two pay channels, then returns the controller so
        // tests can drive the lifecycle later.
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("orderIds", orderIds)).setup();
        waitUntil(() -> text(pay.get(), R.id.tv_total_money_pay_act).length() > 0
                && ((RecyclerView) pay.get().findViewById(R.id.layout_recycle_pay_act)).getChildCount() == 2);
        return pay;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void payScreenCountsDownOffersChannelsAndLeavesTheOrderUnpaid() throws Exception {
        logIn();
        String orderId = placeOrder(10);
        ActivityController<PayActivity> pay = openPay(orderId);
        PayActivity activity = pay.get();
        assertEquals("¥79.80", text(activity, R.id.tv_total_money_pay_act));
        // Placed 10 minutes ago, the order has about 20 minutes left, so one second on the label
        // must start with 19:5; the timeout test's 31 minutes falls just past this 30-minute
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(activity, R.id.tv_end_second_pay_act).startsWith("剩余支付时间：19:5"));
        RecyclerView channels = activity.findViewById(R.id.layout_recycle_pay_act);
        // The channel list is the adapter's data; one entry has isDefaultType set, and tapping a
        // row moves the flag to it.
        List<PayChannelBean.DataBean.PayChannelListBean> data = ((BaseQuickAdapter<PayChannelBean.DataBean.PayChannelListBean, ?>) channels.getAdapter()).getData();
        assertEquals("支付宝", data.get(0).getName());
        assertTrue(data.get(0).isDefaultType());
        channels.getChildAt(1).performClick();
        assertTrue(data.get(1).isDefaultType());
        assertFalse(data.get(0).isDefaultType());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_sum_pay_pay_act).performClick();
        Intent qr = waitForStart();
        assertEquals(MyWebViewActivity.class.getName(), qr.getComponent().getClassName());
        assertTrue(qr.getStringExtra("param_url").startsWith("weixin://wxpay/bizpayurl?pr="));

        // Back on channel 0, confirming opens the browser screen with a payment page whose URL
        // carries the order id and a total of 79.80.
        channels.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_sum_pay_pay_act).performClick();
        Intent alipay = waitForStart();
        assertEquals(BrowserActivity.class.getName(), alipay.getComponent().getClassName());
        H5ParamsModel page = (H5ParamsModel) alipay.getSerializableExtra("H5ParamsModel");
        assertEquals(8, page.getMode());
        assertTrue(page.getUrlHtml().contains("out_trade_no=" + orderId + "&total_amount=79.80"));

        // Opening a payment page leaves the order at status 1; only markPaid sets it to 2.
        assertEquals("1", order(orderId).get("status").getAsString());
        CartApi.markPaid(server, orderId);
        assertEquals("2", order(orderId).get("status").getAsString());

        // Leaving stops the countdown, so no tick reaches the screen's released views.
        List<Throwable> errors = new ArrayList<>();
        // Errors Rx reports to its plugin handler are collected here. Reset comes first because
        // registerErrorHandler refuses a second handler, and again at the end so this handler does
        // not outlive the test.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override public void handleError(Throwable e) { errors.add(e); }
        });
        // Back asks for confirmation, and this dialog's right button leaves.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_access_right).performClick();
        // After the activity is destroyed, two seconds of looper time would fire any countdown
        // tick still scheduled; none may raise an error.
        pay.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RxJavaPlugins.getInstance().reset();
        assertEquals(List.of(), errors);
    }

    /**
     * Finds a demo order by id, or returns null.
     */
    private JsonObject order(String orderId) throws Exception {
        for (JsonObject order : demoOrders()) {
            if (order.get("orderIds").getAsString().equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** The next screen the app started through ARouter (from the application context). */
    private static Intent waitForStart() throws Exception {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the first Intent it finds; the null check stops a later
        // poll from taking a further Intent off the queue.
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void lateOrderTimesOutAndBackAsksBeforeLeaving() throws Exception {
        logIn();
        // 31 minutes is past the pay window, so the screen shows the timeout label at once.
        PayActivity activity = openPay(placeOrder(31)).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单超时", text(activity, R.id.tv_end_second_pay_act));
        activity.onBackPressed();
        // The left button keeps the pay screen open; the right one leaves.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_access_left).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_access_right).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Taps 确认支付 on the pay screen, which opens the payment page (支付宝, the default). */
    private static void confirmPayment(ActivityController<PayActivity> pay) throws Exception {
        // Idles a second before tapping confirm, then pauses and stops the pay screen as if the
        // user had gone to the payment page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pay.get().findViewById(R.id.tv_sum_pay_pay_act).performClick();
        assertEquals(BrowserActivity.class.getName(), waitForStart().getComponent().getClassName());
        pay.pause().stop();
    }

    /** Back from the payment page on the pay screen: the result screen that it opens. */
    private static Intent comeBack(ActivityController<PayActivity> pay) throws Exception {
        // Restarting and resuming the pay screen is what opens PayResultActivity; the Intent is
        // returned so its extras can be checked.
        pay.restart().resume();
        Intent result = waitForStart();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void backFromThePaymentShowsTheResultThatTheBackendHolds() throws Exception {
        logIn();
        String orderId = placeOrder(10);
        ActivityController<PayActivity> pay = openPay(orderId);
        confirmPayment(pay);
        Intent unpaid = comeBack(pay);
        // The order is still unpaid, so the result carries its id and payment URL and shows the
        // failure state.
        assertEquals(orderId, unpaid.getStringExtra("orderIds"));
        assertTrue(unpaid.getStringExtra("payRequestUrl").contains("out_trade_no=" + orderId));
        PayResultActivity failed = Robolectric.buildActivity(PayResultActivity.class, unpaid).setup().get();
        assertEquals("支付失败", text(failed, R.id.tv_des_pic_pay_result_act));
        assertEquals("继续支付", text(failed, R.id.tv_back_home_pay_result_act));
        // The continue-paying button just finishes the result screen.
        failed.findViewById(R.id.tv_back_home_pay_result_act).performClick();
        assertTrue(failed.isFinishing());
        // Back on the pay screen, which opens no second result, the user pays again.
        pay.restart().resume();
        // This second resume must start nothing, since no payment page was opened after the last
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        confirmPayment(pay);
        // Marking the order paid before coming back makes the next result show success.
        CartApi.markPaid(server, orderId);
        Intent paid = comeBack(pay);
        PayResultActivity ok = Robolectric.buildActivity(PayResultActivity.class, paid).setup().get();
        assertEquals("支付成功", text(ok, R.id.tv_des_pic_pay_result_act));
        ok.findViewById(R.id.tv_to_see_order_pay_result_act).performClick();
        Intent orders = waitForStart();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The see-order button opens the order list on tab 0.
        assertEquals(0, orders.getIntExtra("key_tab_index", -1));
        // A fresh result screen is built to check the other button, which leads home.
        ok = Robolectric.buildActivity(PayResultActivity.class, paid).setup().get();
        ok.findViewById(R.id.tv_back_home_pay_result_act).performClick();
        assertEquals(HomeActivity.class.getName(), waitForStart().getComponent().getClassName());
    }
}
