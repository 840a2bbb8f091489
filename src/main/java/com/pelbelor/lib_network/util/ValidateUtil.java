/*
 * Reports a list as blank when it is null or empty: null and [] give true, [x] gives false.
 */
package com.pelbelor.lib_network.util;

import java.util.List;

/**
 * 简介: 校验工具
 */
public class ValidateUtil {
    /**
     * 简介: 集合为null或为空时返回true
     */
    public static boolean isBlack(List<?> list) {
        return list == null || list.isEmpty();
    }
}
