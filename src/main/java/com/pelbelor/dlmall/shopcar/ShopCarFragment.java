/*
 * Shows the shopping cart: each store's purchasable items with select boxes, price totals and
 * checkout, a list of lapsed items, and a grid of suggested products. Cart data arrives in
 * onGetShopCarDataSuccess, which rebuilds both lists and writes each purchasable item into the
 * local database through DbController. That database holds the select flags and is the source for
 * the total price and the selected count, so every selection change writes to it before
 * dealWithPriceAndCountChange reads it back. Quantity edits and deletes go to mPresenter, and
 * their success callbacks update the rows or reload the whole cart. initView must run before any
 * presenter callback, because the callbacks use the adapters and the database it sets up.
 */
package com.pelbelor.dlmall.shopcar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseFragment;
import com.pelbelor.dlmall.base.helper.db.DbController;
import com.pelbelor.dlmall.base.model.ShopCarModel;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.home.adapter.products.ProductsCommonAdapter;
import com.pelbelor.dlmall.home.decoration.SpacesItemDecoration;
import com.pelbelor.dlmall.shopcar.adapter.ShopCarContentAdapter;
import com.pelbelor.dlmall.shopcar.adapter.ShopCarContentProductAdapter;
import com.pelbelor.dlmall.shopcar.adapter.ShopCarFailureAdapter;
import com.pelbelor.dlmall.shopcar.itf.ShopCarFragInterface;
import com.pelbelor.dlmall.shopcar.model.ShopCarNormalBean;
import com.pelbelor.dlmall.shopcar.pre.ShopCarFragPre;
import com.pelbelor.lib_commin_ui.widget.button.SuperButton;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.bean.mine.PublicConfigBean;
import com.pelbelor.lib_network.bean.shopcar.ShopCarBean;
import com.pelbelor.lib_network.bean.shopcar.ShopCarFailureBean;
import com.pelbelor.lib_network.event.BaseEvent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Serves as the view side of ShopCarFragInterface: it creates its own ShopCarFragPre and receives
 * that presenter's results through the callbacks below.
 */
