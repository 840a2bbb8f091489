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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.db.DbController;
import com.pelbelor.dlmall.base.model.ShopCarModel;
import com.pelbelor.dlmall.base.webview.model.H5ToAppParamsModel;
import com.pelbelor.dlmall.shopcar.view.FillOrderActivity;
import com.pelbelor.dlmall.shopcar.view.PayActivity;
import com.pelbelor.dlmall.shopcar.view.PayResultActivity;
import com.pelbelor.lib_network.bean.shopcar.pay.PayChannelBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mallserver.CartApi;
import mallserver.MallServer;

public class OrderPayTest extends AppTestCase {

    /** ARouter's own routes (its autowired service), until the test support registers them. */
    @Before
    public void autowire() {
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    }

    private JsonObject data() throws Exception {
        Field data = MallServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(server);
    }

    /** A top-level array of the stand-in's state, made if the seed has none. */
    private JsonArray state(String name) throws Exception {
        JsonObject state = data();
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    private void addDefaultAddress() throws Exception {
        state("addresses").add(JsonParser.parseString("{\"accountAddressId\": \"AD1\", \"owner\": \"" + DEMO_PHONE
                + "\", \"fullName\": \"张三\", \"mobileNumber\": \"13900000000\", \"isDefault\": 1, \"detailAddress\": \"人民路1号\"}"));
    }

    private List<JsonObject> demoOrders() throws Exception {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement order : state("orders")) {
            if (DEMO_PHONE.equals(order.getAsJsonObject().get("mobileNumber").getAsString())) {
                orders.add(order.getAsJsonObject());
            }
        }
        return orders;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private FillOrderActivity openForm(Intent intent) throws Exception {
        FillOrderActivity activity = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        waitUntil(() -> text(activity, R.id.tv_pro_total_price_fill_order_bot).length() > 0);
        return activity;
    }

    @Test
    public void cartCheckoutOrdersTheTickedItemsWithTheDefaultAddress() throws Exception {
        logIn();
        addDefaultAddress();
        DbController db = DbController.getInstance(RuntimeEnvironment.getApplication());
        for (String sku : new String[]{"K1001", "K1003", "K2001"}) {
            db.insertOrReplace(new ShopCarModel(null, "P" + sku.substring(1), "", sku, 1, "", "", "", "S01", "1", 1, true, false));
        }
        int before = demoOrders().size();
        FillOrderActivity activity = openForm(new Intent().putExtra("skuIds", "K1001,K2001,").putExtra("total_count", "3"));
        RecyclerView list = activity.findViewById(R.id.layout_recycle_fill_order_list);
        assertEquals(2, list.getAdapter().getItemCount() - 1);
        assertEquals("168.80", text(activity, R.id.tv_pro_total_price_fill_order_bot));
        assertEquals("共3件", text(activity, R.id.tv_pro_numb_fill_order_bot));
        assertEquals("张三", text(activity, R.id.tv_name_and_phone_obtain_products));
        assertEquals("人民路1号", text(activity, R.id.tv_content_address_obtain_products));

        activity.findViewById(R.id.tv_sum_order_fill_order_bot).performClick();
        waitUntil(activity::isFinishing);
        List<JsonObject> orders = demoOrders().subList(before, demoOrders().size());
        assertEquals(2, orders.size());
        assertEquals("1", orders.get(0).get("status").getAsString());
        assertEquals("79.80", orders.get(0).get("totalPrice").getAsString());
        assertEquals("89.00", orders.get(1).get("totalPrice").getAsString());
        List<String> left = new ArrayList<>();
        for (ShopCarModel row : db.searchAll()) {
            left.add(row.getSkuId());
        }
        assertEquals(List.of("K1003"), left);
        String cart = data().getAsJsonObject("carts").get(DEMO_PHONE).toString();
        assertFalse(cart.contains("K1001") || cart.contains("K2001"));
        assertTrue(cart.contains("K1003"));
    }

    @Test
    public void submitWithoutAddressAsksForOne() throws Exception {
        logIn();
        FillOrderActivity activity = openForm(new Intent().putExtra("skuIds", "K1001,").putExtra("total_count", "2"));
        assertEquals("请选择收货地址", text(activity, R.id.tv_name_and_phone_obtain_products));
        activity.findViewById(R.id.tv_sum_order_fill_order_bot).performClick();
        assertEquals("请选择收货地址", latestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void buyNowFormOrdersTheProductAndLeavesTheCart() throws Exception {
        logIn();
        addDefaultAddress();
        H5ToAppParamsModel params = new Gson().fromJson("{\"c\": \"S02\", \"skuId\": \"K2003\", \"productCount\": 2}", H5ToAppParamsModel.class);
        FillOrderActivity activity = openForm(new Intent().putExtra("paramsModel", params));
        assertEquals("S02", SPUtils.getInstance().getString("ident_dl"));
        assertEquals("198.00", text(activity, R.id.tv_pro_total_price_fill_order_bot));
        assertEquals("共2件", text(activity, R.id.tv_pro_numb_fill_order_bot));
        activity.findViewById(R.id.tv_sum_order_fill_order_bot).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("198.00", demoOrders().get(demoOrders().size() - 1).get("totalPrice").getAsString());
        assertEquals(4, data().getAsJsonObject("carts").getAsJsonArray(DEMO_PHONE).size());
    }

    /** An unpaid order of the demo account, placed `minutes` ago. */
    private String placeOrder(int minutes) throws Exception {
        JsonObject order = JsonParser.parseString("{\"orderIds\": \"T" + minutes + "\", \"status\": \"1\", \"statusDesc\": \"待付款\", "
                + "\"totalPrice\": \"79.80\", \"totalRealPrice\": \"79.80\", \"orderDetailList\": [], \"mobileNumber\": \"" + DEMO_PHONE + "\"}").getAsJsonObject();
        order.addProperty("createdAt", System.currentTimeMillis() - minutes * 60_000L);
        state("orders").add(order);
        return "T" + minutes;
    }

    private PayActivity openPay(String orderIds) throws Exception {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("orderIds", orderIds)).setup().get();
        waitUntil(() -> text(activity, R.id.tv_total_money_pay_act).length() > 0
                && ((RecyclerView) activity.findViewById(R.id.layout_recycle_pay_act)).getChildCount() == 2);
        return activity;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void payScreenCountsDownOffersChannelsAndLeavesTheOrderUnpaid() throws Exception {
        logIn();
        String orderId = placeOrder(10);
        PayActivity activity = openPay(orderId);
        assertEquals("¥79.80", text(activity, R.id.tv_total_money_pay_act));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(activity, R.id.tv_end_second_pay_act).startsWith("剩余支付时间：19:5"));
        RecyclerView channels = activity.findViewById(R.id.layout_recycle_pay_act);
        List<PayChannelBean.DataBean.PayChannelListBean> data = ((BaseQuickAdapter<PayChannelBean.DataBean.PayChannelListBean, ?>) channels.getAdapter()).getData();
        assertEquals("支付宝", data.get(0).getName());
        assertTrue(data.get(0).isDefaultType());
        channels.getChildAt(1).performClick();
        assertTrue(data.get(1).isDefaultType());
        assertFalse(data.get(0).isDefaultType());

        activity.findViewById(R.id.tv_sum_pay_pay_act).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", demoOrders().get(0).get("status").getAsString());
        CartApi.markPaid(server, orderId);
        assertEquals("2", demoOrders().get(0).get("status").getAsString());
    }

    @Test
    public void lateOrderTimesOutAndBackAsksBeforeLeaving() throws Exception {
        logIn();
        PayActivity activity = openPay(placeOrder(31));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单超时", text(activity, R.id.tv_end_second_pay_act));
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_access_left).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_access_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payResultTellsSuccessFromFailure() throws Exception {
        PayResultActivity ok = Robolectric.buildActivity(PayResultActivity.class, new Intent().putExtra("resultCode", "9000")).setup().get();
        assertEquals("支付成功", text(ok, R.id.tv_des_pic_pay_result_act));
        assertEquals("返回首页", text(ok, R.id.tv_back_home_pay_result_act));
        PayResultActivity failed = Robolectric.buildActivity(PayResultActivity.class, new Intent().putExtra("resultCode", "6001")).setup().get();
        assertEquals("支付失败", text(failed, R.id.tv_des_pic_pay_result_act));
        assertEquals("继续支付", text(failed, R.id.tv_back_home_pay_result_act));
        failed.findViewById(R.id.tv_back_home_pay_result_act).performClick();
        assertTrue(failed.isFinishing());
    }
}
