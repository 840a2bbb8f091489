/*
 * Tests the launcher's consent step, where a dialog on first launch must be answered before
 * anything else happens. Agreeing stores a flag whose value is its own key, and after a short
 * delay the launcher finishes and starts HomeActivity. Cancelling finishes with nothing stored,
 * and a stored flag skips the dialog.
 */
package com.pelbelor.dlmall.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LauncherActivityTest extends AppTestCase {

    @Test
    public void firstLaunchShowsConsentAndAgreeStoresFlagAndLandsOnHome() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A touch outside must not dismiss the dialog, so one of its two buttons has to be
        // pressed.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.findViewById(R.id.tv_dialog_register_sure).performClick();
        assertEquals("de_lian_agree_zc", SPUtils.getInstance().getString("de_lian_agree_zc"));
        // The move to the home screen happens after a delay, and 600 ms of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(controller.get().isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelFinishesAndStoresNothing() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_register_cancel).performClick();
        assertTrue(controller.get().isFinishing());
        // SPUtils returns an empty string for a key that was never stored, which is how "nothing
        // stored" shows here.
        assertEquals("", SPUtils.getInstance().getString("de_lian_agree_zc"));
    }

    @Test
    public void storedFlagSkipsTheDialog() {
        SPUtils.getInstance().put("de_lian_agree_zc", "de_lian_agree_zc");
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        // No dialog was shown in this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(controller.get().isFinishing());
    }
}
