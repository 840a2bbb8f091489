/*
 * Hosts the app's main screen: a bottom bar of four tabs drives a pager of four pages that starts
 * at index 0 and cannot be swiped. initView builds the tabs and pages, requests camera, microphone
 * and location permissions, logs in to the IM service with credentials stored in SPUtils, and
 * checks the network after 2 s. Each onStart schedules an update check 5 s later, a
 * home-tab-change event jumps to page 1, and back must be pressed twice within 2 s to finish.
 */
package com.pelbelor.dlmall.base;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.adapter.HomePageAdapter;
import com.pelbelor.dlmall.base.helper.BugLyManager;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class HomeActivity extends DLBaseActivity {

    /**
     * Index 0 is both the first tab added and the adapter's first page.
     */
    private static final int CURRENT_ITEM = 0;
    /**
     * Press time that opens the exit window; it stays 0 until the first back press, as an unset
     * long field starts at zero.
     */
    private long durationStart;
    private long durationEnd;

    @BindView(R.id.main_pages)
    QMUIViewPager mainPages;
    @BindView(R.id.main_tabs)
    QMUITabSegment mainTabs;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initTopBar() {

    }

    @Override
    protected void initView() {
        initTabAndPage();
        initPermissions();
        initIMLogin();
        checkNet();
    }

    private void checkNet() {
        // Checked once, 2000 ms after initView, on the UI thread so the toast can be shown
        // directly.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    showToast("当前网络不可用");
                }
            }
        }, 2000);
    }

    private void setTabVP2C() {
        // Position 1 is the category page in HomePageAdapter; false switches without the scroll
        // animation.
        mainPages.setCurrentItem(1, false);
    }

    /**
     * Only CODE_HOME_TAB_CHANGE is acted on; events with other codes are ignored.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        // 切换到分类页
        if (event.getCode() == GlobalConstants.CODE_HOME_TAB_CHANGE) {
            setTabVP2C();
        }
    }

    @Override
    protected void initSomeListener() {

    }

    /**
     * 开启时检查更新
     */
    @Override
    protected void onStart() {
        super.onStart();
        // As this runs on every onStart, coming back to the screen schedules another check.
        checkUpdate();
    }

    private void checkUpdate() {
        // The 5000 ms wait is longer than the 1 s initDelay BugLyManager gives the upgrade module;
        // with autoCheckUpgrade off there, this call is what starts an update check.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                BugLyManager.checkUpdate();
            }
        }, 5 * 1000);

    }

    /**
     * 初始化底部tab和页面
     */
    private void initTabAndPage() {
        int normalColor = ContextCompat.getColor(this, R.color.color_333);
        int selectColor = ContextCompat.getColor(this, R.color.color_E95841);
        // 11 dp in pixels, e.g. 22 px at density 2; using the same size for normal and selected
        // text keeps it from resizing on selection.
        int tabTextSize = QMUIDisplayHelper.dp2px(this, 11);
        // One builder serves all four tabs, so these colors and sizes apply to each while
        // getTabStyle swaps the icons and title.
        QMUITabBuilder tabBuilder = mainTabs.tabBuilder()
                .setNormalColor(normalColor)
                .setSelectColor(selectColor)
                .setTextSize(tabTextSize, tabTextSize)
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false);

        QMUITab tabHome = getTabStyle(tabBuilder, "首页", R.mipmap.dl_tab_home_sp, R.mipmap.dl_tab_home_sp_ed);
        QMUITab tabCategory = getTabStyle(tabBuilder, "分类 ", R.mipmap.dl_tab_home_category, R.mipmap.dl_tab_home_category_ed);
        QMUITab tabShopcar = getTabStyle(tabBuilder, "购物车", R.mipmap.dl_tab_home_shopcar, R.mipmap.dl_tab_home_shopcar_ed);
        QMUITab tabMine = getTabStyle(tabBuilder, "我的", R.mipmap.dl_tab_home_mine, R.mipmap.dl_tab_home_mine_ed);

        // Tab order must match HomePageAdapter positions 0 to 3, or a tab would open another tab's
        // page.
        mainTabs.addTab(tabHome).addTab(tabCategory).addTab(tabShopcar).addTab(tabMine);

        // With swiping off, the page changes only through tab taps and setCurrentItem calls.
        mainPages.setSwipeable(false);
        mainPages.setAdapter(new HomePageAdapter(getSupportFragmentManager()));
        mainPages.setCurrentItem(CURRENT_ITEM, false);

        mainTabs.setupWithViewPager(mainPages, false);
        mainTabs.setMode(QMUITabSegment.MODE_FIXED);
        mainTabs.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                mainPages.setCurrentItem(index, false);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }


    /**
     * 设置tab样式
     *
     * @param normalIconId   未选中时的图标
     * @param selectedIconId 选中时的图标
     * @return 构建好的tab
     */
    private QMUITab getTabStyle(QMUITabBuilder tabBuilder, String title, int normalIconId, int selectedIconId) {
        // The shared builder still holds the previous tab's icons and text, so all three are set
        // again before each build.
        return tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, normalIconId))
                .setSelectedDrawable(ContextCompat.getDrawable(this, selectedIconId))
                .setText(title)
                .build(this);
    }


    @Override
    public void onBackPressed() {
        // Example: a first press at 10000 ms stores the time and shows the toast. A second press
        // at 11500 ms (1500 ms later) finishes the activity. A second press at 12500 ms (2500 ms
        // later) instead starts a new window at 12500 ms and shows the toast again, so a press
        // within 2 s of it finishes the activity.
        durationEnd = System.currentTimeMillis();
        // durationStart is 0 only before the first press; every later press either sets it to a
        // press time or finishes.
        if (durationStart == 0) {
            durationStart = durationEnd;
            ToastUtils.showShort("再按一次退出程序");
        } else {
            if (durationStart < 0 || durationEnd - durationStart >= 2 * 1000) {
                durationStart = durationEnd;
                ToastUtils.showShort("再按一次退出程序");
            } else {//应该结束程序
                finish();
            }
        }
    }

    /**
     * 初始化需要用到的权限
     */
    private void initPermissions() {
        // The rationale callback logs and goes on with the request.
        PermissionUtils.permission("CAMERA", "MICROPHONE", "LOCATION")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // No grant or denial callback is attached to this request, so its outcome
                        // is not handled here.
                        LogUtils.json("权限", shouldRequest);
                        shouldRequest.again(true);
                    }
                })
                .request();
    }

    /**
     * 初始化IM
     */
    private void initIMLogin() {
        //获取保存在本地的 userSign 和 loginName
        String userSign = SPUtils.getInstance().getString("user_sig_dl");
        // A missing key reads as an empty string from SPUtils, which the checks below treat as
        // absent.
        String loginName = SPUtils.getInstance().getString("account_id_dl");

        // No stored signature means no login attempt and no retry.
        if (TextUtils.isEmpty(userSign)) {
            return;
        }

        // userSign is non-empty by now, so the else branch is reached only when loginName is
        // empty.
        if (!TextUtils.isEmpty(userSign) && !TextUtils.isEmpty(loginName)) {
            // Login relies on TUIKit.init from MyApplication.onCreate and uses loginName as the
            // user ID, signed by userSign.
            LogUtils.d("IM  参数：", loginName);
            // IM的登录
            TUIKit.login(loginName, userSign, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LogUtils.json("IM TUIKit登录成功", data);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // Every failure schedules another attempt after 5 s, which rereads the stored
                    // values. There is no retry count, so attempts continue for as long as login
                    // fails and this screen is not destroyed.
                    whenIMLoginFailure();
                    LogUtils.json("IM TUIKit登录失败", module + errCode + errMsg);
                }
            });
        } else {
            LogUtils.e("userSign或loginName is null,IM登录失败");
        }
    }

    /**
     * 登录失败后应该
     * 5s 后登录IM
     */
    private void whenIMLoginFailure() {
        // Scheduled on the UI thread; the isDestroyed check ends the retry chain once this screen
        // is gone.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    initIMLogin();
                }
            }
        }, 5 * 1000);
    }
}
