/*
 * Connects MineFragment's view fields to the views of an inflated layout, following ButterKnife's
 * Unbinder contract. The constructor looks up each of the twenty fields marked @BindView in
 * MineFragment by its resource id. It checks each view's type and assigns it straight to the
 * fragment's package-private field. unbind() sets the same twenty fields back to null and drops
 * the stored target. A second unbind() therefore throws instead of passing silently. Any field
 * added to MineFragment with @BindView needs a matching lookup here and a matching reset in
 * unbind().
 */
package com.pelbelor.dlmall.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * This holds the fragment until unbind(), and its being null is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * The source view must already contain every id looked up below. ButterKnife's
   * findRequiredViewAsType throws if an id is missing or the view is not of the given class. The
   * quoted field name is used in that error message.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The assignment writes straight into MineFragment's field, which works because those fields
    // are package-private and this class is in the same package.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_mine_frag_product, "field 'mRecycle'", RecyclerView.class);
    target.tvToViewSetting = Utils.findRequiredViewAsType(source, R.id.tv_to_view_setting_mine_frag, "field 'tvToViewSetting'", TextView.class);
    target.tvToViewOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_to_view_order_detail_workbench_frag, "field 'tvToViewOrderDetail'", TextView.class);
    target.ivRightEditMineInfo = Utils.findRequiredViewAsType(source, R.id.iv_right_edit_mine_info, "field 'ivRightEditMineInfo'", ImageView.class);
    target.tvToViewGetProductAddress = Utils.findRequiredViewAsType(source, R.id.tv_to_view_get_product_address_mine_frag, "field 'tvToViewGetProductAddress'", TextView.class);
    target.tvToViewCommonQuestion = Utils.findRequiredViewAsType(source, R.id.tv_to_view_common_question_mine_frag, "field 'tvToViewCommonQuestion'", TextView.class);
    target.layoutAccountLogin = Utils.findRequiredViewAsType(source, R.id.layout_account_login_mine_frag, "field 'layoutAccountLogin'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_frag_head, "field 'ivHead'", ImageView.class);
    target.tvNickNameOrLogin = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_or_login_mine_frag, "field 'tvNickNameOrLogin'", TextView.class);
    target.layoutWaitPay = Utils.findRequiredViewAsType(source, R.id.layout_wait_pay_mine_frag, "field 'layoutWaitPay'", ConstraintLayout.class);
    target.layoutWaitSend = Utils.findRequiredViewAsType(source, R.id.layout_wait_send_mine_frag, "field 'layoutWaitSend'", ConstraintLayout.class);
    target.layoutWaitGetGoods = Utils.findRequiredViewAsType(source, R.id.layout_wait_get_goods_mine_frag, "field 'layoutWaitGetGoods'", ConstraintLayout.class);
    target.layoutWaitTradingSuccess = Utils.findRequiredViewAsType(source, R.id.layout_wait_trading_success_mine_frag, "field 'layoutWaitTradingSuccess'", ConstraintLayout.class);
    target.layoutWaitProReturn = Utils.findRequiredViewAsType(source, R.id.layout_wait_pro_return_mine_frag, "field 'layoutWaitProReturn'", ConstraintLayout.class);
    target.tvToViewProductCollection = Utils.findRequiredViewAsType(source, R.id.tv_to_view_product_collection_mine_frag, "field 'tvToViewProductCollection'", TextView.class);
    target.tvToViewStoreFocus = Utils.findRequiredViewAsType(source, R.id.tv_to_view_store_focus_mine_frag, "field 'tvToViewStoreFocus'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh_mine_frag, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.layout_NestedScrollView_mine_frag, "field 'mScrollView'", NestedScrollView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_mine_frag, "field 'tvNickName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip_mine_frag, "field 'ivVip'", ImageView.class);
  }

  /**
   * The fields are cleared so the fragment does not hold on to views from a layout it no longer
   * uses. Reads of these fields after unbind() see null.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The binding can be cleared only once; a second call throws because the target was nulled by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields are reset, so a later call hits the check
    // above even if a reset below throws.
    this.target = null;

    target.mRecycle = null;
    target.tvToViewSetting = null;
    target.tvToViewOrderDetail = null;
    target.ivRightEditMineInfo = null;
    target.tvToViewGetProductAddress = null;
    target.tvToViewCommonQuestion = null;
    target.layoutAccountLogin = null;
    target.ivHead = null;
    target.tvNickNameOrLogin = null;
    target.layoutWaitPay = null;
    target.layoutWaitSend = null;
    target.layoutWaitGetGoods = null;
    target.layoutWaitTradingSuccess = null;
    target.layoutWaitProReturn = null;
    target.tvToViewProductCollection = null;
    target.tvToViewStoreFocus = null;
    target.mRefresh = null;
    target.mScrollView = null;
    target.tvNickName = null;
    target.ivVip = null;
  }
}
