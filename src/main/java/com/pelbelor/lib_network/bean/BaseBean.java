/*
 * Common response envelope holding a success flag, a code and a message. It has no setters, so the
 * fields keep their defaults unless filled by reflection.
 */
package com.pelbelor.lib_network.bean;

/**
 * 简介: 接口返回数据的基类
 */
public class BaseBean {
    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() { return success; }

    /**
     * Always the opposite of isSuccess, so a response without a success value reads as a failure.
     */
    public boolean isFailure() { return !success; }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
