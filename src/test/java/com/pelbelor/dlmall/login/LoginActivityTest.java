/*
 * Tests code login. The user types a phone number and presses send, which asks the server for a
 * code. Submitting that code stores the session in SPUtils and posts a sticky BaseEvent with code
 * 8008 carrying the token. A wrong code shows the server's message and leaves storage and EventBus
 * untouched, and a malformed number is rejected before any request is made.
 */
package com.pelbelor.dlmall.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.lib_network.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestCase {
    private static final String PHONE = DEMO_PHONE;

    /**
     * Builds the screen and presses send. The code arrives asynchronously, so callers wait on
     * server.sentCode.
     */
    private LoginActivity openAndSendCode(String phone) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etAccount.setText(phone);
        activity.findViewById(R.id.tv_send_code_login_act).performClick();
        return activity;
    }

    @Test
    public void rightCodeStoresSessionAndPostsLoginEvent() throws Exception {
        LoginActivity activity = openAndSendCode(PHONE);
        waitUntil(() -> server.sentCode(PHONE) != null);
        activity.etPassWord.setText(server.sentCode(PHONE));
        activity.tvSubmit.performClick();
        waitUntil(activity::isFinishing);
        // The stored token is checked by its length only, 36 characters.
        assertEquals(36, SPUtils.getInstance().getString("token_dl").length());
        assertEquals("A10001", SPUtils.getInstance().getString("account_id_dl"));
        assertEquals("德莲会员", SPUtils.getInstance().getString("user_name_dl"));
        assertEquals("1", SPUtils.getInstance().getString("is_member_dl"));
        BaseEvent event = EventBus.getDefault().getStickyEvent(BaseEvent.class);
        assertEquals(8008, event.getCode());
        // The event carries the same token that was stored.
        assertEquals(SPUtils.getInstance().getString("token_dl"), event.getData());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStoresNothing() throws Exception {
        LoginActivity activity = openAndSendCode(PHONE);
        waitUntil(() -> server.sentCode(PHONE) != null);
        // Picks a code that cannot match the one sent: 111111 if the server sent 000000, else
        // 000000.
        activity.etPassWord.setText(server.sentCode(PHONE).equals("000000") ? "111111" : "000000");
        activity.tvSubmit.performClick();
        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertEquals("", SPUtils.getInstance().getString("token_dl"));
        assertNull(EventBus.getDefault().getStickyEvent(BaseEvent.class));
    }

    @Test
    public void badPhoneNumberSendsNoCode() throws Exception {
        LoginActivity activity = openAndSendCode("12345678901");
        assertEquals("请输入正确的手机号", latestToast());
        activity.etPassWord.setText("123456");
        activity.tvSubmit.performClick();
        // Submitting also checks the number and marks the account field with an error.
        assertEquals(activity.getString(R.string.please_input_correct_muber), activity.etAccount.getError().toString());
        // Gives any request that was started 200 ms to reach the server, so the null check below
        // means no code was ever asked for.
        Thread.sleep(200);
        assertNull(server.sentCode("12345678901"));
        assertTrue(SPUtils.getInstance().getString("token_dl").isEmpty());
    }
}
