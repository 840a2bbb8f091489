/*
 * Shows one row per store in the cart, each with a nested list of its products, and forwards
 * clicks to listeners the host registers. convert binds a store row: it sets the name and select
 * icon, builds a new ShopCarContentProductAdapter for the nested RecyclerView, and wires the
 * store-icon, product-row and product-child clicks. A store-icon click copies the store's select
 * flag onto each product, then asks the host to update the total. Product child clicks store the
 * new select flag on the bean and pass a tentative count to the host. The four listeners are
 * called without null checks, so each must be set before the user can click.
 */
package com.pelbelor.dlmall.shopcar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.shopcar.model.ShopCarNormalBean;

import java.util.List;

public class ShopCarContentAdapter extends BaseQuickAdapter<ShopCarNormalBean, BaseViewHolder> {

    /**
     * Type codes go in the first argument of ItemShopProductsIconClickListener, so the host can
     * tell which child view was clicked.
     */
    public final static int TYPE_PRODUCTS_ICON = 0;//商品图标
    public final static int TYPE_PRODUCTS_REDUCE = 1;//商品-1
    public final static int TYPE_PRODUCTS_ADD = 2;

    private Context mContext;
    /**
     * Replaced on every convert call, so it refers to the nested adapter of the most recently
     * bound store row.
     */
    private ShopCarContentProductAdapter mAdapter;
    private ItemIconOnClickListener itemIconOnClickListener;//店铺icon 点击 监听
    private ItemStoreTotalPriceChangeListener storeTotalPriceChangeListener;//店铺icon 点击后 通知总价格变化

    private ItemShopProductsIconClickListener shopProductsIconClickListener;//商品内部icon 点击 监听

    private ItemShopProductsClickListener shopProductsClickListener;

    public ShopCarContentAdapter(Context context, List<ShopCarNormalBean> list) {
        super(R.layout.item_shop_car_contenty_layout, list);
        this.mContext = context;
    }

    public void setItemIconOnClickListener(ItemIconOnClickListener itemIconOnClickListener) {
        this.itemIconOnClickListener = itemIconOnClickListener;
    }

    public void setStoreTotalPriceChangeListener(ItemStoreTotalPriceChangeListener storeTotalPriceChangeListener) {
        this.storeTotalPriceChangeListener = storeTotalPriceChangeListener;
    }

    public void setShopProductsIconClickListener(ItemShopProductsIconClickListener shopProductsIconClickListener) {
        this.shopProductsIconClickListener = shopProductsIconClickListener;
    }

    public void setShopProductsClickListener(ItemShopProductsClickListener shopProductsClickListener) {
        this.shopProductsClickListener = shopProductsClickListener;
    }

    /**
     * Both notify helpers do nothing until convert has run at least once. notifyChildDataSetChanged
     * acts on the nested adapter made by the latest convert call; notifyChildItemDataSetChanged
     * rebinds the row of the store that holds the bean.
     */
    public void notifyChildDataSetChanged() {
        if (mAdapter == null) return;
        mAdapter.notifyDataSetChanged();
    }

