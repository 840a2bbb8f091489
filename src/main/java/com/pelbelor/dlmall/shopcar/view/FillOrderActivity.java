/*
 * Shows the order-confirmation screen. initData sends one of two presenter requests, and the
 * success callback fills the store list, the price and item totals, and the default address in the
 * list header. Tapping the header opens an address picker with request code 10008, and a returned
 * address replaces mAddressId. Submitting needs mAddressId and sends it with the comma-joined
 * confirm ids that initUI builds. On success it opens the pay-order route with the returned order
 * ids and finishes; when totalCount was passed, it also deletes each sku id from the local
 * database.
 */
package com.pelbelor.dlmall.shopcar.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.base.helper.db.DbController;
import com.pelbelor.dlmall.base.webview.model.H5ToAppParamsModel;
import com.pelbelor.dlmall.shopcar.itf.FillOrderActInterface;
import com.pelbelor.dlmall.shopcar.pre.FillOrderActPre;
import com.pelbelor.lib_commin_ui.widget.button.SuperButton;
import com.pelbelor.lib_network.bean.mine.address.ObtainAddressListBean;
import com.pelbelor.lib_network.bean.shopcar.FillOrderListBean;
import com.pelbelor.lib_network.bean.shopcar.pay.AddOrderBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FillOrderActivity extends BaseActivity<FillOrderActInterface, FillOrderActPre> implements FillOrderActInterface {

    @BindView(R.id.fill_order_top_bar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.layout_recycle_fill_order_list)
    RecyclerView mRecycle;
    private FillOrderAdapter mAdapter;
    /**
     * One list instance is bound to the adapter in initRecycle, and onFillOrderDataSuccess refills
     * it in place so the adapter keeps seeing the same list.
     */
    private List<FillOrderListBean.DataBean> mList = new ArrayList<>();
    private View hearViewOfAddress;
    /**
     * Comma-separated sku ids, split again after ordering; when null or empty and mParamsModel is
     * present, initData takes the direct-purchase request instead.
     */
    protected String skuIds;

    /**
     * When non-empty, it replaces the summed item count in the footer and triggers removal of the
     * ordered sku ids from the local database after a successful order.
     */
    protected String totalCount;
    protected H5ToAppParamsModel mParamsModel;

    @BindView(R.id.tv_pro_numb_fill_order_bot)
    TextView tvProNumb;
    @BindView(R.id.tv_pro_total_price_fill_order_bot)
    TextView tvTotalPrice;
    @BindView(R.id.tv_sum_order_fill_order_bot)
    SuperButton tvSum;

    /**
     * Stays null until the server supplies a default address or the picker returns one; the submit
     * button refuses to proceed while it is empty.
     */
    private String mAddressId;
    /**
     * Each store's confirm id is appended with a trailing comma, so two stores with ids a and b
     * give "a,b,".
     */
    private String mConfirmIds = "";




    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_order_layout;
    }

    @Override
    protected boolean isARouterInject() {
        // Opts into ARouter field injection, which fills skuIds, totalCount and mParamsModel from
        // the launch intent.
        return true;
    }

    @Override
    protected FillOrderActPre createPresenter() {
        return new FillOrderActPre(this);
    }

    @Override
    protected void initData() {
        // If skuIds is empty and mParamsModel is also null, the else branch still runs and passes
        // the empty skuIds to getFillOrderData.
        if (TextUtils.isEmpty(skuIds) && mParamsModel != null) {
            //每一次请求获取临时订单的时候，都往sp重设置一遍userIdent
            SPUtils.getInstance().put("ident_dl", mParamsModel.getC());

            mPresenter.getFillOrderDataImmediately(mParamsModel.getSkuId(), mParamsModel.getProductCount());
        } else {
            //购物车去凑单
            mPresenter.getFillOrderData(skuIds);
        }
    }

    @Override
    protected void initView() {
        initRecycle();

    }

    private void initRecycle() {

        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is then bound to mList, so later in-place changes to
        // mList appear after notifyDataSetChanged.
        mAdapter = new FillOrderAdapter(null);
        mAdapter.setNewData(mList);
        mRecycle.setAdapter(mAdapter);

        //设置头布局默认的详细地址
        hearViewOfAddress = View.inflate(this, R.layout.header_fill_order_address_layout, null);
        // The address text views exist only inside this header, and initUI looks them up from it
        // later.
        mAdapter.setHeaderView(hearViewOfAddress);
        // Request code 10008 must match the check in onActivityResult, or the chosen address is
        // ignored.
        hearViewOfAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转地址管理
                ARouter.getInstance()
                        .build("/app/result_obtain_products_address_act")
                        .withString("from", "fill_order")
                        .navigation(FillOrderActivity.this, 10008);

            }
        });

    }

    @Override
    protected void initTopBar() {
        mTopBar.setTitle("填写订单");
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

        setClick(tvSum, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // An address id comes either from the server's default address or from the picker;
                // without one, the order is not sent.
                if (TextUtils.isEmpty(mAddressId)) {
                    showToast("请选择收货地址");
                } else {
                    mPresenter.addWaitPayOrder(mAddressId, mConfirmIds);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the picker keeps the current address and
        // mAddressId.
        switch (resultCode) {
            case RESULT_OK: {
                if (requestCode == 10008) {
                    // The picker returns the chosen address as a serializable AddressListBean
                    // extra.
                    addressItemFromObtains = (ObtainAddressListBean.DataBean.AddressListBean) data.getSerializableExtra("AddressListBean");
                    initUIFromObtains();
                }
            }
            break;
        }
    }

    /**
     * 设置新的地址
     */
    private void initUIFromObtains() {
        // The header text views are assigned in initUI, so this relies on the order data having
        // loaded first.
        if (addressItemFromObtains == null) return;
        tvNameAddress.setText(addressItemFromObtains.getFullName());
        tvMobileAddress.setText(addressItemFromObtains.getMobileNumber());
        tvDetailAddress.setText(addressItemFromObtains.getDetailAddress());

        // A picked address overrides the server's default address for the order submission.
        mAddressId = addressItemFromObtains.getAccountAddressId();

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
    public void onFillOrderDataSuccess(List<FillOrderListBean.DataBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // The list is refreshed first, then initUI computes totals and fills the address header
        // from the same data.
        initUI(list);
    }

    @Override
    public void onAddWaitPayOrderSuccess(AddOrderBean.DataBean data) {
        ARouter.getInstance()
                .build("/app/result_pay_order_act")
                .withString("orderIds", data.getOrderIds())
                .navigation();

        // Finishing after starting the payment route means going back from payment does not return
        // to this screen.
        finish();

        // Cart rows are deleted only when totalCount was passed; skuIds "11,12" is split into 11
        // and 12, and each is deleted.
        if (!TextUtils.isEmpty(totalCount)) {
            String[] skuIdArray = skuIds.split(",");
            for (int i = 0; i < skuIdArray.length; i++) {
                String skuId = skuIdArray[i];
                LogUtils.d("规格id:", skuId);
                DbController.getInstance(this).delete(skuId);
            }
        }
    }

    /**
     * Last address returned by the picker; null until one is chosen.
     */
    private ObtainAddressListBean.DataBean.AddressListBean addressItemFromObtains;

    private TextView tvNameAddress;
    private TextView tvMobileAddress;
    private TextView tvDetailAddress;

    /**
     * Looks up the header text views, sums prices and quantities, extends mConfirmIds, and then
     * shows the first store's default address if it has an id.
     */
    private void initUI(List<FillOrderListBean.DataBean> list) {
        tvNameAddress = hearViewOfAddress.findViewById(R.id.tv_name_and_phone_obtain_products);
        tvMobileAddress = hearViewOfAddress.findViewById(R.id.tv_phone_obtain_products);
        tvDetailAddress = hearViewOfAddress.findViewById(R.id.tv_content_address_obtain_products);

        // Prices arrive as strings and are summed as float; for example, "12.50" plus "3.20" gives
        // 15.7, shown as 15.70. A non-numeric price makes parseFloat throw NumberFormatException.
        float total = 0;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            String allTotalPrice = list.get(i).getAllTotalPrice();
            float toThisPriceTotal = Float.parseFloat(allTotalPrice);
            total = total + toThisPriceTotal;
            mConfirmIds = mConfirmIds + list.get(i).getConfirmId() + ",";
            //个数
            for (int j = 0; j < list.get(i).getConfirmOrderList().size(); j++) {
                // The count adds the quantity of every detail line in every confirm order of every
                // store; for example, lines of 2 and 1 give 3.
                for (int k = 0; k < list.get(i).getConfirmOrderList().get(j).getOrderDetailList().size(); k++) {
                    count = count + list.get(i).getConfirmOrderList().get(j).getOrderDetailList().get(k).getCount();
                }
            }
        }

        tvTotalPrice.setText(String.format("%.2f", total));
        // A non-empty totalCount extra takes precedence over the computed count.
        if (!TextUtils.isEmpty(totalCount)) {
            tvProNumb.setText("共" + totalCount + "件");
        } else {
            tvProNumb.setText("共" + count + "件");
        }

        // The address is read only from the first store's entry; an empty list leaves the header
        // blank and mAddressId unset.
        if (list.size() == 0) return;
        FillOrderListBean.DataBean.DefaultAddressBean defaultAddress = list.get(0).getDefaultAddress();
        // An empty default address id means there is no default, so the user must pick an address
        // before submitting.
        if (TextUtils.isEmpty(defaultAddress.getAccountAddressId())) {
            return;
        }

        mAddressId = list.get(0).getDefaultAddress().getAccountAddressId();

        tvNameAddress.setText(defaultAddress.getFullName());
        tvMobileAddress.setText(defaultAddress.getMobileNumber());
        tvDetailAddress.setText(defaultAddress.getDetailAddress());
    }

    /**
     * Nested adapter for the product lines of one store; FillOrderAdapter creates a new one each
     * time it binds a store row.
     */
    class FillOrderProductsAdapter extends BaseQuickAdapter<FillOrderListBean.DataBean.ConfirmOrderListBean.OrderDetailListBean, BaseViewHolder> {

        public FillOrderProductsAdapter(List<FillOrderListBean.DataBean.ConfirmOrderListBean.OrderDetailListBean> data) {
            super(R.layout.item_fill_item_order_products_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FillOrderListBean.DataBean.ConfirmOrderListBean.OrderDetailListBean item) {
            // The price and quantity are shown with "¥ " and "x" prefixes added to the raw values.
            helper.setText(R.id.tv_pro_title_fill_order_pro, item.getName())
                    .setText(R.id.tv_pro_sku_fill_order_pro, item.getSkuName())
                    .setText(R.id.tv_pro_price_fill_order_pro, "¥ " + item.getSalePrice())
                    .setText(R.id.tv_pro_num_fill_order_pro, "x" + item.getCount());

            ImageView iv = helper.getView(R.id.iv_pro_pic_fill_order_pro);
            ImageLoaderManager.getInstance().displayImage(iv, item.getImage(), 20, true);

        }
    }

    class FillOrderAdapter extends BaseQuickAdapter<FillOrderListBean.DataBean, BaseViewHolder> {

        public FillOrderAdapter(List<FillOrderListBean.DataBean> data) {
            super(R.layout.item_fill_order_products_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FillOrderListBean.DataBean item) {
            helper.setText(R.id.tv_store_name_fill_or_ad, item.getStoreName());

            // Each bind gives the inner list a new layout manager and adapter.
            RecyclerView recyclerView = helper.getView(R.id.layout_recycle_fill_or_ad_product_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(FillOrderActivity.this));
            FillOrderProductsAdapter adapter = new FillOrderProductsAdapter(null);
            // Only the detail lines of the store's first confirm order are listed, so the confirm
            // order list must not be empty.
            adapter.setNewData(item.getConfirmOrderList().get(0).getOrderDetailList());
            recyclerView.setAdapter(adapter);

        }
    }

}
