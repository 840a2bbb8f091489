/*
 * Shows the outcome of a payment from a result code passed through the launching Intent, with one
 * button to go home or retry and one to view orders. ARouter fills title, resultCode,
 * payRequestUrl and orderIds, and ButterKnife binds the views in onCreate. The init methods read
 * mResultCode and the bound views, so they need to run after both injection and binding. Each
 * branch compares mResultCode only against TYPE_PAY_SUCCESS, so every other code, including the
 * other TYPE_ constants, gets the failure screen.
 */
package com.pelbelor.dlmall.shopcar.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.mine.view.OrderActivity;
import com.pelbelor.dlmall.shopcar.itf.PayResultActInterface;
import com.pelbelor.dlmall.shopcar.pre.PayResultActPre;
import com.pelbelor.lib_commin_ui.widget.button.SuperButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rx.functions.Action1;

public class PayResultActivity extends BaseActivity<PayResultActInterface, PayResultActPre>
        implements PayResultActInterface {
    /**
     * Result codes held as strings; only TYPE_PAY_SUCCESS is compared against in this class.
     */
    public static final String TYPE_PAY_SUCCESS = "9000";
    public static final String TYPE_PAY_FAIL = "4000";
    public static final String TYPE_PAY_REPEAT = "5000";
    public static final String TYPE_PAY_CANCEL = "6001";
    public static final String TYPE_PAY_NET_FAIL = "6002";
    public static final String TYPE_PAY_DEALING = "8000";

    @Autowired(name = "title")
    protected String mTitle;
    /**
     * Must be non-null by the time the init methods run, since initView, initTopBar and the home
     * button listener all call equals on it.
     */
    @Autowired(name = "resultCode")
    protected String mResultCode;
    @Autowired(name = "payRequestUrl")
    protected String mPayRequestUrl;
    @Autowired(name = "orderIds")
    protected String mOrderIds;
    @BindView(R.id.iv_pic_pay_result_act)
    ImageView ivPic;
    @BindView(R.id.tv_des_pic_pay_result_act)
    TextView tvDes;
    @BindView(R.id.tv_des_c_pic_pay_result_act)
    TextView tvDesC;
    @BindView(R.id.tv_back_home_pay_result_act)
    SuperButton tvBackHome;
    @BindView(R.id.tv_to_see_order_pay_result_act)
    SuperButton tvToSeeOrder;
    @BindView(R.id.pay_result_top_bar)
    QMUITopBarLayout mTopBar;

    @Override
    protected PayResultActPre createPresenter() {
        return new PayResultActPre(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Example: "9000" shows the success picture and success texts with a go-home label, while
        // "6001" shows the failure picture and texts with a continue-paying label.
        if (mResultCode.equals(TYPE_PAY_SUCCESS)) {
            ivPic.setImageResource(R.mipmap.nl_icon_pay_success);
            tvDes.setText("支付成功");
            tvDesC.setText("您已完成支付");
            tvBackHome.setText("返回首页");
        } else {
            ivPic.setImageResource(R.mipmap.nl_icon_pay_fail);
            tvDes.setText("支付失败");
            tvDesC.setText("请重新支付订单");
            tvBackHome.setText("继续支付");
        }
    }

    @Override
    protected void initTopBar() {
        // The title follows the same success test as initView, so the bar and body always agree.
        mTopBar.setTitle(mResultCode.equals(TYPE_PAY_SUCCESS) ? "支付成功" : "支付失败");
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initSomeListener() {
        setClick(tvBackHome, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // On success the button opens the home route, then asks ActivityUtils to finish
                // all activities with the push-left animations; on failure it only closes this
                // screen, returning to whatever launched it.
                if (mResultCode.equals(TYPE_PAY_SUCCESS)) {
                    ARouter.getInstance().build("/app/home_activity")
                            .navigation();
                    ActivityUtils.finishAllActivities(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    finish();
                }
            }
        });

        setClick(tvToSeeOrder, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the order list on its all-orders tab, then finishes this screen so Back
                // from the order list does not return to the result page.
                ARouter.getInstance().build("/app/result_order_act")
                        .withInt(OrderActivity.KEY_TAB_INDEX, OrderActivity.TAB_INDEX_ALL)
                        .navigation();
                finish();
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the window for the views, so it can only find them once the
        // content view from getLayoutId has been set.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result_layout;
    }
}
