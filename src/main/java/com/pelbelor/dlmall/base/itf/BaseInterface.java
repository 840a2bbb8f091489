/*
 * View-side contract for showing a loading indicator with a message and hiding it again.
 */
package com.pelbelor.dlmall.base.itf;

/**
 * 简介: MVP中View层的基础接口
 */
public interface BaseInterface {
    void showLoading(String msg);

    void hideLoading();
}
