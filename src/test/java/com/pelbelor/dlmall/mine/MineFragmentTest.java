package com.pelbelor.dlmall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.mine.view.AboutActivity;
import com.pelbelor.lib_network.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MineFragmentTest extends MineTestCase {

    private MineFragment host() {
        MineFragment fragment = MineFragment.newInstance("mine");
        open(AboutActivity.class, null).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void showsAccountAndRecommendationsAndFollowsLogInAndOut() throws Exception {
        MineFragment fragment = host();
        waitUntil(() -> fragment.mRecycle.getAdapter() != null && fragment.mRecycle.getChildCount() > 0);
        assertEquals(View.VISIBLE, fragment.tvNickNameOrLogin.getVisibility());
        assertNull("code 10002 is silent", latestToast());
        assertEquals("[红富士苹果, 五常大米, 抽纸, 海南香蕉, 花生油, 洗衣液]",
                column(fragment.mRecycle, R.id.tv_item_common_result_title).toString());

        logIn();
        EventBus.getDefault().postSticky(new BaseEvent<>(8008, "token"));
        waitUntil(() -> fragment.tvNickName.getVisibility() == View.VISIBLE);
        assertEquals("德莲会员", fragment.tvNickName.getText().toString());
        assertEquals(View.GONE, fragment.tvNickNameOrLogin.getVisibility());

        EventBus.getDefault().postSticky(new BaseEvent<>(8002, "新昵称"));
        assertEquals("新昵称", fragment.tvNickName.getText().toString());
        EventBus.getDefault().postSticky(new BaseEvent<>(8009, new Object()));
        assertEquals(View.VISIBLE, fragment.tvNickNameOrLogin.getVisibility());
        assertEquals(View.GONE, fragment.tvNickName.getVisibility());
    }
}
