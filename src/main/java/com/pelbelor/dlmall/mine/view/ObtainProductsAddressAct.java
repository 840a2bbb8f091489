/*
 * Lists the user's delivery addresses and doubles as an address picker. The presenter loads the
 * list on start, on pull-to-refresh, and after the add/edit screen returns RESULT_OK under request
 * 10001. Each result refills mList and tells the adapter to redraw. The edit icon opens that
 * screen with the chosen address and the add row opens it empty. Tapping a row returns the address
 * to the caller only when a non-empty from extra was supplied.
 */
package com.pelbelor.dlmall.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.mine.itf.ObtainProductsAddressActInterface;
import com.pelbelor.dlmall.mine.pre.ObtainProductsAddressActPre;
import com.pelbelor.lib_network.bean.mine.address.ObtainAddressListBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * =====================================
 * 类 描述： 收货地址
 * =====================================
 */
public class ObtainProductsAddressAct extends
        BaseActivity<ObtainProductsAddressActInterface, ObtainProductsAddressActPre>
        implements ObtainProductsAddressActInterface {

    @BindView(R.id.layout_recycle_obtain_address)
    RecyclerView mRecycle;

    @BindView(R.id.obtain_address_top_bar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.layout_add_address_obtain)
    LinearLayout layoutAddAddressObtain;

    @BindView(R.id.refresh_obtain_add_act)
    SmartRefreshLayout mRefresh;

    /**
     * Set from the "from" extra; null or empty means rows are not selectable.
     */
    protected String from;

    private ObtainAddressAdapter mAdapter;
    /**
     * Rows drawn by the adapter, refilled in place by getObtainAddressListSuccess, which then
     * notifies the adapter.
     */
    private List<ObtainAddressListBean.DataBean.AddressListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected ObtainProductsAddressActPre createPresenter() {
        return new ObtainProductsAddressActPre(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_obtain_products_address;
    }

    @Override
    protected void initData() {
        mPresenter.getObtainListPre();
    }

    @Override
    protected void initView() {
        initRecycle();
    }

    private void initRecycle() {
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no list and is given mList on the next line.
        mAdapter = new ObtainAddressAdapter(null);
        mAdapter.setNewData(mList);
        mRecycle.setAdapter(mAdapter);

        //修改收货信息
        mAdapter.addChildClickViewIds(R.id.iv_edit_address_obtain_products);
        // Only the edit icon is registered for child clicks. The edit screen gets the address id
        // and the whole item, and it returns under request 10001 like the add row.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ObtainAddressListBean.DataBean.AddressListBean item;
                item = (ObtainAddressListBean.DataBean.AddressListBean) adapter.getItem(position);
                ARouter.getInstance().build("/app/add_obtain_address_act")
                        .withString("accountAddressId",item.getAccountAddressId())
                        .withSerializable("AddressListBean", item).navigation(ObtainProductsAddressAct.this, 10001);
            }
        });

        //如果不需要选择地址
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Without a from value the list is browse-only, so a tap does nothing.
                if (TextUtils.isEmpty(from))
                    return;
                ObtainAddressListBean.DataBean.AddressListBean item;
                item = (ObtainAddressListBean.DataBean.AddressListBean) adapter.getItem(position);
                Intent intent = new Intent();
                // The whole address goes back under "AddressListBean", the same key the edit
                // screen receives it by.
                intent.putExtra("AddressListBean", item);
                setResult(RESULT_OK, intent);
                ObtainProductsAddressAct.this.finish();
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the spinner after a 1000 ms delay, independent of when the reload
                // finishes.
                mRefresh.finishRefresh(1000);
                mPresenter.getObtainListPre();
            }
        });


    }

    @Override
    protected void initTopBar() {
        mTopBar.setTitle("收货地址");
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObtainProductsAddressAct.this.finish();
            }
        });
    }

    @Override
    protected void initSomeListener() {
        setClick(layoutAddAddressObtain, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opening the same screen with no extras adds a new address.
                ARouter.getInstance().build("/app/add_obtain_address_act")
                        .navigation(ObtainProductsAddressAct.this, 10001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed add or edit triggers a reload; backing out keeps the current list.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 10001:
                mPresenter.getObtainListPre();
                break;
        }
    }

    @Override
    public void showLoading(String tip) {
        showLoadingDialog(tip);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void getObtainAddressListSuccess(ObtainAddressListBean.DataBean bean) {
        // Clearing first means a null address list leaves no stale rows behind.
        mList.clear();
        if (bean.getAddressList() != null) {
            mList.addAll(bean.getAddressList());
        }
        mAdapter.notifyDataSetChanged();

        // Null and zero-length lists both install the empty-state layout.
        if (bean.getAddressList() == null || bean.getAddressList().size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_address_list_layout);
        }
    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    /**
     * Draws one address per row from item_obtain_address_layout.
     */
    private class ObtainAddressAdapter
            extends BaseQuickAdapter<ObtainAddressListBean.DataBean.AddressListBean, BaseViewHolder> {

        public ObtainAddressAdapter(List<ObtainAddressListBean.DataBean.AddressListBean> list) {
            super(R.layout.item_obtain_address_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ObtainAddressListBean.DataBean.AddressListBean item) {
            helper.setText(R.id.tv_name_and_phone_obtain_products, item.getFullName())
                    .setText(R.id.tv_phone_obtain_products, item.getMobileNumber())
                    .setText(R.id.tv_content_address_obtain_products, item.getDetailAddress());

            TextView tvDef = helper.getView(R.id.tv_default_obtain_products);
            // Both branches set visibility because row views are reused; without the GONE branch a
            // recycled row could keep the default tag. Only isDefault == 1 counts as the default
            // address.
            if (item.getIsDefault() == 1)
                tvDef.setVisibility(View.VISIBLE);
            else
                tvDef.setVisibility(View.GONE);
        }
    }
}
