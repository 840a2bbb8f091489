/*
 * Wires OffLineWebViewActivity's five view fields to its layout. The single-argument constructor
 * searches the activity window's decor view. Each required lookup throws when its id is missing or
 * holds a view of another type, so a layout mismatch surfaces at bind time. unbind drops the
 * target first and then nulls every field.
 */
package com.pelbelor.dlmall.base.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;

public class OffLineWebViewActivity_ViewBinding implements Unbinder {
  private OffLineWebViewActivity target;

  public OffLineWebViewActivity_ViewBinding(OffLineWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OffLineWebViewActivity_ViewBinding(OffLineWebViewActivity target, View source) {
    this.target = target;

    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back_offline_web_act, "field 'ivLeftBack'", ImageView.class);
    target.ivWebClose = Utils.findRequiredViewAsType(source, R.id.iv_web_close_offline_web_act, "field 'ivWebClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_offline_web_act, "field 'tvTitle'", TextView.class);
    target.tvAddressRight = Utils.findRequiredViewAsType(source, R.id.tv_address_right_offline_web_act, "field 'tvAddressRight'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_offline, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    OffLineWebViewActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.ivWebClose = null;
    target.tvTitle = null;
    target.tvAddressRight = null;
    target.webView = null;
  }
}
