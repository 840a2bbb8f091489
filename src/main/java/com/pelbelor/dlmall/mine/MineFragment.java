/*
 * Shows the "mine" tab: the account header, order-status shortcuts, account links and a two-column
 * product grid. Loading runs as a chain of presenter calls. initData or a pull-to-refresh calls
 * getPublicInfoPre, and onGetPublicAccountInfoSuccess then asks for the public config.
 * onGetPublicConfigSuccess passes the config's pageId to getProductsList, and
 * onGetCommonProductsList fills the grid. Sticky events from the event bus update the avatar or
 * nickname in place, rerun the chain after a login, or reset the header after a logout. Almost
 * every click handler first checks isLogin() and does nothing when it returns false; the VIP icon
 * is the exception and only shows a toast.
 */
package com.pelbelor.dlmall.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseFragment;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.home.adapter.products.ProductsCommonAdapter;
import com.pelbelor.dlmall.home.decoration.SpacesItemDecoration;
import com.pelbelor.dlmall.mine.itf.MineFragInterface;
import com.pelbelor.dlmall.mine.pre.MineFragPre;
import com.pelbelor.dlmall.mine.view.OrderActivity;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.bean.mine.PublicAccountInfoBean;
import com.pelbelor.lib_network.bean.mine.PublicConfigBean;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The fragment is both the view interface handed to MineFragPre and the owner of that presenter,
 * which is created in createPresenter.
 */
public class MineFragment extends BaseFragment<MineFragInterface, MineFragPre> implements MineFragInterface {

