/*
 * Drives the My page fragment under Robolectric and checks what each entry does before and after
 * an SMS-code login. The first test starts logged out and expects every account entry to route to
 * LoginActivity. It then logs in through that screen, using the code the in-process server
 * recorded for DEMO_PHONE, and logs out again from SetActivity; each time the page swaps its
 * nickname views without being reopened. The second test logs in first and checks that
 * recommendations, order tabs and the other entries start their screens with the right extras.
 */
package com.pelbelor.dlmall.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.login.LoginActivity;
import com.pelbelor.dlmall.mine.view.MineInfoActivity;
import com.pelbelor.dlmall.mine.view.ObtainProductsAddressAct;
import com.pelbelor.dlmall.mine.view.OrderActivity;
import com.pelbelor.dlmall.mine.view.ProReturnActivity;
import com.pelbelor.dlmall.mine.view.SetActivity;
import com.pelbelor.dlmall.mine.view.collect.CollectProductsAct;
import com.pelbelor.dlmall.mine.view.collect.StoreFocusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyPageTest extends MineTestCase {

    @Test
    public void loggedOutEntriesAskForLoginAndTheLoginFillsThePageUntilLogOut() throws Exception {
        // myPage() is called before any login here, so the fragment's first load sees no account.
        MineFragment page = myPage();
        assertEquals(View.VISIBLE, page.tvNickNameOrLogin.getVisibility());
        assertEquals("code 10002 is silent", null, latestToast());
        // While logged out, every one of these entries must divert to LoginActivity;
        // started(LoginActivity.class) is relied on to check the next started screen each time.
        for (View entry : new View[]{page.tvToViewSetting, page.tvToViewOrderDetail, page.layoutWaitPay, page.layoutWaitSend,
                page.layoutWaitGetGoods, page.layoutWaitTradingSuccess, page.layoutWaitProReturn, page.tvToViewGetProductAddress,
                page.tvToViewCommonQuestion, page.tvToViewProductCollection, page.tvToViewStoreFocus}) {
            tap(entry);
            started(LoginActivity.class);
        }
        // The VIP badge is the one entry not routed to login; it only shows a toast.
        tap(page.ivVip);
        assertEquals("敬请期待！", latestToast());

        tap(page.layoutAccountLogin);
        // follow turns the captured Intent into a live LoginActivity so its fields can be filled
        // and its buttons clicked in place.
        LoginActivity login = follow(LoginActivity.class, started(LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_account_login_act)).setText(DEMO_PHONE);
        login.findViewById(R.id.tv_send_code_login_act).performClick();
        // The code is sent asynchronously, so the test polls until the server has recorded one for
        // the phone and then types that same code.
        waitUntil(() -> server.sentCode(DEMO_PHONE) != null);
        ((EditText) login.findViewById(R.id.et_pass_word_login_act)).setText(server.sentCode(DEMO_PHONE));
        login.findViewById(R.id.tv_submit_login_act).performClick();
        // After login the fragment loads the profile on its own; polling for the nickname view
        // avoids racing that request.
        waitUntil(() -> page.tvNickName.getVisibility() == View.VISIBLE);
        assertEquals("德莲会员", page.tvNickName.getText().toString());
        assertEquals(View.GONE, page.tvNickNameOrLogin.getVisibility());

        // Logging out goes through the settings screen and its confirm dialog, where
        // tv_dialog_dl_right confirms; the fragment must then fall back to the login prompt by
        // itself.
        tap(page.tvToViewSetting);
        SetActivity set = follow(SetActivity.class, started(SetActivity.class));
        set.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_dl_right).performClick();
        assertEquals(View.VISIBLE, page.tvNickNameOrLogin.getVisibility());
        assertEquals(View.GONE, page.tvNickName.getVisibility());
    }

    @Test
    public void entriesAndRecommendationsOpenTheirScreens() throws Exception {
        // Logging in before myPage() makes the fragment's first load fetch the profile and
        // recommendations as the demo account.
        logIn();
        MineFragment page = myPage();
        // Recommendations appear in server order; the first card, tapped next, opens the H5
        // product page keyed by productId, with its store in c.
        assertEquals("[红富士苹果, 五常大米, 抽纸, 海南香蕉, 花生油, 洗衣液]",
                column(page.mRecycle, R.id.tv_item_common_result_title).toString());
        page.mRecycle.getChildAt(0).performClick();
        JsonObject product = startedH5();
        assertEquals("P1001", product.get("productId").getAsString());
        assertEquals("S01", product.get("c").getAsString());
        assertEquals("http://mall.example/pages/commodity/appDetails", product.get("webPath").getAsString());

        // The array order is the tab order: entry i must open OrderActivity with key_tab_index i,
        // so the all-orders entry gives 0 and the last entry gives 4.
        View[] tabs = {page.tvToViewOrderDetail, page.layoutWaitPay, page.layoutWaitSend, page.layoutWaitGetGoods, page.layoutWaitTradingSuccess};
        for (int tab = 0; tab < tabs.length; tab++) {
            tap(tabs[tab]);
            assertEquals(tab, started(OrderActivity.class).getIntExtra("key_tab_index", -1));
        }
        tap(page.layoutWaitProReturn);
        started(ProReturnActivity.class);
        tap(page.tvToViewGetProductAddress);
        started(ObtainProductsAddressAct.class);
        tap(page.tvToViewCommonQuestion);
        assertEquals("http://mall.example/pages/user/question", startedH5().get("webPath").getAsString());
        tap(page.tvToViewProductCollection);
        // The collection screens receive their top-bar title as the title extra.
        assertEquals("商品收藏", started(CollectProductsAct.class).getStringExtra("title"));
        tap(page.tvToViewStoreFocus);
        assertEquals("店铺关注", started(StoreFocusActivity.class).getStringExtra("title"));
        // Waiting for the nickname view makes sure the profile has loaded before the account entry
        // is tapped, so the extras it passes carry the loaded nickname and avatar URL.
        waitUntil(() -> page.tvNickName.getVisibility() == View.VISIBLE);
        tap(page.layoutAccountLogin);
        Intent info = started(MineInfoActivity.class);
        assertEquals("德莲会员 http://img.shop.example/avatar/a10001.png",
                info.getStringExtra("nick_name") + " " + info.getStringExtra("header_url"));
    }
}
