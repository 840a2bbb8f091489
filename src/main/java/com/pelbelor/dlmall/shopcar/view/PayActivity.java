/*
 * Runs the payment screen for the order ids passed in. initData asks the presenter for the amount
 * and deadline and for the list of pay channels. The detail callback shows the total and starts a
 * once-per-second countdown. The channel callback fills the list and takes the server's default
 * channel as mChannelType, which a tap on another row replaces. Paying fetches parameters and
 * opens an Alipay H5 page for type "2" or a WeChat QR web page for type "3", setting mPaying.
 * onRestart then requests the result once and forwards it to the result screen.
 */
package com.pelbelor.dlmall.shopcar.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.shopcar.itf.PayActivityInterface;
import com.pelbelor.dlmall.shopcar.pre.PayActivityPre;
import com.pelbelor.lib_commin_ui.widget.button.SuperButton;
import com.pelbelor.lib_network.bean.shopcar.pay.PayChannelBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayDetailBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayParamsBean;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PayActivity extends BaseActivity<PayActivityInterface, PayActivityPre> implements PayActivityInterface {

    protected String mOrderIds;

    @BindView(R.id.pay_top_bar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.layout_recycle_pay_act)
    RecyclerView mRecycle;
    /**
     * Shared with the adapter; the channel callback refills it, and the click handler changes the
     * items' selected flags in place.
     */
    private List<PayChannelBean.DataBean.PayChannelListBean> mList = new ArrayList<>();
    private PayWayAdapter mAdapter;

    @BindView(R.id.tv_total_money_pay_act)
    TextView tvTotalMoney;
    @BindView(R.id.tv_end_second_pay_act)
    TextView tvEndSecond;
    // 支付倒计时，页面销毁时取消
    private Subscription mEndSecondSubscription;

    private String mChannelType; // 默认的支付方式，微信 : 3 , 支付宝 2

    @BindView(R.id.tv_sum_pay_pay_act)
    SuperButton tvSum;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_layout;
    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    protected PayActivityPre createPresenter() {
        return new PayActivityPre(this);
    }

    @Override
    protected void initData() {
        // Both requests carry the same order ids; mChannelType stays null until the channel list
        // arrives.
        mPresenter.getPayDetailForUI(mOrderIds);
        mPresenter.getPayChannelForUI(mOrderIds);
    }

    @Override
    protected void initView() {
        initRecycle();
    }

    private void initRecycle() {
        mAdapter = new PayWayAdapter(null);
        mAdapter.setNewData(mList);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayChannelBean.DataBean.PayChannelListBean thisItem = mAdapter.getItem(position);
                // Tapping the channel that is already selected does nothing.
                if (thisItem.isDefaultType()) {
                    return;
                }

                mChannelType = thisItem.getType();
                // Every row's flag is cleared before this tap's row is set, so exactly one channel
                // ends up selected.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setDefaultType(false);
                }
                mAdapter.notifyDataSetChanged();

                thisItem.setDefaultType(true);
                // Writing the item back refreshes its row, so the tick moves to the tapped
                // channel.
                mAdapter.setData(position, thisItem);
            }
        });

    }

    @Override
    protected void initTopBar() {
        mTopBar.setTitle("支付方式");
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow asks for confirmation instead of finishing directly, as
                        // the system back key does.
                        showAccessDialog();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key cannot close the screen; only the dialog's
        // right button finishes it.
        showAccessDialog();
    }

    private void showAccessDialog() {
        final QMUIDialogBuilder accessDialogBuilder = new QMUIDialogBuilder(this) {
            @Override
            protected View onCreateContent(QMUIDialog dialog, QMUIDialogView rootView, Context context) {

                View view = View.inflate(context, R.layout.dialog_pay_access_layout, null);

                final TextView tvTitle = view.findViewById(R.id.tv_dialog_pay_access_title);
                final TextView tvContent = view.findViewById(R.id.tv_dialog_pay_access_content);
                TextView tvLeft = view.findViewById(R.id.tv_dialog_access_left);
                TextView tvRight = view.findViewById(R.id.tv_dialog_access_right);

                view.findViewById(R.id.tv_dialog_access_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left button only closes the dialog and keeps the user on the payment
                        // screen.
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_dialog_access_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The right button closes the dialog and then the whole payment screen.
                        finish();
                    }
                });
                return view;
            }
        };

        accessDialogBuilder.show();

    }

    class PayWayAdapter extends BaseQuickAdapter<PayChannelBean.DataBean.PayChannelListBean, BaseViewHolder> {

        public PayWayAdapter(List<PayChannelBean.DataBean.PayChannelListBean> data) {
            super(R.layout.item_pay_way_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayChannelBean.DataBean.PayChannelListBean item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon_pay_way);
            ImageLoaderManager.getInstance().displayImage(ivIcon, item.getImage());

            helper.setText(R.id.tv_name_pay_way, item.getName());

            ImageView imageCheck = helper.getView(R.id.iv_icon_select_pay_way);
            // The icon follows the item's defaultType flag, which the click handler keeps on
            // exactly one row.
            if (item.isDefaultType()) {
                imageCheck.setImageResource(R.mipmap.nl_icon_select_ed);
            } else {
                imageCheck.setImageResource(R.mipmap.nl_icon_select);
            }

        }
    }

    @Override
    protected void initSomeListener() {
        setClick(tvSum, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // If mChannelType is still null, the success callback matches neither type and
                // opens nothing.
                mPresenter.getPayParams2Pay(mOrderIds, mChannelType);
            }
        });

    }

    @Override
    public void onGetPayDetailForUISuccess(PayDetailBean.DataBean dataBean) {
        tvTotalMoney.setText("¥" + dataBean.getTotalPrice());

        // endSecond is a count of seconds held as a string; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        final int second = Integer.valueOf(dataBean.getEndSecond());

        // interval emits 0, 1, 2, … one second apart on the main thread, and take(second) stops
        // after that many ticks and calls onCompleted. take(0) completes at once, and a negative
        // count makes take throw IllegalArgumentException.
        mEndSecondSubscription = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(second)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs after the last tick and replaces 00:00 with the timeout text; it
                        // runs at once when endSecond is 0.
                        tvEndSecond.setText("订单超时");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Remaining seconds after this tick; with second = 125, tick 0 gives 124,
                        // shown as 02:04, and the last tick gives 0, shown as 00:00.
                        long mMilliSeconds = (second - aLong - 1);

                        long min = mMilliSeconds / 60;
                        long sec = mMilliSeconds % 60;

                        String minStr = String.valueOf(min);
                        String secStr = String.valueOf(sec);

                        // Single digits are padded with a zero, and minutes of 100 or more are
                        // shown in full.
                        if (min < 10 && min >= 0) {
                            minStr = "0" + min;
                        }
                        if (sec < 10 && sec >= 0) {
                            secStr = "0" + sec;
                        }

                        tvEndSecond.setText("剩余支付时间：" + minStr + ":" + secStr);
                    }
                });

    }

    @Override
    public void onGetPayChannelForUISuccess(PayChannelBean.DataBean dataBean) {
        mList.clear();
        // The list is refilled in place, so the adapter bound in initRecycle shows the new
        // channels.
        mList.addAll(dataBean.getPayChannelList());
        mAdapter.notifyDataSetChanged();

        //初始化支付方式
        for (int i = 0; i < mList.size(); i++) {
            //取到是哪个支付方式
            if (mList.get(i).isDefaultType()) {
                // The first row flagged as default becomes the channel sent when paying; if no row
                // is flagged, mChannelType keeps its previous value.
                mChannelType = mList.get(i).getType();
                break;
            }
        }

    }

    @Override
    public void onGetPayParams2PaySuccess(PayParamsBean.DataBean data) {
        // Types other than "2" and "3" open nothing and leave mPaying false, so no result is
        // requested on return.
        if ("2".equals(mChannelType)) {
            //支付宝支付
            mPayRequestUrl = data.getAlipayRequestUrl();

            H5ParamsModel h5ParamsModel = new H5ParamsModel();
            h5ParamsModel.setMode(8);
            h5ParamsModel.setUrlHtml(mPayRequestUrl);
            h5ParamsModel.setWebPath("http://shop.example/");
            startH5(h5ParamsModel);
            // Set only after a page is launched, so returning to this screen checks the payment
            // result.
            mPaying = true;

        } else if ("3".equals(mChannelType)) {
            //微信支付
            qrCodeUrl = data.getWxprv().getQrCodeUrl();

            ARouter.getInstance()
                    .build("/webview/my_web_activity")
                    .withString("param_url", qrCodeUrl)
                    .navigation();
            mPaying = true;
        }

    }

    /**
     * Set when a payment page was opened. Coming back from it asks the backend whether the
     * orders are paid and shows the result.
     */
    private boolean mPaying;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared before the request, so each opened payment page leads to one result request.
        if (mPaying) {
            mPaying = false;
            mPresenter.getPayResult(mOrderIds);
        }
    }

    @Override
    public void onGetPayResult(String resultCode) {
        // The result screen also gets mPayRequestUrl, which stays null unless an Alipay payment
        // was started on this screen.
        ARouter.getInstance()
                .build(GlobalConstants.RESULT_PAY_RESULT_ACT)
                .withString("resultCode", resultCode)
                .withString("payRequestUrl", mPayRequestUrl)
                .withString("orderIds", mOrderIds)
                .navigation();
    }

    /**
     * Holds the QR code URL from the WeChat branch; it is read only when opening the web view.
     */
    private String qrCodeUrl;

    /**
     * Set by the Alipay branch and passed on to the result screen.
     */
    private String mPayRequestUrl;


    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps its callbacks from touching this activity's views after it
        // is destroyed.
        if (mEndSecondSubscription != null) {
            mEndSecondSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
