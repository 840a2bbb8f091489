package com.pelbelor.lib_network.constants;

/**
 * 简介: 网络请求的配置
 */
public class Configuration {
    //请求头是否添加token
    public static boolean IS_ADD_HEADER_TOKEN = true;
}
