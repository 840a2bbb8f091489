package com.pelbelor.dlmall;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Shared test support: the host's part under Robolectric. Every test runs in a fresh application,
 * but the libraries' singletons outlive it, so they are pointed at the new one and emptied here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetHost() throws Exception {
        SPUtils.getInstance().clear(true);
        EventBus.getDefault().removeAllStickyEvents();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }
}
