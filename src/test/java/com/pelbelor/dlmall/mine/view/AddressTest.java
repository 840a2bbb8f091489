package com.pelbelor.dlmall.mine.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.mine.MineTestCase;
import com.pelbelor.lib_network.bean.mine.address.ObtainAddressListBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends MineTestCase {
    private static final int NAME = R.id.et_full_name_address_act, PHONE = R.id.et_phone_number_address_act,
            DETAIL = R.id.et_detail_address_address_act;

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static void refused(AddObtainAddressAct form, String message) {
        tap(form.tvSubmit);
        assertEquals(message, latestToast());
    }

    @Before
    public void logInFirst() throws Exception {
        logIn();
    }

    @Test
    public void listShowsDefaultTagAndReturnsThePickedAddress() throws Exception {
        ObtainProductsAddressAct list = open(ObtainProductsAddressAct.class, new Intent().putExtra("from", "fill_order"));
        waitUntil(() -> list.mRecycle.getChildCount() == 2);
        assertEquals("[张三, 李四]", column(list.mRecycle, R.id.tv_name_and_phone_obtain_products).toString());
        assertEquals(View.VISIBLE, list.mRecycle.getChildAt(0).findViewById(R.id.tv_default_obtain_products).getVisibility());
        assertEquals(View.GONE, list.mRecycle.getChildAt(1).findViewById(R.id.tv_default_obtain_products).getVisibility());
        list.mRecycle.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        ObtainAddressListBean.DataBean.AddressListBean picked = (ObtainAddressListBean.DataBean.AddressListBean)
                shadowOf(list).getResultIntent().getSerializableExtra("AddressListBean");
        assertEquals("AD1002", picked.getAccountAddressId());
    }

    @Test
    public void addressAddedFromMyPageIsSavedWithItsRegionAndListed() throws Exception {
        tap(myPage().getView().findViewById(R.id.tv_to_view_get_product_address_mine_frag));
        ObtainProductsAddressAct list = follow(ObtainProductsAddressAct.class, started(ObtainProductsAddressAct.class));
        waitUntil(() -> list.mRecycle.getChildCount() == 2);
        tap(list.layoutAddAddressObtain);
        Intent add = started(AddObtainAddressAct.class);
        AddObtainAddressAct form = follow(AddObtainAddressAct.class, add);
        type(form, NAME, "王五");
        type(form, PHONE, "13700137000");
        type(form, DETAIL, "中山东路88号");
        region(form, "浙江省", "宁波市", "鄞州区");
        assertEquals("浙江省 宁波市 鄞州区", form.tvSelectPCT.getText().toString());
        tap(form.tvSubmit);
        waitUntil(form::isFinishing);
        assertEquals("添加成功", latestToast());
        assertEquals("浙江省宁波市鄞州区中山东路88号", server.array("addresses").get(2).getAsJsonObject().get("detailAddress").getAsString());

        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil(() -> list.mRecycle.getChildCount() == 3);
        assertEquals("[张三, 李四, 王五]", column(list.mRecycle, R.id.tv_name_and_phone_obtain_products).toString());
    }

    @Test
    public void editedAddressIsSavedAndDeletedOneIsGone() throws Exception {
        JsonElement stored = server.array("addresses").get(1);
        Intent extras = new Intent().putExtra("accountAddressId", "AD1002").putExtra("AddressListBean",
                new Gson().fromJson(stored, ObtainAddressListBean.DataBean.AddressListBean.class));
        AddObtainAddressAct edit = open(AddObtainAddressAct.class, extras);
        assertEquals("浙江省 杭州市 西湖区", edit.tvSelectPCT.getText().toString());
        type(edit, NAME, "李四四");
        tap(edit.tvSubmit);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", latestToast());
        assertEquals("李四四", stored.getAsJsonObject().get("fullName").getAsString());
        assertEquals("文三路200号", stored.getAsJsonObject().get("detail").getAsString());

        AddObtainAddressAct delete = open(AddObtainAddressAct.class, extras);
        tap(delete.mLayoutDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_dl_right).performClick();
        waitUntil(delete::isFinishing);
        assertEquals("删除成功", latestToast());
        assertEquals(1, server.array("addresses").size());
    }

    @Test
    public void formRefusesBadInputAndRepickingAProvinceDropsItsCityAndDistrict() throws Exception {
        AddObtainAddressAct form = open(AddObtainAddressAct.class, null);
        refused(form, "请填写收货人姓名");
        type(form, NAME, "王五");
        refused(form, "请填写手机号");
        type(form, PHONE, "12345");
        refused(form, "请输入正确的手机号");
        type(form, PHONE, "13700137000");
        refused(form, "请选择所在地区");

        tap(form.tvSelectPCT);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("城市", ((TextView) sheet.findViewById(R.id.tv_select_pct_ti_02)).getText().toString());
        assertEquals("区县", ((TextView) sheet.findViewById(R.id.tv_select_pct_ti_03)).getText().toString());
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        sheet.findViewById(R.id.tv_select_pct_ti_01).performClick();
        pick("浙江省");
        sheet.findViewById(R.id.tv_select_pct_ti_sure).performClick();
        assertEquals("the sheet waits for a city and a district", "", form.tvSelectPCT.getText().toString());
        sheet.dismiss();
        refused(form, "请选择所在地区");

        region(form, "浙江省", "杭州市", "西湖区");
        refused(form, "请填写详细地址");
        type(form, DETAIL, "1234");
        refused(form, "请填写详细地址5-60个字");
        type(form, DETAIL, "文三路\uD83D\uDE00200号");
        refused(form, "不支持输入Emoji表情符号");
        assertEquals(2, server.array("addresses").size());
    }
}