    @BindView(R.id.iv_right_edit_mine_info)
    ImageView ivRightEditMineInfo;
    @BindView(R.id.tv_to_view_setting_mine_frag)
    TextView tvToViewSetting;
    @BindView(R.id.tv_to_view_order_detail_workbench_frag)
    TextView tvToViewOrderDetail;
    @BindView(R.id.layout_wait_pay_mine_frag)
    ConstraintLayout layoutWaitPay;
    @BindView(R.id.layout_wait_send_mine_frag)
    ConstraintLayout layoutWaitSend;
    @BindView(R.id.layout_wait_get_goods_mine_frag)
    ConstraintLayout layoutWaitGetGoods;
    @BindView(R.id.layout_wait_trading_success_mine_frag)
    ConstraintLayout layoutWaitTradingSuccess;
    @BindView(R.id.layout_wait_pro_return_mine_frag)
    ConstraintLayout layoutWaitProReturn;
    @BindView(R.id.tv_to_view_get_product_address_mine_frag)
    TextView tvToViewGetProductAddress;
    @BindView(R.id.tv_to_view_common_question_mine_frag)
    TextView tvToViewCommonQuestion;
    @BindView(R.id.layout_account_login_mine_frag)
    RelativeLayout layoutAccountLogin;
    @BindView(R.id.iv_mine_frag_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick_name_or_login_mine_frag)
    TextView tvNickNameOrLogin;
    @BindView(R.id.tv_to_view_product_collection_mine_frag)
    TextView tvToViewProductCollection;
    @BindView(R.id.tv_to_view_store_focus_mine_frag)
    TextView tvToViewStoreFocus;
    @BindView(R.id.layout_recycle_mine_frag_product)
    RecyclerView mRecycle;
    @BindView(R.id.layout_refresh_mine_frag)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.layout_NestedScrollView_mine_frag)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_nick_name_mine_frag)
    TextView tvNickName;
    @BindView(R.id.iv_vip_mine_frag)
    ImageView ivVip;

    /**
     * Built in initRecycle but attached to mRecycle only in onGetCommonProductsList, so the grid
     * has no adapter until the first product reply arrives.
     */
    private ProductsCommonAdapter mAdapterProducts;
    /**
     * The grid's rows; onGetCommonProductsList clears and refills this same list and then notifies
     * the adapter.
     */
    private List<ProductsListBean.DataBean.ModelListBean.ProductListBean> mListProducts = new ArrayList<>();
    /**
     * Cached for the account-info screen; it stays null until account info or a header-change
     * event sets it.
     */
    private String urlImageHeader;
    private String nickName;
    /**
     * Written by initUI; nothing else in this class reads it.
     */
    private PublicAccountInfoBean.DataBean mAccountInfoData;


    /**
     * The "msg" argument is stored in the fragment's Bundle; nothing in this class reads it back.
     */
    public static MineFragment newInstance(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MineFragPre createPresenter() {
        return new MineFragPre(this);
    }

    /**
     * Returning true subscribes the fragment to the event bus, which receiveStickyEvent depends
     * on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(View view) {
        initRecycle();
    }

    private void initRecycle() {
        // The guard stops a second 15dp spacing decoration from stacking up if the view is
        // initialised again on the same RecyclerView.
        if (mRecycle.getItemDecorationCount() == 0)
            mRecycle.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(15f), 0));
        // The adapter starts with null and is then given mListProducts, so later in-place edits of
        // that list are what it displays.
        mAdapterProducts = new ProductsCommonAdapter(null);
        mRecycle.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mAdapterProducts.setNewData(mListProducts);
        mAdapterProducts.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because the adapter's data is only ever the ProductListBean items
                // added in onGetCommonProductsList.
                ProductsListBean.DataBean.ModelListBean.ProductListBean item = (ProductsListBean.DataBean.ModelListBean.ProductListBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                // The product's ident and productId go into the H5 params along with the detail
                // page path, and startH5 opens them.
                model.setC(item.getIdent());
                model.setProductId(item.getProductId());
                model.setMode(0);
                model.setWebPath("http://mall.example/pages/commodity/appDetails");
                startH5(model);
            }
        });
        initRefresh();
    }

    private void initRefresh() {
        // 仅在已保存token时允许下拉刷新
        mRefresh.setEnableRefresh(!TextUtils.isEmpty(SPUtils.getInstance().getString("token_dl")));
        // A pull reruns the whole account → config → products chain. The indicator is closed after
        // 1000 ms whatever the result, because nothing in the chain calls back to finish it.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getPublicInfoPre();
                mRefresh.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void initData() {
        // This is the only load at startup, since initDataLazyLoading is empty; the later steps
        // are each triggered from the previous step's callback.
        mPresenter.getPublicInfoPre();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine_layout;
    }

    @Override
    protected void initDataLazyLoading() {
    }

    @Override
    protected void initSomeListener() {
        setClick(ivVip, new Action1<Void>() {
            @Override
            public void call(Void o) {
                // This changes the gravity of ToastUtils' shared default maker, not just this one
                // toast, so later toasts built from that maker use the same gravity.
                ToastUtils.getDefaultMaker().setGravity(Gravity.NO_GRAVITY, 0, 0);
                ToastUtils.showShort("敬请期待！");
            }
        });
        setClick(tvToViewSetting, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // When isLogin() is false the handler returns without navigating; the same guard
                // opens every handler below.
                if (!isLogin()) return;
                ARouter.getInstance().build("/app/set_act").navigation();

            }
        });
        setClick(tvToViewOrderDetail, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                // Each order shortcut opens the same order screen and picks its starting tab
                // through the KEY_TAB_INDEX extra.
                ARouter.getInstance().build("/app/result_order_act")
                        .withInt(OrderActivity.KEY_TAB_INDEX, OrderActivity.TAB_INDEX_ALL).navigation();
            }
        });
        setClick(layoutWaitPay, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                ARouter.getInstance().build("/app/result_order_act")
                        .withInt(OrderActivity.KEY_TAB_INDEX, OrderActivity.TAB_INDEX_WAIT_PAY).navigation();
            }
        });
        setClick(layoutWaitSend, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                ARouter.getInstance().build("/app/result_order_act")
                        .withInt(OrderActivity.KEY_TAB_INDEX, OrderActivity.TAB_INDEX_WAIT_SEND).navigation();
            }
        });
        setClick(layoutWaitGetGoods, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                ARouter.getInstance().build("/app/result_order_act")
                        .withInt(OrderActivity.KEY_TAB_INDEX, OrderActivity.TAB_INDEX_WAIT_GET).navigation();
            }
        });
        setClick(layoutWaitTradingSuccess, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                ARouter.getInstance().build("/app/result_order_act")
                        .withInt(OrderActivity.KEY_TAB_INDEX, OrderActivity.TAB_INDEX_WAIT_TRADING_SUCCESS).navigation();
            }
        });
        setClick(layoutWaitProReturn, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                // Returns are shown on a separate route, not as a tab of the order screen.
                ARouter.getInstance().build("/app/result_products_return_act")
                        .navigation();
            }
        });
        setClick(tvToViewGetProductAddress, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                ARouter.getInstance().build("/app/result_obtain_products_address_act").navigation();

            }
        });
        setClick(tvToViewCommonQuestion, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                H5ParamsModel model = new H5ParamsModel();
                model.setWebPath("http://mall.example/pages/user/question");
                model.setMode(0);
                startH5(model);
            }
        });
        setClick(tvToViewProductCollection, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                ARouter.getInstance().build("/app/result_collect_products_act")
                        .withString("title", getString(R.string.products_collect)).navigation();
            }
        });
        setClick(tvToViewStoreFocus, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                ARouter.getInstance().build("/app/result_store_focus_act")
                        .withString("title", getString(R.string.store_focus)).navigation();
            }
        });
        setClick(layoutAccountLogin, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!isLogin()) return;
                // The cached values are passed as extras and are null if neither account info nor
                // an update event has set them yet.
                ARouter.getInstance().build("/app/min_info_act")
                        .withString("header_url", urlImageHeader)
                        .withString("nick_name", nickName)
                        .navigation();
            }
        });
    }

    /**
     * Dispatches on the event code, and each branch casts the event's data as that code requires.
     * Header and nickname changes carry a String and update the view directly. A successful login
     * reloads everything, and a logout restores the logged-out header.
     */
    @Override
    protected void receiveStickyEvent(BaseEvent event) {
        if (event.getCode() == GlobalConstants.CODE_HEADER_IMAGE_CHANGE) {// 头像更新
            urlImageHeader = (String) event.getData();
            ImageLoaderManager.getInstance().displayImage(ivHead, urlImageHeader, true);
        } else if (event.getCode() == GlobalConstants.CODE_NICK_NAME_CHANGE) {// 昵称更新
            nickName = (String) event.getData();
            tvNickName.setText(nickName);
        } else if (event.getCode() == GlobalConstants.CODE_LOGIN_SUCCESS_CHANGE) {
            // Rerunning getPublicInfoPre also reloads the config and products, because each
            // callback starts the next request.
            mPresenter.getPublicInfoPre();
        } else if (event.getCode() == GlobalConstants.CODE_LOG_OUT_CHANGE) {// 清除用户信息显示
            // The header goes back to the login prompt and the default avatar; the cached
            // urlImageHeader and nickName fields are left as they were.
            tvNickNameOrLogin.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.GONE);
            ivRightEditMineInfo.setVisibility(View.GONE);
            ivHead.setImageResource(R.mipmap.icon_head);
        }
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
    public void onGetCommonProductsList(ProductsListBean bean) {
        // Clearing first means each reply replaces the grid rather than appending to it.
        mListProducts.clear();

        // The adapter is set here, not in initRecycle, so it is attached again on every reply.
        mRecycle.setAdapter(mAdapterProducts);
        // Only the first model's products are shown; an empty model list leaves the grid empty.
        if (!bean.getData().getModelList().isEmpty()) {
            mListProducts.addAll(bean.getData().getModelList().get(0).getProductList());
        }
        mAdapterProducts.notifyDataSetChanged();
        // The view returns to the top so a reload is seen from the header down.
        mScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onGetPublicAccountInfoSuccess(PublicAccountInfoBean bean) {
        // On success the header shows the account; otherwise the login prompt stays visible.
        if (bean.isSuccess()) {
            initUI(bean);
            tvNickNameOrLogin.setVisibility(View.GONE);
        } else {
            tvNickNameOrLogin.setVisibility(View.VISIBLE);

            // A reply with code 10002 leaves the login prompt shown without a toast; any other
            // failure code shows its message.
            if (bean.getCode() != 10002) {
                ToastUtils.showShort(bean.getMessage());
            }
        }
        // The config, and with it the product grid, is requested in both branches, so products
        // load even when the account info call fails.
        mPresenter.getPublicConfigPre();
    }

    @Override
    public void onGetPublicConfigSuccess(PublicConfigBean bean) {
        // The pageId from the config chooses which product list the presenter fetches.
        mPresenter.getProductsList(bean.getData().getPageId());
    }

    /**
     * This stores the account data and caches the avatar URL and nickname used by the account-info
     * click. It then shows both values along with the edit icon.
     */
    private void initUI(PublicAccountInfoBean bean) {
        mAccountInfoData = bean.getData();
        urlImageHeader = bean.getData().getUserImg();
        nickName = bean.getData().getNickName();
        ImageLoaderManager.getInstance().displayImage(ivHead, urlImageHeader, true);
        tvNickName.setText(nickName);
        tvNickName.setVisibility(View.VISIBLE);
        ivRightEditMineInfo.setVisibility(View.VISIBLE);
    }
}
