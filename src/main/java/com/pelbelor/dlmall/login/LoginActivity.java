/*
 * Phone-and-code login screen built on a presenter: listeners validate the number and ask
 * LoginActPre to send a code or to log in, and the presenter answers through LoginActInterface
 * callbacks. A code request starts a 60-second countdown held in mCodeSubscription, which blocks
 * repeat requests until it ends and is cancelled in onDestroy. On loginSuccess the screen logs in
 * to the TUIKit IM service, posts a sticky EventBus event whose content depends on mFrom, and
 * finishes.
 */
package com.pelbelor.dlmall.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.login.itf.LoginActInterface;
import com.pelbelor.dlmall.login.pre.LoginActPre;
import com.pelbelor.lib_commin_ui.widget.edittext.ClearEditText;
import com.pelbelor.lib_network.bean.login.LoginBean;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginActivity extends BaseActivity<LoginActInterface, LoginActPre> implements LoginActInterface {
    @BindView(R.id.iv_close_login_view)
    ImageView ivClose;
    @BindView(R.id.et_account_login_act)
    ClearEditText etAccount;
    @BindView(R.id.et_pass_word_login_act)
    ClearEditText etPassWord;
    @BindView(R.id.tv_send_code_login_act)
    TextView tvSendCode;
    @BindView(R.id.tv_submit_login_act)
    TextView tvSubmit;
    // 隐私保护
    @BindView(R.id.tv_ys_login_act)
    TextView tvYs;
    // 服务条款
    @BindView(R.id.tv_fw_login_act)
    TextView tvFw;

    /**
     * Countdown length in seconds; also the number of ticks taken and the value shown once the
     * countdown completes.
     */
    private final long DURATION_GET_CODE = 60;
    // 验证码倒计时，倒计时中不再发送，页面销毁时取消
    private Subscription mCodeSubscription;
    /**
     * Filled from the "from" intent extra by the ARouter injector; the value "H5" changes which
     * event loginSuccess posts.
     */
    protected String mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through LoginActivity_ViewBinding, which looks the views up
        // from the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginActPre createPresenter() {
        return new LoginActPre(this);
    }

    @Override
    protected void initTopBar() {

    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initBtUI();
    }

    private void initBtUI() {
    }

    @Override
    protected void initSomeListener() {
        setClick(ivClose, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        setClick(tvSubmit, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Submitting is refused with a toast when there is no connection; the field checks
                // happen afterwards in loadLogin.
                if (!NetworkUtils.isConnected()) {
                    showToast("当前无网络，请检查网络连接");
                    return;
                }
                loadLogin();

            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = String.valueOf(s).trim();
                // Only the trimmed length is checked here, e.g. 11 digits switches to the enabled
                // background; the full mobile-number check is left to loadLogin.
                if (trim.length() >= 11) {
                    tvSubmit.setBackground(ResourceUtils.getDrawable(R.drawable.shape_25dp_ec5_bg));
                    tvSubmit.setClickable(true);
                } else {
                    tvSubmit.setBackground(ResourceUtils.getDrawable(R.drawable.shape_25dp_fb9_bg));
                    tvSubmit.setClickable(false);
                }
            }
        });
        setClick(tvSendCode, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String phone_number = String.valueOf(etAccount.getText()).trim();
                if (TextUtils.isEmpty(phone_number)) {
                    showToast("请先输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phone_number)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // While the previous countdown is still running the tap is ignored, so only one
                // code request goes out per countdown; a completed or cancelled subscription lets
                // a new one through.
                if (mCodeSubscription != null && !mCodeSubscription.isUnsubscribed()) {
                    return;
                }
                mPresenter.getLoginCodePre(phone_number);
                // interval emits 0, 1, 2 and so on once per second on the main thread, and
                // take(60) stops after 60 ticks, so the label counts from 59 down to 0 and
                // onCompleted then shows 60.
                mCodeSubscription = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .take((int) DURATION_GET_CODE)
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onCompleted() {
                                tvSendCode.setText("重新发送 (" + DURATION_GET_CODE + ")");
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long t) {
                                // Tick t shows DURATION_GET_CODE - t - 1: the first tick, t = 0,
                                // shows 59 and the last, t = 59, shows 0.
                                tvSendCode.setText("重新发送(" + String.valueOf((DURATION_GET_CODE -
                                        t - 1)) + ")");
                            }
                        });
            }
        });
        setClick(tvYs, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                H5ParamsModel h5ParamsModel = new H5ParamsModel();
                h5ParamsModel.setWebPath("http://mall.example/pages/user/privacy");
                h5ParamsModel.setMode(0);
                startH5(h5ParamsModel);
            }
        });
        setClick(tvFw, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                H5ParamsModel h5ParamsModel = new H5ParamsModel();
                h5ParamsModel.setWebPath("http://mall.example/pages/user/agreement");
                h5ParamsModel.setMode(0);
                startH5(h5ParamsModel);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private boolean hasNotPhoneNumber() {
        showToast("请先输入手机号！");
        return TextUtils.isEmpty(String.valueOf(etAccount.getText()).trim());
    }

    // 封装登录
    private void loadLogin() {
        // Checks run in order and stop at the first failure, shown as an error on that field:
        // empty account, account not an exact mobile number, then empty code.
        String loginName = String.valueOf(etAccount.getText()).trim();
        if (TextUtils.isEmpty(loginName)) {
            etAccount.setError(getString(R.string.please_input_account));
            return;
        }
        if (!RegexUtils.isMobileExact(loginName)) {
            etAccount.setError(getString(R.string.please_input_correct_muber));
            return;
        }
        String psword = String.valueOf(etPassWord.getText()).trim();
        if (TextUtils.isEmpty(psword)) {
            etPassWord.setError(getString(R.string.code_can_not_null));
            return;
        }
        // Only a valid number and a non-empty code reach the presenter; the result comes back
        // through loginSuccess.
        mPresenter.loginPre(loginName, psword);
    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    public void onGetLoginCodeSuccess() {

    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        // The IM login is asynchronous, so its outcome does not hold up posting the event or
        // finishing the screen.
        initIMLogin(loginBean.getData().getUserSig(), loginBean.getData()
                .getAccountId());
        // Coming from H5, the event carries mFrom itself; any other origin, null included, sends
        // the user's token under the change code. Sticky posting keeps the event for subscribers
        // that register after this screen has closed.
        if (!TextUtils.isEmpty(mFrom) && "H5".equals(mFrom)) {
            EventBus.getDefault().postSticky(new BaseEvent<>(GlobalConstants.CODE_LOGIN_SUCCESS_FROM_H5, mFrom));
        } else {
            EventBus.getDefault().postSticky(new BaseEvent<>(GlobalConstants.CODE_LOGIN_SUCCESS_CHANGE,
                    loginBean.getData().getToken()));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops further ticks from writing to the label of a destroyed
        // screen.
        if (mCodeSubscription != null) {
            mCodeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void initIMLogin(String userSig, String accountId) {
        // An empty signature or account id skips the IM login altogether, which also ends any
        // retry chain.
        if (TextUtils.isEmpty(userSig) || TextUtils.isEmpty(accountId)) {
            LogUtils.e("userSign或loginName is null,IM登录失败");
            return;
        }
        TUIKit.login(accountId, userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.json("IM TUIKit登录成功", data);
            }

            @Override
            public void onError(String module, int errCode, String errDesc) {
                // 5秒后重试.
                whenIMLoginFailure();
                LogUtils.json("IM TUIKit登录失败", module + errCode + errDesc);

            }
        });
    }

    private void whenIMLoginFailure() {
        // Each failure schedules one new attempt 5 seconds later on the UI thread. It uses the
        // values stored under user_sig_dl and account_id_dl, not the ones from the login response,
        // so retries go on while the call keeps failing and those stored values are non-empty.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // 尝试再次登录
                String userSig = SPUtils.getInstance().getString("user_sig_dl");
                String accId = SPUtils.getInstance().getString("account_id_dl");
                initIMLogin(userSig, accId);
            }
        }, 5000);
    }
}
