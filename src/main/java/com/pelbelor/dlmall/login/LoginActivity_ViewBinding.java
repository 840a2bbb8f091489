/*
 * Butter Knife binding for LoginActivity: the constructor finds each annotated view by id in the
 * source view and fails, naming the field, if a view is missing or has the wrong type; unbind
 * nulls those fields again.
 */
package com.pelbelor.dlmall.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.pelbelor.lib_commin_ui.widget.edittext.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close_login_view, "field 'ivClose'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account_login_act, "field 'etAccount'", ClearEditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_pass_word_login_act, "field 'etPassWord'", ClearEditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code_login_act, "field 'tvSendCode'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit_login_act, "field 'tvSubmit'", TextView.class);
    target.tvYs = Utils.findRequiredViewAsType(source, R.id.tv_ys_login_act, "field 'tvYs'", TextView.class);
    target.tvFw = Utils.findRequiredViewAsType(source, R.id.tv_fw_login_act, "field 'tvFw'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etAccount = null;
    target.etPassWord = null;
    target.tvSendCode = null;
    target.tvSubmit = null;
    target.tvYs = null;
    target.tvFw = null;
  }
}
