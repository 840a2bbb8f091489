/*
 * Shows one page of orders filtered by a type string as a refreshable, paged list. Orders flow
 * from OrderFragPre through onGetOrderListSuccess into mList, which the OrderProductsAdapter
 * renders directly. Pull-to-refresh resets to page 1 and load-more advances the page, and each
 * copies pageIndex into the presenter before calling getOrderList. Row buttons open a confirm
 * dialog for cancel or receipt, go to payment, or open logistics or detail web pages through
 * startH5, and a successful cancel or confirm reloads page 1. The first fetch runs in
 * initDataLazyLoading.
 */
package com.pelbelor.dlmall.mine.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseFragment;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.mine.adapter.OrderProductsAdapter;
import com.pelbelor.dlmall.mine.itf.OrderFragInterface;
import com.pelbelor.dlmall.mine.pre.OrderFragPre;
import com.pelbelor.lib_network.bean.mine.order.OrderBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment<OrderFragInterface, OrderFragPre> implements OrderFragInterface {

    @BindView(R.id.refresh_order)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.layout_recycle_order)
    RecyclerView mRecycle;
    private OrderProductsAdapter mAdapter;
    /**
     * The list handed to the adapter in initRecycle; every update changes it in place and then
     * notifies the adapter.
     */
    private List<OrderBean.DataBean.OrderListBean> mList = new ArrayList<>();
    /**
     * The "type" argument, parsed to an int for the adapter and sent as a string to the presenter.
     */
    private String type;
    /**
     * Server total from getOrderCount; load-more stops once mList holds this many orders.
     */
    private int mListTotalNumber;
    /**
     * One-based page number, copied into the presenter before each request.
     */
    private int pageIndex = 1;

    /**
     * Stores type in the fragment arguments, which Android restores when it re-creates the
     * fragment.
     */
    public static OrderFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_order_layout;
    }

    @Override
    protected OrderFragPre createPresenter() {
        return new OrderFragPre(this);
    }

    @Override
    protected void initView(View view) {
        initRecycle();
    }

    @Override
    protected void initData() {

    }

    private void initRecycle() {
        type = getArguments().getString("type");
        // Integer.valueOf throws NumberFormatException when type is null or not numeric.
        mAdapter = new OrderProductsAdapter(mActivity, null, Integer.valueOf(type));
        mRecycle.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setNewData(mList);
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemBotClickListener(new OrderProductsAdapter.OrderItemBotClickListener() {
            @Override
            public void onItemClickListener(int position, String actionType, String orderId, String logisticsChannel, String logisticsNumber) {
                // Switching on a null actionType throws NullPointerException; action types not
                // listed here do nothing.
                switch (actionType) {
                    case OrderProductsAdapter.TYPE_CANCEL:  //取消订单
                        // showDealDialog reads 1 as confirm receipt and any other value as cancel.
                        showDealDialog(0, position, orderId);
                        break;
                    case OrderProductsAdapter.TYPE_MAKE_SURE_ORDER: //确认收货
                        showDealDialog(1, position, orderId);
                        break;
                    case OrderProductsAdapter.TYPE_TO_PAY: //跳转到支付页面
                        ARouter.getInstance()
                                .build("/app/result_pay_order_act")
                                .withString("orderIds", orderId)
                                .navigation();
                        // The host activity closes after the payment route starts, so leaving
                        // payment does not return to this list.
                        mActivity.finish();
                        break;
                    case OrderProductsAdapter.TYPE_TO_SEE_LOGISTICS:    //查看物流
                        H5ParamsModel logisticsParams = new H5ParamsModel();
                        logisticsParams.setLogisticsChannel(logisticsChannel);
                        logisticsParams.setLogisticsNumber(logisticsNumber);
                        logisticsParams.setMode(0);
                        logisticsParams.setWebPath("http://shop.example/pages/order/appLogistics");
                        startH5(logisticsParams);
                        break;
                    case OrderProductsAdapter.TYPE_TO_SEE_DETAIL:    //查看详情
                    // Partly shipped orders open the same detail page as the detail button.
                    case OrderProductsAdapter.TYPE_PART_OF_SEND:    //部分发货
                        open2OrderDetail(orderId);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a row outside its buttons opens that order's detail page.
                OrderBean.DataBean.OrderListBean model = (OrderBean.DataBean.OrderListBean) adapter.getItem(position);
                String orderId = model.getOrderIds();
                open2OrderDetail(orderId);
            }
        });
        mAdapter.setOnItemProductsClickListener(new OrderProductsAdapter.OrderItemProductsClickListener() {
            @Override
            public void onItemClickListener(String orderId) {
                open2OrderDetail(orderId);
            }
        });
        initRefresh();
    }

    /**
     * The type parameter hides the field of the same name here. Only the right button calls the
     * presenter, and the left button just dismisses. The position goes to the presenter and comes
     * back in the success callbacks.
     */
    private void showDealDialog(int type, int position, String orderId) {
        new QMUIDialogBuilder(mActivity) {
            @Override
            protected View onCreateContent(QMUIDialog dialog, QMUIDialogView rootView, Context context) {
                View view = View.inflate(context, R.layout.dialog_common_layout, null);
                TextView title = view.findViewById(R.id.tv_dialog_dl_title);
                TextView tvCancel = view.findViewById(R.id.tv_dialog_dl_left);
                TextView tvConfirm = view.findViewById(R.id.tv_dialog_dl_right);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                tvCancel.setTypeface(Typeface.DEFAULT_BOLD);
                tvConfirm.setTypeface(Typeface.DEFAULT_BOLD);
                tvConfirm.setTextColor(ColorUtils.getColor(R.color.color_333));
                String result = type == 1 ? "是否确认收货？" : "是取消订单？";
                title.setText(result);
                view.findViewById(R.id.tv_dialog_dl_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_dialog_dl_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 confirms receipt and any other value cancels, matching the title
                        // chosen above.
                        if (type == 1) {
                            mPresenter.makeSureOrder(position, orderId);
                        } else {
                            mPresenter.cancelOrder(position, orderId);
                        }
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }.show();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from page 1 and keeps the presenter's page in
                // step.
                setPageIndex(1);
                mPresenter.setPageIndex(getPageIndex());
                mPresenter.getOrderList(type);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, if pages hold 10 and the total is 23, two loaded pages (20 items)
                // lead to a request for page 3; once mList reaches 23, the next pull sets
                // no-more-data without a request.
                if (mList.size() >= mListTotalNumber) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is raised before the request, and onGetOrderListFailure lowers it again
                // if the request fails.
                setPageIndex(getPageIndex() + 1);
                mPresenter.setPageIndex(getPageIndex());
                mPresenter.getOrderList(type);
            }
        });
    }

    private void open2OrderDetail(String orderId) {
        H5ParamsModel params = new H5ParamsModel();
        params.setOrderId(orderId);
        params.setMode(0);
        params.setWebPath("http://shop.example/pages/order/appOrderDetail");
        startH5(params);
    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected void initDataLazyLoading() {
        // Reads type from the arguments again before the first fetch.
        type = getArguments().getString("type");
        mPresenter.getOrderList(type);
    }

    @Override
    public void onGetOrderListSuccess(OrderBean.DataBean data) {
        mRefresh.finishLoadMore();
        mRefresh.finishRefresh();
        // parseInt throws NumberFormatException when the count is null or not numeric.
        mListTotalNumber = Integer.parseInt(data.getOrderCount());
        // Page 1 replaces the list. A zero total or a null list shows the empty layout and
        // disables load-more, and a page with orders enables it again; later pages append.
        if (pageIndex == 1) {
            if (mListTotalNumber == 0 || data.getOrderCount().equals("0")) {
                mList.clear();
                mRefresh.setEnableLoadMore(false);
                mAdapter.setEmptyView(R.layout.empty_order_list_layout);
            } else if (data.getOrderList() == null) {
                mList.clear();
                mRefresh.setEnableLoadMore(false);
                mAdapter.setEmptyView(R.layout.empty_order_list_layout);
            } else {
                mList.clear();
                mList.addAll(data.getOrderList());
                mRefresh.setEnableLoadMore(true);
                mRefresh.setNoMoreData(false);
            }
        } else {
            mList.addAll(data.getOrderList());
        }
        // Runs after every branch, including the empty-view ones, so the list always redraws from
        // mList.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetOrderListFailure() {
        // The spinners stop, and a failed load-more steps back so the next pull asks that page
        // again.
        mRefresh.finishLoadMore(false);
        mRefresh.finishRefresh(false);
        // On page 1, a failure leaves pageIndex at 1; for example, a failed request for page 3
        // sets both the fragment and the presenter back to 2.
        if (getPageIndex() > 1) {
            setPageIndex(getPageIndex() - 1);
            mPresenter.setPageIndex(getPageIndex());
        }
    }

    @Override
    public void onMakeSureOrderSuccess(int position) {
        // Reloads page 1 instead of changing the row at position, so the list and total come from
        // the server again; position is not used.
        setPageIndex(1);
        mPresenter.setPageIndex(1);
        mPresenter.getOrderList(type);
    }

    @Override
    public void onCancelOrderSuccess(int position) {
        // Handles a cancel the same way as a confirm, with a full reload from page 1.
        setPageIndex(1);
        mPresenter.setPageIndex(1);
        mPresenter.getOrderList(type);
    }

    @Override
    public void showLoading(String tag) {
        // The presenter's loading calls go to the base fragment's dialog helpers, with tag passed
        // through.
        showLoadingDialog(tag);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
