/*
 * Shows the user's return and exchange requests as a paged list with pull-to-refresh and
 * load-more. The presenter fetches a page and reports back through onGetReturnListSuccess or
 * onGetReturnListFailure. The activity keeps the current page, the shared row list and the
 * server's total count. Each refresh or load-more first pushes the page number to the presenter,
 * then asks it for data. Tapping a row opens a web page for that request by its id, and the inner
 * adapter draws one row per refund entry.
 */
package com.pelbelor.dlmall.mine.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.mine.itf.ProReturnActInterface;
import com.pelbelor.dlmall.mine.pre.ProReturnActPre;
import com.pelbelor.lib_network.bean.shopcar.ReturnListBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProReturnActivity extends BaseActivity<ProReturnActInterface, ProReturnActPre> implements ProReturnActInterface {

    @BindView(R.id.layout_recycle_return_act)
    RecyclerView mRecycle;
    @BindView(R.id.refresh_return_act)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.return_top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Backing rows for the adapter; every update changes this list and then calls
     * notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private List<ReturnListBean.DataBean.RefundListBean> mList = new ArrayList<>();
    private ProductsReturnAdapter mAdapter;
    /**
     * Page the presenter was last told to fetch, starting at 1; refresh resets it, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Total entry count from the latest successful response; it stays 0 until one arrives, so a
     * load-more before then stops at once without a request.
     */
    private int mListTotalNumber;

    @Override
    protected ProReturnActPre createPresenter() {
        return new ProReturnActPre(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro_return_layout;
    }

    @Override
    protected void initData() {
        // The first fetch does not call setPageIndex, while pageIndex here starts at 1.
        mPresenter.getReturnOrderData();
    }

    @Override
    protected void initView() {
        initRecycle();
    }

    private void initRecycle() {
        mAdapter = new ProductsReturnAdapter(null);
        mAdapter.setNewData(mList);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setAdapter(mAdapter);
        initRefresh();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast holds because the adapter only ever shows refund entries from mList; the
            // tapped entry's id is passed to the web page through H5ParamsModel.
            ReturnListBean.DataBean.RefundListBean bean = (ReturnListBean.DataBean.RefundListBean) adapter.getItem(position);
            H5ParamsModel h5ParamsModel = new H5ParamsModel();
            h5ParamsModel.setId(bean.getId());
            h5ParamsModel.setMode(0);
            h5ParamsModel.setWebPath("http://mallapp.shop.example/pages/order/appDetailApply");
            startH5(h5ParamsModel);
        });

    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh always restarts at page 1, so onGetReturnListSuccess replaces mList instead
            // of appending to it.
            pageIndex = 1;
            mPresenter.setPageIndex(pageIndex);
            mPresenter.getReturnOrderData();
        });

        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Stops when the rows already loaded reach the server total; for example, with 20 of
            // 20 loaded it ends load-more and marks no more data without asking the presenter.
            if (mList.size() >= mListTotalNumber) {
                refreshLayout.finishLoadMore();
                refreshLayout.setNoMoreData(true);
                return;
            }
            // The page number is raised before the request so the presenter fetches the next page;
            // onGetReturnListFailure undoes this if the request fails.
            pageIndex++;
            mPresenter.setPageIndex(pageIndex);
            mPresenter.getReturnOrderData();
        });

    }

    @Override
    protected void initTopBar() {
        mTopBar.setTitle("退换货");
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0).setOnClickListener(v -> finish());
    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    public void onGetReturnListSuccess(ReturnListBean.DataBean bean) {
        // Both spinners stop, whichever gesture started the request.
        mRefresh.finishLoadMore();
        mRefresh.finishRefresh();
        mListTotalNumber = bean.getTotalCount();
        // Page 1 replaces the list and later pages append. A total of 0 empties the list, turns
        // load-more off and shows the empty layout. Otherwise load-more is turned back on, since
        // an earlier empty result may have switched it off.
        if (pageIndex == 1) {
            //下拉刷新
            if (mListTotalNumber == 0) {
                //没有数据
                mList.clear();
                mRefresh.setEnableLoadMore(false);
                mAdapter.setEmptyView(R.layout.empty_order_list_layout);
            } else {
                mList.clear();
                mList.addAll(bean.getRefundList());
                mRefresh.setEnableLoadMore(true);
            }
        } else {
            //上拉加载
            mList.addAll(bean.getRefundList());
        }
        // One full redraw covers both the replace and the append case.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetReturnListFailure() {
        // The spinners stop, and a failed load-more steps back so the next pull asks that page
        // again.
        mRefresh.finishLoadMore(false);
        mRefresh.finishRefresh(false);
        if (pageIndex > 1) {
            pageIndex--;
            mPresenter.setPageIndex(pageIndex);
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

    /**
     * Binds each refund entry to a row: store name, status text, product name, SKU, the price
     * after a yuan sign, and the count after an X.
     */
    class ProductsReturnAdapter extends BaseQuickAdapter<ReturnListBean.DataBean.RefundListBean, BaseViewHolder> {
        public ProductsReturnAdapter(List<ReturnListBean.DataBean.RefundListBean> data) {
            super(R.layout.item_pro_return_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReturnListBean.DataBean.RefundListBean item) {
            helper.setText(R.id.tv_store_name_pro_return, item.getStoreName())
                    .setText(R.id.tv_state_mine_pro_return, item.getStatusDesc())

                    .setText(R.id.tv_pro_title_mine_order_pro, item.getName())
                    .setText(R.id.tv_pro_sku_mine_order_pro, item.getSkuName())
                    .setText(R.id.tv_pro_price_mine_order_pro, "¥ " + item.getSalePrice())
                    .setText(R.id.tv_pro_num_mine_order_pro, "X" + item.getCount());

            ImageView imageView = helper.getView(R.id.iv_pro_pic_mine_order_pro);
            ImageLoaderManager.getInstance().displayImage(imageView, item.getImage(), 20, true);
        }
    }


}
