/*
 * Wraps a JSON string as an OkHttp request body typed application/json and encoded as UTF-8.
 */
package com.pelbelor.lib_network.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 简介: 把json字符串转成请求体
 */
public class TranUtil {
    public static RequestBody translateJson(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