public class ShopCarFragment extends BaseFragment<ShopCarFragInterface, ShopCarFragPre>
    implements ShopCarFragInterface {
  @BindView(R.id.layout_select_all_shop_car_frag) LinearLayout mLayoutSelectAll;
  @BindView(R.id.layout_recycle_shop_car_content) RecyclerView mRecycleContent;
  @BindView(R.id.layout_recycle_failure_shop_car) RecyclerView mRecycleFailure;
  @BindView(R.id.layout_recycle_shop_car_show_products) RecyclerView mRecycleProducts;
  @BindView(R.id.layout_bottom_shop_car_frag) ConstraintLayout mLayoutBottom;
  @BindView(R.id.iv_select_all_shop_car_frag) ImageView ivSelectAll;
  @BindView(R.id.tv_select_all_shop_car_frag) TextView tvSelectAll;
  @BindView(R.id.tv_price_desc_shop_car_frag) TextView tvPriceDesc;
  @BindView(R.id.tv_price_total_shop_car_frag) TextView tvPriceTotal;
  @BindView(R.id.tv_submit_shop_car_frag) TextView tvSubmit;
  @BindView(R.id.refresh_shop_car_list) SmartRefreshLayout mRefresh;
  @BindView(R.id.tv_right_title_shop_car_frag) TextView tvRightTitle;
  @BindView(R.id.scl_shop_car_frag) NestedScrollView mScl;
  @BindView(R.id.tv_delete_shop_car_frag) SuperButton tvDelete;

  /**
   * Shows one row per store (ShopCarNormalBean), each with its own nested list of products.
   */
  private ShopCarContentAdapter mAdapterShopCar;
  private ProductsCommonAdapter mAdapterProducts;
  private ShopCarFailureAdapter mAdapterFailure;
  private List<ShopCarBean.DataBean.CartBean> mListShopCar = new ArrayList<>();
  /**
   * Handed to mAdapterShopCar in initRecycleShopCar, then cleared and refilled on each cart load
   * before the adapter is notified.
   */
  private List<ShopCarNormalBean> mListShopNormal = new ArrayList<>();
  /**
   * Flat list of lapsed items from all stores, shown by mAdapterFailure.
   */
  private List<ShopCarFailureBean> mListFailure = new ArrayList<>();
  private List<ProductsListBean.DataBean.ModelListBean.ProductListBean> mListProducts =
      new ArrayList<>();
  private DbController mDbController;
  private boolean isSelectAll = false;
  /**
   * Header with the clear-all button, inflated once and added to or removed from mAdapterFailure
   * on each load.
   */
  private View contentViewFailure;
  private float totalPrice;
  private float totalStorePrice;
  private float totalCount;

  /**
   * Stores msg in the arguments under the key "msg".
   */
  public static ShopCarFragment newInstance(String msg) {
    Bundle args = new Bundle();
    args.putString("msg", msg);
    ShopCarFragment fragment = new ShopCarFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.frag_shorcar_layout;
  }

  @Override protected ShopCarFragPre createPresenter() {
    return new ShopCarFragPre(this);
  }

  @Override protected void initView(View view) {
    // The database controller has to exist before the first cart load, since
    // onGetShopCarDataSuccess writes every item into it.
    mDbController = DbController.getInstance(mActivity);
    initRecycleShopCar();
    initRecycleFailure();
    initRecycle();
  }

  /**
   * Builds the lapsed-items list; the header button clears all of them, and the row icon deletes
   * one item.
   */
  private void initRecycleFailure() {
    mAdapterFailure = new ShopCarFailureAdapter(null);
    mAdapterFailure.setNewData(mListFailure);
    mRecycleFailure.setLayoutManager(new LinearLayoutManager(mActivity));
    mRecycleFailure.setAdapter(mAdapterFailure);
    contentViewFailure = View.inflate(mActivity, R.layout.header_falilure_products_shop_car_layout, null);
    View tv = contentViewFailure.findViewById(R.id.tv_header_pro_clean_failure_shop_car);
    tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Empty ident and skuId together are the signal for "delete every lapsed item".
        showDeleteFailureDialog("","");
      }
    });
    mAdapterFailure.addChildClickViewIds(R.id.iv_delete_failure_pro_shop_car);
    mAdapterFailure.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShopCarFailureBean bean = (ShopCarFailureBean) adapter.getItem(position);
        showDeleteFailureDialog(bean.getIdent(), bean.getSkuId());
      }
    });
  }

  /**
   * Confirms before deleting. With both arguments empty it sends one request per lapsed item;
   * otherwise it sends a single request for the given item. Each request passes true as its last
   * argument. Each successful delete reloads the cart (onDeleteShopCarProductsSuccess), so
   * clearing 3 lapsed items leads to 3 reloads.
   */
  private void showDeleteFailureDialog(String ident, String skuId) {
    new QMUIDialogBuilder(mActivity) {
      @Override protected View onCreateContent(QMUIDialog dialog, QMUIDialogView rootView,
          Context context) {

        View contentview = View.inflate(context, R.layout.dialog_dlmall_layout, null);
        TextView tv = contentview.findViewById(R.id.tv_dialog_dl_title);
        tv.setText(R.string.dialog_delete_failure_product);
        View viewLeft = contentview.findViewById(R.id.tv_dialog_dl_left);
        viewLeft.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            dialog.dismiss();
          }
        });
        View viewRight = contentview.findViewById(R.id.tv_dialog_dl_right);
        viewRight.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // The clear-all branch runs only when both values are empty; a row with just one empty
            // field takes the single-delete branch.
            if(TextUtils.isEmpty(ident) && TextUtils.isEmpty(skuId)){
              //清空
              for (int i = 0; i < mListFailure.size(); i++) {
                mPresenter.deleteShopCarProducts(mListFailure.get(i).getIdent(),mListFailure.get(i).getSkuId(),true);
              }
            }else {
              mPresenter.deleteShopCarProducts(ident,skuId,true);
            }
            dialog.dismiss();
          }
        });
        return contentview;
      }
    }.show();
  }

  /**
   * 处理 地址商品选择 ,商品全选。和 价格统计 变化的联动变化
   */
  private void dealWithPriceAndCountChange() {
    tvPriceTotal.setText("¥" + String.format("%.2f", mDbController.getTotalPrice()));
    ivSelectAll.setImageResource(
        mDbController.isSelectAllProduct() ? R.mipmap.nl_icon_select_ed : R.mipmap.nl_icon_select);
    if (mDbController.getSelectedProductsCount() > 0) {
      tvSubmit.setText("去结算 (" + mDbController.getSelectedProductsCount() + ")");
    } else {
      tvSubmit.setText("去结算");
    }
  }

  /**
   * Wires the store list: a store tap opens the mall page, a product tap opens its detail page,
   * and the store icon and product controls change selection or quantity.
   */
  private void initRecycleShopCar() {
    mAdapterShopCar = new ShopCarContentAdapter(mActivity, null);
    mRecycleContent.setLayoutManager(new LinearLayoutManager(mActivity));
    mRecycleContent.setAdapter(mAdapterShopCar);
    mAdapterShopCar.setNewData(mListShopNormal);
    setEmptyView();
    mAdapterShopCar.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
          int position) {
        ShopCarNormalBean item = (ShopCarNormalBean) adapter.getItem(position);
        H5ParamsModel model = new H5ParamsModel();

        // The store ident comes from the first product, so a store with no products cannot be
        // opened.
        if (item.getListSCNormal() == null || item.getListSCNormal().size() == 0) {
          LogUtils.e("商城Ident 获取失败");
          return;
        }
        // The ident of the first product stands for the whole store.
        model.setC(item.getListSCNormal().get(0).getIdent());
        model.setMode(0);
        model.setWebPath("http://shop.example/pages/mall/mallindex/appMallIndex");
        model.setTypeFrom("/app/result_shop_car_frag");
        startH5(model);
      }
    });

    //商城内商品信息(商品图,名称,属性,价格,数量 item)回调
    mAdapterShopCar.setShopProductsClickListener(new ShopCarContentAdapter.ItemShopProductsClickListener() {
      @Override public void onItemShopProductsClickListener(String ident, String productId) {
        H5ParamsModel model = new H5ParamsModel();
        model.setC(ident);
        model.setProductId(productId);
        model.setMode(0);
        model.setWebPath("http://shop.example/pages/commodity/appDetails");
        model.setTypeFrom("/app/result_shop_car_frag");
        startH5(model);
      }
    });

    mAdapterShopCar.setItemIconOnClickListener(new ShopCarContentAdapter.ItemIconOnClickListener() {
      @Override public void onItemIconClick(ShopCarContentAdapter adapter, ImageView iv,
          int position) {
        //获取当前position 对应的数据
        ShopCarNormalBean bean = adapter.getData().get(position);

        // Flips the store flag between 1 and 0, then redraws that row.
        int selectStatus = bean.getStoreSelect() == 1 ? 0 : 1;
        bean.setStoreSelect(selectStatus);
        adapter.notifyItemChanged(position);

        //更新数据库
        if(bean.getListSCNormal() == null || bean.getListSCNormal().size() == 0){
          LogUtils.e("点击商城icon ,该商城商品异常");
        }
        // Writes the store's new flag to the database using the storeId of its first product, then
        // recomputes the totals from the database.
        mDbController.updateStoreSelectStatus(bean.getListSCNormal().get(0).getStoreId(),selectStatus == 1);
        dealWithPriceAndCountChange();
      }
    });

    //商城价格变化回调
    mAdapterShopCar.setStoreTotalPriceChangeListener(new ShopCarContentAdapter.ItemStoreTotalPriceChangeListener() {
      @Override public void onItemStoreTotalPriceChange(ShopCarContentAdapter adapter, ImageView iv,
          int position) {
      }
    });

    mAdapterShopCar.setShopProductsIconClickListener(
        new ShopCarContentAdapter.ItemShopProductsIconClickListener() {
          // type selects the action: 0 toggles selection, 1 decreases the quantity by one, and 2
          // sets the quantity to count. which is the store's position in mAdapterShopCar.
          @Override public void onItemShopProductsIconClickListener(int type, int which,
              ShopCarContentProductAdapter adapter, String storeName,
              final ShopCarNormalBean.ShopCarNormaProductsBean bean,
              List<ShopCarNormalBean.ShopCarNormaProductsBean> list, View view, int position,
              int selectStatus, int count) {
            switch (type) {
              case 0:
                //更改选中状态
                mDbController.updateProductSelectStatus(bean.getSkuId(), bean.getProductId(),
                    bean.getProductSelect() == 1);
                //查询当前店铺下所有自己的选择状态，如果都选中，则店铺选中,否则，店铺不选中
                boolean isSelectAllStoreProduct =
                    mDbController.isSelectAllProductsOfStore(bean.getStoreId());

                int storeSelectStatus = isSelectAllStoreProduct ? 1 : 0;
                mDbController.updateOnlyStoreSelectStatus(bean.getStoreId(), storeSelectStatus == 1);
                //更新ui
                ShopCarNormalBean storeBean = mAdapterShopCar.getData().get(which);
                storeBean.setStoreSelect(storeSelectStatus);
                // Puts the store bean back at which so the adapter redraws the store's select
                // icon.
                mAdapterShopCar.setData(which, storeBean);

                dealWithPriceAndCountChange();

                break;
              case 1:
                //减少回调
                mPresenter.editShopCarReduceCount(bean.getIdent(), bean.getProductId(),
                    bean.getSkuId());
                break;
              case 2:
                //修改数量回调
                mPresenter.editShopCarTotalCount(bean.getIdent(), String.valueOf(count),
                    bean.getProductId(), bean.getSkuId());
                break;
            }
          }
        });
  }

  /**
   * Sets up the two-column suggested-products grid. A tap opens the product detail page.
   */
  private void initRecycle() {
    // Adds the 15dp spacing only once, so running this setup again does not stack gaps.
    if (mRecycleProducts.getItemDecorationCount() == 0) {
      mRecycleProducts.addItemDecoration(
          new SpacesItemDecoration(ConvertUtils.dp2px(15), 0));
    }
    mAdapterProducts = new ProductsCommonAdapter(null);
    // The adapter is attached later, in onGetCommonProductsList.
    mRecycleProducts.setLayoutManager(new GridLayoutManager(mActivity, 2));
    mAdapterProducts.setNewData(mListProducts);
    mAdapterProducts.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
          int position) {
        ProductsListBean.DataBean.ModelListBean.ProductListBean item = (ProductsListBean.DataBean.ModelListBean.ProductListBean) adapter.getItem(
            position);
        H5ParamsModel model = new H5ParamsModel();
        model.setC(item.getIdent());
        model.setProductId(item.getProductId());
        model.setMode(0);
        model.setWebPath("http://shop.example/pages/commodity/appDetails");
        model.setTypeFrom("/app/result_shop_car_frag");
        startH5(model);
      }
    });
    initRefresh();
  }

  private void initRefresh() {
    // Pull-to-refresh is enabled only when a non-empty "token_dl" is stored. This is checked once,
    // during setup.
    if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_dl"))) {
      //无token 不刷新
      mRefresh.setEnableRefresh(false);
    } else {
      mRefresh.setEnableRefresh(true);
    }
    // The cart is loaded as a whole, so load-more stays off.
    mRefresh.setEnableLoadMore(false);
    mRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // onGetShopCarDataSuccess ends the refresh animation through finishRefresh.
        mPresenter.getShopCarData();
      }
    });
  }

  @Override protected void receiveEvent(BaseEvent event) {
    super.receiveEvent(event);
  }

  /**
   * Begins the chain config → pageId → product list, which continues in onGetPublicConfigSuccess
   * and ends in onGetCommonProductsList.
   */
  @Override protected void initData() {
    mPresenter.getPublicConfigPre();
  }

  /**
   * Reloads the cart and shows the edit title and bottom bar only while a token exists. The null
   * checks cover the case where the views are not bound yet.
   */
  @Override protected void initDataLazyLoading() {
    mPresenter.getShopCarData();
    //right
    if (tvRightTitle != null) {
      tvRightTitle.setVisibility(hasToken() ? View.VISIBLE : View.GONE);
    }
    if (mLayoutBottom != null) {
      mLayoutBottom.setVisibility(hasToken() ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Attaches the grid adapter here, on the first result, rather than during setup.
   */
  @Override public void onGetCommonProductsList(ProductsListBean commonProducts) {
    mListProducts.clear();
    mRecycleProducts.setAdapter(mAdapterProducts);
    // Only the first model's product list is shown; an empty getModelList() leaves the grid
    // empty.
    if (!commonProducts.getData().getModelList().isEmpty()) {
      mListProducts.addAll(commonProducts.getData().getModelList().get(0).getProductList());
    }
    mAdapterProducts.notifyDataSetChanged();
    // Scrolls the page back to the top after the grid is filled.
    mScl.smoothScrollTo(0, 0);
  }

  @Override public void showLoading(String msg) {
  }

  @Override public void hideLoading() {
    hideLoadingDialog();
  }

  /**
   * Rebuilds both lists from the response, in store order. Each item's previous select flags are
   * read from the database and carried into its new row. The UI then shows either the cart with
   * its totals or the empty state.
   */
  @Override public void onGetShopCarDataSuccess(ShopCarBean shopCarBean) {
    mRefresh.finishRefresh();
    mListFailure.clear();
    // The header is taken off first, so it is added again at most once per load.
    mAdapterFailure.removeHeaderView(contentViewFailure);
    mListShopNormal.clear();
    // On a failed or empty response both lists stay empty and the bar and title are hidden. A
    // toast appears only when the response failed and its code is not 10002.
    if (shopCarBean.isFailure()
        || shopCarBean.getData().getCart().size() == 0) {
      if (shopCarBean.getCode() != 10002) {
        if (shopCarBean.isFailure()) {
          ToastUtils.showShort(shopCarBean.getMessage());
        }
      }
      //ui
      mAdapterShopCar.notifyDataSetChanged();
      mAdapterFailure.notifyDataSetChanged();
      tvRightTitle.setVisibility(View.GONE);
      mLayoutBottom.setVisibility(View.GONE);
      return;
    }

    ShopCarBean.DataBean data = shopCarBean.getData();
    //一个店铺对应一个CartBean
    for (int i = 0; i < data.getCart().size(); i++) {
      //正常列表
      if (data.getCart()
          .get(i)
          .getNormalProductList() != null
          && data.getCart().get(i).getNormalProductList().size() > 0) {
        //店铺内商品数据
        List<ShopCarNormalBean.ShopCarNormaProductsBean> listProducts = new ArrayList<>();
        // Remembers the first product's id, which is used at the end to look up the store's select
        // flag.
        String productId = "";

        for (int j = 0; j < data.getCart().get(i).getNormalProductList().size(); j++) {
          ShopCarBean.DataBean.CartBean.NormalProductListBean b =
              data.getCart().get(i).getNormalProductList().get(j);
          //查询商品是否被选 插入,因为查询商品是否被选中，首先是需要判断该商品是否存在
          boolean isSelected = mDbController.isSelectProduct(b.getSkuId(), b.getProductId());
          boolean isSelectStore = mDbController.isSelectStore(b.getProductId());
          //执行插入
          int productSelectStatus = isSelected ? 1 : 0;
          // Every reload writes the current name, price and count of each item, together with the
          // select flags read just above.
          mDbController.insertOrReplace(
              new ShopCarModel(null, b.getProductId(), b.getStoreName(), b.getSkuId(),
                  b.getStoreId(), b.getName(), b.getSkuName(), b.getImage(), b.getIdent(),
                  b.getSalePrice(), b.getCount(), isSelected, isSelectStore));

          //再查询该店铺是否选中
          if (TextUtils.isEmpty(productId)) {
            productId = b.getProductId();
          }
          ShopCarNormalBean.ShopCarNormaProductsBean shopCarNormaBean =
              new ShopCarNormalBean.ShopCarNormaProductsBean(b.getProductId(), b.getSkuId(),
                  b.getName(), b.getSkuName(), b.getImage(), b.getStoreId(), b.getIdent(),
                  b.getSalePrice(), b.getCount(), productSelectStatus);
          listProducts.add(shopCarNormaBean);
        }

        // The store flag is looked up in the database through the first product's id.
        ShopCarNormalBean shopCarNormalBean =
            new ShopCarNormalBean(mDbController.isSelectStore(productId) ? 1 : 0,
                data.getCart().get(i).getStoreName(), listProducts);
        // A store whose normal list is empty gets no row, though its lapsed items are still
        // collected below.
        mListShopNormal.add(shopCarNormalBean);
      }

      //失效列表
      if (data.getCart()
          .get(i)
          .getLackProductList() != null
          && data.getCart().get(i).getLackProductList().size() > 0) {
        // Lapsed items from every store go into one list, in response order.
        for (int j = 0; j < data.getCart().get(i).getLackProductList().size(); j++) {
          ShopCarBean.DataBean.CartBean.LackProductListBean bean =
              data.getCart().get(i).getLackProductList().get(j);
          ShopCarFailureBean shopCarFailureBean =
              new ShopCarFailureBean(bean.getImage(), bean.getName(), bean.getSkuName(),
                  bean.getIdent(), bean.getSkuId());
          mListFailure.add(shopCarFailureBean);
        }
      }
    }

    mAdapterShopCar.notifyDataSetChanged();
    if (mListShopNormal.size() > 0) {
      tvRightTitle.setVisibility(View.VISIBLE);
      mLayoutBottom.setVisibility(View.VISIBLE);
      // Keeps the title in step with the current mode: a visible delete button means edit mode, so
      // the title reads "complete".
      if (tvDelete.getVisibility() != View.GONE) {
        tvRightTitle.setText(R.string.complete);
      } else {
        tvRightTitle.setText(R.string.editor);
      }
    } else {
      // Clearing the text makes the next changeTitleRight call take its else branch, which returns
      // to normal mode.
      tvRightTitle.setText("");
      View view = View.inflate(mActivity, R.layout.empty_shop_car_layout, null);
      mAdapterShopCar.setEmptyView(view);
      tvRightTitle.setVisibility(View.GONE);
      mLayoutBottom.setVisibility(View.GONE);
    }

    // The clear-all header is shown only when there is at least one lapsed item.
    if (mListFailure.size() != 0) {
      mRecycleFailure.setVisibility(View.VISIBLE);
      mAdapterFailure.notifyDataSetChanged();
      mAdapterFailure.addHeaderView(contentViewFailure);
    }else{
      mAdapterFailure.removeHeaderView(contentViewFailure);
      mAdapterFailure.notifyDataSetChanged();
    }

    // Totals are read from the database after all inserts, so they match the reloaded cart.
    dealWithPriceAndCountChange();
  }

  private void setEmptyView() {
    mAdapterShopCar.setEmptyView(R.layout.empty_shop_car_layout);
  }

  @Override protected void initSomeListener() {
    // Switches between normal mode (price and checkout) and edit mode (delete).
    setClick(tvRightTitle, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        changeTitleRight();
      }
    });
    //全选商品
    setClick(mLayoutSelectAll, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        // The UI flag is the inverse of the current state: if everything is selected (selectStatus
        // 1), selectStatus ^ 1 sets every product and store to 0; otherwise they all become 1.
        boolean isSelectAllGoods = mDbController.isSelectAllProduct();
        int selectStatus = isSelectAllGoods ? 1 : 0;
        mDbController.updateAllProductsSelectStatus(isSelectAllGoods);
        dealWithPriceAndCountChange();

        //更改 ui数据
        for (int i = 0; i < mListShopNormal.size(); i++) {
          for (int j = 0; j < mListShopNormal.get(i).getListSCNormal().size(); j++) {
            mListShopNormal.get(i).getListSCNormal().get(j).setProductSelect(selectStatus ^ 1);
          }
          // Refreshes the nested product list of each store before that store's own flag is set.
          mAdapterShopCar.notifyChildDataSetChanged();
          mListShopNormal.get(i).setStoreSelect(selectStatus ^ 1);
        }
        mAdapterShopCar.notifyDataSetChanged();
      }
    });
    setClick(tvPriceTotal, new Action1<Void>() {
      @Override public void call(Void aVoid) {
      }
    });

    // Collects the skuId of each product selected in the UI, in display order, each followed by a
    // comma. Two picks give "a1,b2," with a trailing comma.
    setClick(tvSubmit, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        List<ShopCarNormalBean> data = mAdapterShopCar.getData();
        String skuIds = "";
        for (int i = 0; i < data.size(); i++) {
          for (int j = 0; j < data.get(i).getListSCNormal().size(); j++) {
            int productSelectStatus =
                data.get(i).getListSCNormal().get(j).getProductSelect();
            if (productSelectStatus == 1) {
              skuIds +=
                  data.get(i).getListSCNormal().get(j).getSkuId() + ",";
            }
          }
        }
        // If nothing is selected, no navigation happens.
        if(TextUtils.isEmpty(skuIds)){
          ToastUtils.showShort("您还没有选择商品哦");
          return;
        }
        // Opens the fill-order page with the sku list and the selected count taken from the
        // database.
        ARouter.getInstance()
            .build("/app/result_fill_order_act")
            .withString("skuIds", skuIds)
            .withString("total_count", String.valueOf(mDbController.getSelectedProductsCount()))
            .navigation();
      }
    });

    setClick(tvDelete, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        //获取选中的商品
        List<ShopCarNormalBean> data = mAdapterShopCar.getData();
        boolean hasSelect = false;
        // The break leaves only the inner loop; the outer loop keeps scanning, but hasSelect stays
        // true once set.
        for (int i = 0; i < data.size(); i++) {
          for (int j = 0; j < data.get(i).getListSCNormal().size(); j++) {
            int productSelectStatus = data.get(i).getListSCNormal().get(j).getProductSelect();
            if (productSelectStatus == 1) {
              hasSelect = true;
              break;
            }
          }
        }
        if(!hasSelect){
          // Sets the default toast gravity to NO_GRAVITY before this toast is shown.
          ToastUtils.getDefaultMaker().setGravity(Gravity.NO_GRAVITY, 0, 0);
          ToastUtils.showShort("还没有选择商品");
          return;
        }
        showDeleteDialog();
      }
    });
  }

  /**
   * Asks for confirmation, then sends one delete request for each selected sku, with the ident
   * of the store that sells it.
   */
  private void showDeleteDialog() {
    // mListSkuIds and mListIdents share an index: entry i in each describes the same selected
    // product.
    final List<String> mListSkuIds = new ArrayList<>();
    final List<String> mListIdents = new ArrayList<>();
    final List<ShopCarNormalBean> data = mAdapterShopCar.getData();
    for (int i = 0; i < data.size(); i++) {
      for (int j = 0; j < data.get(i).getListSCNormal().size(); j++) {
        int productSelectStatus = data.get(i).getListSCNormal().get(j).getProductSelect();
        if (productSelectStatus == 1) {
          mListSkuIds.add(data.get(i).getListSCNormal().get(j).getSkuId());
          mListIdents.add(data.get(i).getListSCNormal().get(j).getIdent());
        }
      }
    }
    new QMUIDialogBuilder(mActivity) {
      @Override protected View onCreateContent(QMUIDialog dialog, QMUIDialogView rootView,
          Context context) {

        View contentview = View.inflate(context, R.layout.dialog_dlmall_layout, null);
        TextView tv = contentview.findViewById(R.id.tv_dialog_dl_title);
        // Shows how many kinds of product will go, for example "确认要删除这3种商品？" for three selections.
        tv.setText("确认要删除这" + mListSkuIds.size() + "种商品？");
        View viewLeft = contentview.findViewById(R.id.tv_dialog_dl_left);
        viewLeft.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            dialog.dismiss();
          }
        });
        View viewRight = contentview.findViewById(R.id.tv_dialog_dl_right);
        viewRight.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {

            for (int i = 0; i < mListSkuIds.size(); i++) {
              // Sends one request per product with false as its last argument. Each success
              // reloads the whole cart.
              mPresenter.deleteShopCarProducts(mListIdents.get(i), mListSkuIds.get(i),false);
            }

            dialog.dismiss();
          }
        });
        return contentview;
      }
    }.show();
  }

  /**
   * title 右边按钮 编辑和 完成的 切换
   */
  private void changeTitleRight() {
    if (getString(R.string.editor).equals(tvRightTitle.getText())) {
      tvRightTitle.setText(R.string.complete);
      tvPriceDesc.setVisibility(View.GONE);
      tvPriceTotal.setVisibility(View.GONE);
      tvSubmit.setVisibility(View.GONE);
      tvDelete.setVisibility(View.VISIBLE);
    } else {
      tvRightTitle.setText(R.string.editor);
      tvPriceDesc.setVisibility(View.VISIBLE);
      tvPriceTotal.setVisibility(View.VISIBLE);
      tvSubmit.setVisibility(View.VISIBLE);
      tvDelete.setVisibility(View.GONE);
      //跟新显示 价格数量
      dealWithPriceAndCountChange();
    }
  }

  /**
   * 修改购物车商品数量成功后 更新商品数量
   *
   * @param skuId
   * @param count
   */
  @Override
  public void onEditShopCarDataSuccess(String skuId, String productId, String productCount, int count) {
    List<ShopCarNormalBean> data = mAdapterShopCar.getData();
    for (int i = 0; i < data.size(); i++) {
      for (int j = 0; j < data.get(i).getListSCNormal().size(); j++) {
        ShopCarNormalBean.ShopCarNormaProductsBean bean =
            data.get(i).getListSCNormal().get(j);
        if (skuId.equals(bean.getSkuId())) {
          //更新商品的数量
          bean.setCount(count);
          // j is the product's index within its store's nested list.
          mAdapterShopCar.notifyChildItemDataSetChanged(j, bean);
        }
      }
    }

    //更新db
    mDbController.updateProductsCount(skuId,count);
    //计算价格和数量
    dealWithPriceAndCountChange();
  }

  /**
   * isFailureProduct is not read here; every successful delete removes the row from the database
   * and then reloads the cart.
   */
  @Override
  public void onDeleteShopCarProductsSuccess(String skuId,boolean isFailureProduct) {
    // The database row goes first, so the reload that follows cannot read back the deleted item's
    // flags.
    mDbController.delete(skuId);
    mPresenter.getShopCarData();
  }

  @Override public void onGetPublicConfigSuccess(PublicConfigBean publicConfigBean) {
    // The pageId from the config selects which product list is requested.
    mPresenter.getProductsList(publicConfigBean.getData().getPageId());
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }
}
