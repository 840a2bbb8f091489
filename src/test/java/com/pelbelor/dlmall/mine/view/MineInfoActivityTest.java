package com.pelbelor.dlmall.mine.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.mine.MineTestCase;
import com.pelbelor.lib_network.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MineInfoActivityTest extends MineTestCase {

    private MineInfoActivity openInfo() throws Exception {
        logIn();
        return open(MineInfoActivity.class, new Intent().putExtra("nick_name", "德莲会员")
                .putExtra("header_url", "http://img.shop.example/avatar/a10001.png"));
    }

    @Test
    public void pickedAvatarIsUploadedSavedAndAnnounced() throws Exception {
        MineInfoActivity activity = openInfo();
        activity.findViewById(R.id.layout_update_head).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));

        byte[] picture = new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), picture);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));

        waitUntil(() -> EventBus.getDefault().getStickyEvent(BaseEvent.class) != null);
        String url = (String) EventBus.getDefault().getStickyEvent(BaseEvent.class).getData();
        assertEquals(8001, EventBus.getDefault().getStickyEvent(BaseEvent.class).getCode());
        assertEquals(url, server.account(DEMO_PHONE).get("userImg").getAsString());
        assertEquals("头像修改成功", latestToast());
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(picture, served.body().bytes());
        }
    }

    @Test
    public void newNicknameIsSavedAndAnnounced() throws Exception {
        NickNameSetActivity set = open(NickNameSetActivity.class, new Intent().putExtra("nick_name", "德莲会员"));
        assertEquals("德莲会员", set.etInput.getText().toString());
        set.etInput.setText("   ");
        withText(set.mTopBar, "完成").performClick();
        assertEquals("请输入正确的昵称", latestToast());
        set.etInput.setText(" 小德 ");
        withText(set.mTopBar, "完成").performClick();
        assertTrue(set.isFinishing());
        Intent result = shadowOf(set).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        MineInfoActivity info = openInfo();
        info.onActivityResult(1001, Activity.RESULT_OK, result);
        assertEquals("小德", info.tvNickName.getText().toString());
        waitUntil(() -> EventBus.getDefault().getStickyEvent(BaseEvent.class) != null);
        assertEquals("小德", EventBus.getDefault().getStickyEvent(BaseEvent.class).getData());
        assertEquals(8002, EventBus.getDefault().getStickyEvent(BaseEvent.class).getCode());
        assertEquals("小德", server.account(DEMO_PHONE).get("nickName").getAsString());
        assertEquals("昵称修改成功", latestToast());
    }
}
