/*
 * Edits a nickname and hands it back to the caller. The field starts with the injected nickName.
 * The top bar's right text button trims the input; if anything is left, it returns the value as
 * "nick_name_new" with RESULT_OK and closes, and an empty value only shows a toast. Pressing Enter
 * only checks for emptiness and hides the keyboard, and each resume refocuses the field and asks
 * for the keyboard.
 */
package com.pelbelor.dlmall.mine.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.pelbelor.lib_commin_ui.widget.edittext.ClearEditText;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class NickNameSetActivity extends DLBaseActivity {

    /**
     * Filled from the "nick_name" extra by the ARouter injector.
     */
    protected String nickName;

    @BindView(R.id.nick_name_set_top_bar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.et_input_nick_name)
    ClearEditText etInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name_set;
    }

    @Override
    protected void initView() {
        etInput.setText(nickName);
    }

    @Override
    protected void initTopBar() {
        mTopBar.setTitle("昵称设置");
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NickNameSetActivity.this.finish();
            }
        });
        mTopBar.addRightTextButton("完成", 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputNickName = String.valueOf(etInput.getText()).trim();

                // Trimming first means input of only spaces counts as empty: "  " becomes "" and
                // is rejected.
                if (inputNickName.length() == 0) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.NO_GRAVITY, 0, 0);
                    ToastUtils.showShort("请输入正确的昵称");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("nick_name_new", inputNickName);
                    // "nick_name_new" is the key the caller reads in its result handler for
                    // request 1001.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initSomeListener() {
        // 设置输入框 软键盘 回车监听
        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN handles each press once, not again on key release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    String inputNickName = String.valueOf(etInput.getText()).trim();
                    // Enter never submits; an empty value only gets a toast.
                    if (TextUtils.isEmpty(inputNickName))
                        ToastUtils.showShort("昵称为空");

                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                }
                // Returning false leaves the key event unconsumed, so the field's default handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    /**
     * Requests focus on the field and sets the window's soft-input mode so that the keyboard is
     * shown.
     */
    private void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard comes back after returning to this screen.
        showSoftInputFromWindow(this, etInput);
    }

}
