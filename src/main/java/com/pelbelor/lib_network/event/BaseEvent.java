/*
 * Pairs an int code with a payload of any type; both are fixed at construction, and data may be
 * null.
 */
package com.pelbelor.lib_network.event;

/**
 * 简介: EventBus传递的事件(code+数据)
 */
public class BaseEvent<T> {
    private int code;
    private T data;

    public BaseEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() { return code; }

    public T getData() { return data; }
}
