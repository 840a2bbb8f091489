/*
 * Binds each order to a card that shows its prices and status, the store and products of its first
 * detail entry, and a row of action buttons chosen by the order's status code. Each bind creates
 * two nested adapters: one lists the products of every package in that first detail, the other
 * lists the buttons. Taps on either are passed to listeners registered through the two setters,
 * and button taps also carry the first package's logistics channel and number. The constructor's
 * type only supplies a fallback status label.
 */
package com.pelbelor.dlmall.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.mine.order.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderProductsAdapter extends BaseQuickAdapter<OrderBean.DataBean.OrderListBean, BaseViewHolder> {

    /**
     * Button labels; a tapped button passes its label on as msg, so callers can compare msg with
     * these constants to tell which action was chosen.
     */
    public static final String TYPE_MAKE_SURE_ORDER = "确认收货";
    public static final String TYPE_TO_SEE_LOGISTICS = "查看物流";
    public static final String TYPE_TO_SEE_DETAIL = "查看详情";
    public static final String TYPE_CANCEL = "取消订单";
    public static final String TYPE_TO_PAY = "立即付款";
    public static final String TYPE_PART_OF_SEND = "部分发货";

    /**
     * Both listeners are called without a null check when a product row or button is tapped, so
     * they must be set before any card can be tapped.
     */
    private OrderItemBotClickListener anInterface;
    private OrderItemProductsClickListener anProductsInterface;
    private Context mContext;
    /**
     * Used only through getDesc, as the status label for orders whose statusDesc is empty.
     */
    private int type;

    public OrderProductsAdapter(Context context, List<OrderBean.DataBean.OrderListBean> list, int type) {
        super(R.layout.item_mine_order_products_layout, list);
        mContext = context;
        this.type = type;
    }


    public void setOnItemBotClickListener(OrderItemBotClickListener anInterface) {
        this.anInterface = anInterface;
    }

    public void setOnItemProductsClickListener(OrderItemProductsClickListener anProductsInterface) {
        this.anProductsInterface = anProductsInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.DataBean.OrderListBean item) {
        // Prices are shown exactly as the bean returns them, with only a text prefix added.
        helper.setText(R.id.tv_total_price_mine_order_pro, "总价 ¥ " + item.getTotalPrice())
                .setText(R.id.tv_actual_price_mine_order_pro, "实付款 ¥ " + item.getTotalRealPrice());
        // A non-empty statusDesc from the order takes priority over the label derived from the
        // adapter's type.
        if (TextUtils.isEmpty(item.getStatusDesc())) {
            helper.setText(R.id.tv_state_mine_order_pro, getDesc(type));
        } else {
            helper.setText(R.id.tv_state_mine_order_pro, item.getStatusDesc());
        }
        // With no order details, the store name, product rows and buttons are cleared, so a
        // recycled card keeps nothing of the order it showed before.
        if (item.getOrderDetailList().size() <= 0) {
            helper.setText(R.id.tv_store_name_mine_order_pro, "");
            ((RecyclerView) helper.getView(R.id.layout_recycle_order_product_list)).setAdapter(null);
            ((RecyclerView) helper.getView(R.id.layout_recycle_order_bot_button)).setAdapter(null);
            // Returning here also skips attaching any click listener, so an empty card reacts to
            // no taps.
            return;
        }

        // Only the first detail entry is shown; the store name, products and logistics all come
        // from it.
        helper.setText(R.id.tv_store_name_mine_order_pro, item.getOrderDetailList().get(0).getStoreName());
        RecyclerView recyclerView = helper.getView(R.id.layout_recycle_order_product_list);
        // A new layout manager and adapter are built on every bind, replacing whatever the
        // recycled view held.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderProductsListAdapter productsListAdapter = new OrderProductsListAdapter(null);
        List<OrderBean.DataBean.OrderListBean.OrderDetailListBean.PackageListBean.OrderProductListBean> productList =
                new ArrayList<>();
        // Products of all packages are flattened in package order; for example, packages holding 2
        // and 1 products give 3 rows, the first package's two followed by the second's one.
        for (int j = 0; j < item.getOrderDetailList().get(0).getPackageList().size(); j++) {
            for (int i = 0; i < item.getOrderDetailList().get(0).getPackageList().get(j)
                    .getOrderProductList().size(); i++) {
                productList.add(item.getOrderDetailList().get(0).getPackageList().get(j).getOrderProductList().get(i));
            }
        }

        productsListAdapter.setNewData(productList);
        recyclerView.setAdapter(productsListAdapter);
        productsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every product row reports the same order ids, not the tapped product, so any row
                // leads to the whole order.
                anProductsInterface.onItemClickListener(item.getOrderIds());
            }
        });

        // Logistics data comes from the first package only and is captured for the button handler;
        // the first detail must hold at least one package or get(0) throws.
        final OrderBean.DataBean.OrderListBean.OrderDetailListBean.PackageListBean packageListBean = item.getOrderDetailList().get(0).getPackageList().get(0);
        String status = item.getStatus();
        RecyclerView recyclerViewBot = helper.getView(R.id.layout_recycle_order_bot_button);
        recyclerViewBot.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        List<BotButtonBean> listBot = new ArrayList<>();
        // Switching on a String requires a non-null status. Codes 1, 3, 4 and 7 get buttons, and
        // any other code leaves listBot empty so no buttons show.
        switch (status) {
            case "1":
                //取消订单 立即付款按钮
                listBot.clear();
                // A true flag gives the highlighted style, so in each two-button row the second
                // button stands out.
                listBot.add(new BotButtonBean(false, TYPE_CANCEL));
                listBot.add(new BotButtonBean(true, TYPE_TO_PAY));
                break;
            case "3":
                //查看详情 确认收货按钮
                listBot.clear();
                listBot.add(new BotButtonBean(false, TYPE_TO_SEE_DETAIL));
                listBot.add(new BotButtonBean(true, TYPE_MAKE_SURE_ORDER));
                break;
            case "4":
                //查看物流按钮
                listBot.clear();
                listBot.add(new BotButtonBean(false, TYPE_TO_SEE_LOGISTICS));
                break;
            case "7":
                //查看详情按钮
                listBot.clear();
                listBot.add(new BotButtonBean(false, TYPE_TO_SEE_DETAIL));
                break;
        }


        OrderProductsListBotAdapter adapter = new OrderProductsListBotAdapter(null);
        adapter.setNewData(listBot);
        recyclerViewBot.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped button's index and label are sent with the order ids; for example,
                // with status 3, tapping the second button sends position 1 and 确认收货.
                BotButtonBean bean = (BotButtonBean) adapter.getItem(position);
                anInterface.onItemClickListener(position, bean.getMsg(), item.getOrderIds(), packageListBean.getLogisticsChannel(),
                        packageListBean.getLogisticsNumber());

            }
        });

    }

    /**
     * Maps types 1 to 4 to status labels, for example 3 gives 待收货; any other value gives an empty
     * label.
     */
    private String getDesc(int type) {
        switch (type) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return "交易成功";
            default:
                return "";
        }
    }

    /**
     * position is the button's index in its row, msg is its label, and the logistics values come
     * from the order's first package.
     */
    public interface OrderItemBotClickListener {
        void onItemClickListener(int position, String msg, String orderIds, String logisticsChannel, String logisticsNumber);
    }

    /**
     * Receives the order's ids when any product row of that order is tapped.
     */
    public interface OrderItemProductsClickListener {
        void onItemClickListener(String orderIds);
    }


    /**
     * Shows each product's name, SKU, sale price with a ¥ prefix, count with an x prefix, and
     * image.
     */
    class OrderProductsListAdapter extends BaseQuickAdapter<OrderBean.DataBean.OrderListBean.OrderDetailListBean.PackageListBean.OrderProductListBean, BaseViewHolder> {

        public OrderProductsListAdapter(List<OrderBean.DataBean.OrderListBean.OrderDetailListBean.PackageListBean.OrderProductListBean> list) {
            super(R.layout.item_mine_order_products_item_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean.DataBean.OrderListBean.OrderDetailListBean.PackageListBean.OrderProductListBean item) {
            helper.setText(R.id.tv_pro_title_mine_order_pro, item.getName())
                    .setText(R.id.tv_pro_sku_mine_order_pro, item.getSkuName())
                    .setText(R.id.tv_pro_price_mine_order_pro, "¥ " + item.getSalePrice())
                    .setText(R.id.tv_pro_num_mine_order_pro, "x" + item.getCount());

            ImageView view = helper.getView(R.id.iv_pro_pic_mine_order_pro);
            ImageLoaderManager.getInstance().displayImage(view, item.getImage(), 20, true);
        }
    }

    /**
     * Renders each button's label and picks its text color and background shape from the isRed
     * flag.
     */
    class OrderProductsListBotAdapter extends BaseQuickAdapter<BotButtonBean, BaseViewHolder> {

        public OrderProductsListBotAdapter(List<BotButtonBean> list) {
            super(R.layout.item_mine_order_products_item_bot_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, BotButtonBean item) {
            TextView textView = helper.getView(R.id.tv_bot_but_mine_order_pro);
            textView.setText(item.getMsg());
            // Both branches set color and background, so a recycled button view never keeps the
            // other style.
            if (item.isRed()) {
                textView.setTextColor(ColorUtils.getColor(R.color.color_EC5));
                textView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_order_bot_but_ec5_bg));
            } else {
                textView.setTextColor(ColorUtils.getColor(R.color.color_333));
                textView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_order_bot_but_bg));
            }
        }
    }

    /**
     * Holds a button's label and highlight flag; the click handler takes logistics from the
     * package directly, so the logistics fields here only carry values given through the
     * four-argument constructor or the setters.
     */
    class BotButtonBean {
        private boolean isRed;
        private String msg;
        private String logisticsChannel;
        private String logisticsNumber;

        public BotButtonBean(boolean isRed, String msg) {
            this.isRed = isRed;
            this.msg = msg;
        }

        public BotButtonBean(boolean isRed, String msg, String logisticsChannel, String logisticsNumber) {
            this.isRed = isRed;
            this.msg = msg;
            this.logisticsChannel = logisticsChannel;
            this.logisticsNumber = logisticsNumber;
        }

        public String getLogisticsChannel() {
            return logisticsChannel;
        }

        public void setLogisticsChannel(String logisticsChannel) {
            this.logisticsChannel = logisticsChannel;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public void setLogisticsNumber(String logisticsNumber) {
            this.logisticsNumber = logisticsNumber;
        }

        public boolean isRed() {
            return isRed;
        }

        public void setRed(boolean red) {
            isRed = red;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
