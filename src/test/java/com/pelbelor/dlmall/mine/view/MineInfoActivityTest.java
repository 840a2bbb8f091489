/*
 * Exercises the profile screen MineInfoActivity as reached from My page: changing the avatar
 * through the picture picker, and changing the nickname through NickNameSetActivity. openInfo()
 * logs in, waits for My page's nickname and follows the account entry. It keeps My page's nickname
 * view so later checks can see that page update. Each change is confirmed three ways: by the
 * sticky BaseEvent on the default EventBus, by the account data on the server, and by the success
 * toast.
 */
package com.pelbelor.dlmall.mine.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
    /**
     * Set by openInfo(); null until that has run.
     */
    private TextView nickNameOnMyPage;

    /** The profile screen, opened from My page's account entry. */
    private MineInfoActivity openInfo() throws Exception {
        logIn();
        View page = myPage().getView();
        nickNameOnMyPage = page.findViewById(R.id.tv_nick_name_mine_frag);
        // Waiting for the nickname makes sure the profile is loaded before the account entry is
        // tapped.
        waitUntil(() -> nickNameOnMyPage.getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.layout_account_login_mine_frag));
        return follow(MineInfoActivity.class, started(MineInfoActivity.class));
    }

    /**
     * Returns the latest sticky BaseEvent once one has been posted; it does not remove the event,
     * so a later call can return the same one.
     */
    private static BaseEvent<?> announced() throws Exception {
        waitUntil(() -> EventBus.getDefault().getStickyEvent(BaseEvent.class) != null);
        return EventBus.getDefault().getStickyEvent(BaseEvent.class);
    }

    @Test
    public void pickedAvatarIsUploadedSavedAndAnnounced() throws Exception {
        MineInfoActivity info = openInfo();
        tap(info.mLayoutUpdateHead);
        // The avatar row starts a picker for result; only its package is checked, since the picker
        // screen belongs to the PictureSelector library.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));

        // Eight arbitrary bytes under a .png name; the last check only compares them with what the
        // server serves back.
        byte[] picture = new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        File file = File.createTempFile("avatar", ".png");
        // A picked picture that can't be read any more: the upload fails and says so.
        LocalMedia gone = new LocalMedia();
        // A path beside the temp file that was never created, so reading the picked file fails.
        gone.setPath(file.getPath() + ".gone");
        // The picker result is delivered by hand in the form PictureSelector.putIntentResult
        // builds, holding a one-item list.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(gone))));
        waitUntil(() -> "头像上传失败，请重新选择！".equals(latestToast()));

        // Only now is the temp file written, so the second pick points at readable bytes.
        Files.write(file.toPath(), picture);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));

        BaseEvent<?> event = announced();
        // The avatar event carries the new image URL as its data, the same value the server stored
        // as userImg.
        assertEquals(8001, event.getCode());
        assertEquals(event.getData(), server.account(DEMO_PHONE).get("userImg").getAsString());
        assertEquals("头像修改成功", latestToast());
        // Fetching that URL must return exactly the uploaded bytes; try-with-resources closes the
        // response.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url((String) event.getData()).build()).execute()) {
            assertArrayEquals(picture, served.body().bytes());
        }
    }

    @Test
    public void nicknameSetFromMyPageIsSavedAndShownThere() throws Exception {
        MineInfoActivity info = openInfo();
        tap(info.mLayoutUpdateNickName);
        Intent request = started(NickNameSetActivity.class);
        NickNameSetActivity set = follow(NickNameSetActivity.class, request);
        assertEquals("德莲会员", set.etInput.getText().toString());
        // Whitespace alone is refused with a toast, and the editor stays open.
        set.etInput.setText("   ");
        withText(set.mTopBar, "完成").performClick();
        assertEquals("请输入正确的昵称", latestToast());
        // Surrounding spaces are accepted and trimmed, so " 小德 " is saved and shown as 小德.
        set.etInput.setText(" 小德 ");
        withText(set.mTopBar, "完成").performClick();
        assertTrue(set.isFinishing());

        // The editor was built on its own, so its result is forwarded to the profile screen by
        // hand; the profile screen then saves and announces the name.
        shadowOf(info).receiveResult(request, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals(8002, announced().getCode());
        assertEquals("小德", info.tvNickName.getText().toString());
        // My page shows the new name without being reopened.
        assertEquals("小德", nickNameOnMyPage.getText().toString());
        assertEquals("小德", server.account(DEMO_PHONE).get("nickName").getAsString());
        assertEquals("昵称修改成功", latestToast());
        tap(info.mLayoutUpdateNickName);
        assertEquals("the editor opens with the saved name", "小德", started(NickNameSetActivity.class).getStringExtra("nick_name"));
    }
}
