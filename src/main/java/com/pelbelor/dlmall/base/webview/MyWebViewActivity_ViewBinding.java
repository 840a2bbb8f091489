/*
 * Connects MyWebViewActivity's two view fields to its layout. The one-argument constructor
 * searches the window's decor view, and each lookup throws when the id is missing or holds another
 * view type. unbind nulls both fields and throws if it is called a second time.
 */
package com.pelbelor.dlmall.base.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MyWebViewActivity_ViewBinding implements Unbinder {
  private MyWebViewActivity target;

  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWebViewActivity_ViewBinding(MyWebViewActivity target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.web_view_nl_my, "field 'myWebView'", WebView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.my_web_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    MyWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.mTopBar = null;
  }
}
