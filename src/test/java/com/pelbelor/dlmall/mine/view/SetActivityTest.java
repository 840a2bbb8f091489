/*
 * Checks the settings screen SetActivity: its version labels, the agreement, privacy and about
 * entries, and what logging out clears. The test logs in, stores a consent flag in SPUtils and
 * inserts a cart row in the local database, then logs out through the confirm dialog. Logout must
 * finish the screen, empty the token and the cart table, keep the consent flag and post a sticky
 * BaseEvent with code 8009.
 */
package com.pelbelor.dlmall.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.db.DbController;
import com.pelbelor.dlmall.base.model.ShopCarModel;
import com.pelbelor.dlmall.mine.MineTestCase;
import com.pelbelor.lib_network.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SetActivityTest extends MineTestCase {

    @Test
    public void showsVersionsAndLogOutKeepsOnlyTheConsent() throws Exception {
        logIn();
        // The consent flag is set before logout so the test can show that logout keeps it.
        SPUtils.getInstance().put("de_lian_agree_zc", "de_lian_agree_zc");
        SetActivity set = open(SetActivity.class, null);
        // A cart row is inserted so that an empty table afterwards proves logout cleared it.
        DbController.getInstance(set).insert(new ShopCarModel());
        assertEquals("关于德莲商城", set.tvDesSetAbout.getText().toString());
        assertEquals("V1.0.0", set.tvDesSetAboutRight.getText().toString());
        // The about screen shows the same version as the settings row.
        assertEquals("V1.0.0", ((android.widget.TextView) open(AboutActivity.class, null)
                .findViewById(R.id.tv_about_des_bb)).getText().toString());

        set.layoutSetYhYx.performClick();
        assertEquals("http://mallapp.shop.example/pages/user/agreement", startedH5().get("webPath").getAsString());
        set.layoutSetYsZc.performClick();
        assertEquals("http://mallapp.shop.example/pages/user/privacy", startedH5().get("webPath").getAsString());
        set.layoutSetAbout.performClick();
        started(AboutActivity.class);

        set.tvLogout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_dl_right).performClick();
        assertTrue(set.isFinishing());
        // Logout leaves the token as an empty string.
        assertEquals("", SPUtils.getInstance().getString("token_dl"));
        assertEquals("de_lian_agree_zc", SPUtils.getInstance().getString("de_lian_agree_zc"));
        assertEquals(8009, EventBus.getDefault().getStickyEvent(BaseEvent.class).getCode());
        assertEquals(0, DbController.getInstance(set).searchAll().size());
    }
}
