/*
 * H5 page that loads like OffLineWebViewActivity. When mode is 8 it then renders the HTML in
 * urlHtml, with webPath as the base URL so relative links resolve against it.
 */
package com.pelbelor.dlmall.base.webview;

/**
 * 简介: startH5打开的H5页面(/app/result_new_web_view_act),同OffLineWebViewActivity;
 * mode为8时显示传入的urlHtml(支付宝支付页)
 */
public class BrowserActivity extends OffLineWebViewActivity {

    @Override
    protected void initView() {
        super.initView();
        if (mH5ParamsModel != null && mH5ParamsModel.getMode() == 8) {
            webView.loadDataWithBaseURL(mH5ParamsModel.getWebPath(), mH5ParamsModel.getUrlHtml(), "text/html", "utf-8", null);
        }
    }
}
