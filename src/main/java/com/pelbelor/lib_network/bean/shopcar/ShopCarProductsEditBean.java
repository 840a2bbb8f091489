/*
 * Returns a cart line's count after an edit as an int, which reads 0 when the response leaves it
 * out.
 */
package com.pelbelor.lib_network.bean.shopcar;

import com.pelbelor.lib_network.bean.BaseBean;

/**
 * 简介: 购物车商品数量修改后的结果
 */
public class ShopCarProductsEditBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        //修改后的数量
        private int count;

        public int getCount() { return count; }
    }
}