    public void notifyChildItemDataSetChanged(int pos, ShopCarNormalBean.ShopCarNormaProductsBean bean) {
        if (mAdapter == null) return;
        // Rebinds every store row whose product list holds bean at index pos. indexOf compares
        // with equals and gives -1 when absent, so it never matches a non-negative pos.
        // getHeaderLayoutCount is added because adapter positions count header views.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getListSCNormal().indexOf(bean) == pos) notifyItemChanged(i + getHeaderLayoutCount());
        }
    }
    @Override
    protected void convert(BaseViewHolder holder, final ShopCarNormalBean dat) {

        holder.setText(R.id.tv_store_name_item_store_shop_car, dat.getStoreName());
        holder.setImageResource(R.id.iv_select_item_store_shop_car, dat.getStoreSelect() == 1 ? R.mipmap.nl_icon_select_ed : R.mipmap.nl_icon_select);
        final ImageView iv = holder.getView(R.id.iv_select_item_store_shop_car);
        final RecyclerView recyclerView = holder.getView(R.id.layout_recycle_item_shop_car);
        // Each bind creates its own nested adapter, so recycled rows never share one. Its data is
        // supplied by setNewData below.
        mAdapter = new ShopCarContentProductAdapter(null);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host listener runs first. The loop then copies the store's select value, as
                // it stands after that call, onto every product: for example, storeSelect 1 marks
                // each product 1.
                itemIconOnClickListener.onItemIconClick(ShopCarContentAdapter.this, iv, holder.getLayoutPosition());

                for (int i = 0; i < dat.getListSCNormal().size(); i++) {
                    dat.getListSCNormal().get(i).setProductSelect(dat.getStoreSelect());
                }

                // Refreshes the nested list through the view's current adapter, which is the one
                // set during this bind.
                recyclerView.getAdapter().notifyDataSetChanged();

                LogUtils.d("店铺内部额icon  被点击");
                //通知下总价格 更新
                storeTotalPriceChangeListener.onItemStoreTotalPriceChange(ShopCarContentAdapter.this, iv, holder.getLayoutPosition());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // setNewData takes the store's own product list, so changes made through the nested
        // adapter act on the same beans that dat holds.
        mAdapter.setNewData(dat.getListSCNormal());

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The bean is read from the clicked adapter's data, and only its ident and product
                // id go to the host.
                ShopCarNormalBean.ShopCarNormaProductsBean bean = (ShopCarNormalBean.ShopCarNormaProductsBean) adapter.getData().get(position);
                shopProductsClickListener.onItemShopProductsClickListener(bean.getIdent(), bean.getProductId());
            }
        });
        // Only these three child ids trigger onItemChildClick below.
        mAdapter.addChildClickViewIds(R.id.iv_select_item_product_shop_car, R.id.tv_item_add_number_shop_car, R.id.tv_item_reduce_number_shop_car);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCarNormalBean.ShopCarNormaProductsBean bean = (ShopCarNormalBean.ShopCarNormaProductsBean) adapter.getData().get(position);
                // Count and select are copied into locals. Only the select flag is written back to
                // the bean here; the new count is only passed to the host.
                int productCount = bean.getCount();
                int productSelect = bean.getProductSelect();

                switch (view.getId()) {
                    case R.id.iv_select_item_product_shop_car://当前商品商品icon 被点击
                        // Toggles 1 to 0, and 0 or any other value to 1.
                        productSelect = productSelect == 1 ? 0 : 1;
                        break;
                    case R.id.tv_item_add_number_shop_car://当前商品点击+号
                        productCount += 1;
                        break;
                    case R.id.tv_item_reduce_number_shop_car://当前商品点击-号
                        // The count never drops below 1: a count of 3 gives 2, and a count of 1
                        // stays 1.
                        productCount = bean.getCount() == 1 ? bean.getCount() : bean.getCount() - 1;//当前数量只有1 时
                        break;
                }

                // For the plus and minus buttons productSelect is unchanged, so this write keeps
                // the old value.
                bean.setProductSelect(productSelect);
                adapter.notifyItemChanged(position);

                // The three branches pass the same arguments with different type codes.
                // holder.getLayoutPosition() is read at click time, so it reflects the row's
                // current position.
                if (view.getId() == R.id.iv_select_item_product_shop_car) {
                    shopProductsIconClickListener.onItemShopProductsIconClickListener(TYPE_PRODUCTS_ICON,
                            holder.getLayoutPosition(), mAdapter, dat.getStoreName(), bean, adapter.getData(), view, position, productSelect, productCount);
                } else if (view.getId() == R.id.tv_item_add_number_shop_car) {
                    shopProductsIconClickListener.onItemShopProductsIconClickListener(TYPE_PRODUCTS_ADD,
                            holder.getLayoutPosition(), mAdapter, dat.getStoreName(), bean, adapter.getData(), view, position, productSelect, productCount);
                } else if (view.getId() == R.id.tv_item_reduce_number_shop_car) {
                    shopProductsIconClickListener.onItemShopProductsIconClickListener(TYPE_PRODUCTS_REDUCE,
                            holder.getLayoutPosition(), mAdapter, dat.getStoreName(), bean, adapter.getData(), view, position, productSelect, productCount);
                }
            }
        });
    }

    /**
     * 店铺icon 点击接口
     */
    public interface ItemIconOnClickListener {
        /**
         * pos is the store row's layout position when the click happens.
         */
        void onItemIconClick(ShopCarContentAdapter adapter, ImageView view, int pos);
    }

    /**
     * 店铺总价格 变化
     */
    public interface ItemStoreTotalPriceChangeListener {
        /**
         * Called after the store's products have taken the store's select flag and the nested list
         * has been refreshed.
         */
        void onItemStoreTotalPriceChange(ShopCarContentAdapter adapter, ImageView view, int pos);
    }

    /**
     * 店铺内部商品icon  接口
     */
    public interface ItemShopProductsIconClickListener {
        /**
         * pos is the store row, position is the product's index in list, and selectStatus and
         * count are the values computed in the click handler.
         */
        void onItemShopProductsIconClickListener(int type, int pos, ShopCarContentProductAdapter adapter, String storeName,
                                                 ShopCarNormalBean.ShopCarNormaProductsBean bean, List<ShopCarNormalBean.ShopCarNormaProductsBean> list, View view, int position, int selectStatus, int count);
    }

    /**
     * 店铺内部单个商品 点击 接口
     */
    public interface ItemShopProductsClickListener {
        /**
         * Receives the ident and product id of the clicked product row.
         */
        void onItemShopProductsClickListener(String ident, String pId);
    }
}
