/*
 * A checked exception carrying an int code beside the message, which getMessage returns.
 */
package com.pelbelor.lib_network.exception;

/**
 * 简介: 接口请求异常(错误码+错误信息)
 */
public class ApiException extends Exception {
    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() { return code; }
}
