/*
 * Integer codes that tag data passed over EventBus, grouped by range: 4xxx for internal events,
 * 1xxx for tests, and 5xxx for live and store changes.
 */
package com.pelbelor.lib_network.event;

/**
 * 简介: EventBus传递数据的code
 */
public interface EventCode {
    //程序内部异常
    int HANDLER_EXCEPTION = 4001;
    //网络Log
    int NET_LOG_CODE = 4002;

    /* ==== ==== ==== Test ==== ==== ==== */
    int CODE_TEST = 1001;
    int CODE_STICK_TEST = 1002;

    /* ==== ==== ==== 直播相关 ==== ==== ==== */
    int CODE_LIVE_RECOMMEND_GOODS_UPDATE = 5002;
    int CODE_LIVE_PRODUCTS_SELECTED_NUMBER = 5003;
    int CODE_STORE_PRODUCTS_UP_TOTAL = 5011;
    int CODE_STORE_PRODUCTS_DOWN_TOTAL = 5012;
    /**
     * Values need not follow declaration order, but each must stay unique because a receiver tells
     * events apart by the number alone.
     */
    int CODE_LIVE_RECOMMEND_GOODS_UPDATE_ONLY_ONE = 5004;
    int CODE_LIVE_RECOMMEND_GOODS_UPDATE_CLEAN = 5005;
    int CODE_STORE_PRODUCT_CHANGED = 5031;

    int CODE_LIVE_CREATE_BEAN_TO_SINGLE = 5021;
}
