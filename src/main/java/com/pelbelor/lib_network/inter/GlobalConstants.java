/*
 * App-wide constants: router paths for screens, addresses of H5 pages and API hosts, keys for
 * values saved in SPUtils, display text, and integer codes for profile and login events. As
 * interface fields they are implicitly public static final. String and primitive constants are
 * inlined at compile time into the code that uses them, so changing one requires rebuilding every
 * module that reads it.
 */
package com.pelbelor.lib_network.inter;

/**
 * 简介: <设置一些全局的常量>
 */
public interface GlobalConstants {
    /**
     * 简介: 路由
     */
    String
            RESULT_HOME_ACT = "/app/home_activity",
            RESULT_WEB_VIEW_ACT = "/webview/web_activity",
            RESULT_LIB_WEB_VIEW_ACT = "/webview/lib_web_activity",
            RESULT_WEB_VIEW_MY_ACT = "/webview/my_web_activity",
            RESULT_STORES_LIST_ACT = "/app/result_stores_list_act",
            RESULT_PRODUCTS_SEARCH_ACT = "/app/products_search_act",
            RESULT_PRODUCTS_SEARCH_RESULT_ACT = "/app/products_search_result_act",
            RESULT_PRODUCTS_RETURN_ACT = "/app/result_products_return_act",
            RESULT_COLLECT_PRODUCTS_ACT = "/app/result_collect_products_act",
            RESULT_MSG_LIST_ACT = "/app/result_msg_list_act",
            RESULT_STORE_FOCUS_ACT = "/app/result_store_focus_act",
            RESULT_SHOP_CAR_FRAG = "/app/result_shop_car_frag",
            RESULT_FILL_ORDER_ACT = "/app/result_fill_order_act",
            RESULT_PAY_ORDER_ACT = "/app/result_pay_order_act",
            RESULT_PAY_RESULT_ACT = "/app/result_pay_result_act",
            RESULT_MSG_CHAT_ACT = "/app/msg_chat_act",
            RESULT_NEW_WEB_VIEW_ACT = "/app/result_new_web_view_act",
            RESULT_ABOUT_ACT = "/app/about_act",
            RESULT_MIN_INFO_ACT = "/app/min_info_act",
            RESULT_CATEGORY_PRODUCTS_ACT_ACT = "/app/result_category_products_act_act",
            RESULT_ORDER_ACT = "/app/result_order_act",
            RESULT_MSG_LOGISTIC_LIST_ACT = "/app/result_msg_logistic_list_act",
            RESULT_OFF_LINE_WEB_VIEW_ACT = "/app/result_off_line_web_view_act",
            RESULT_NICK_NAME_SET_ACT = "/app/result_nick_name_set_act",
            RESULT_SET_ACT = "/app/set_act",
            //线下门店
            RESULT_OFFLINE_STORE_ACT = "/app/result_offline_store_act",
            //添加地址
            RESULT_ADD_OBTAIN_ADDRESS_ACT = "/app/add_obtain_address_act",
            //设置取货地址界面
            RESULT_OBTAIN_PRODUCTS_ADDRESS_ACT = "/app/result_obtain_products_address_act",
            //登录界面
            RESULT_LOGIN_ACT = "/app/login_activity";


    /* ==== ==== ==== H5界面 ==== ==== ==== */
    String URL_H5_USER_AGREEMENT = "http://mall.shop.example/pages/user/agreement";
    /**
     * All H5 page addresses share one host, so moving that host means changing each of these.
     */
    String URL_H5_USER_PRIVACY = "http://mall.shop.example/pages/user/privacy";
    String URL_H5_COMMON_QUESTION = "http://mall.shop.example/pages/user/question";
    String URL_H5_ORDER_DETAIL = "http://mall.shop.example/pages/order/appOrderDetail";
    String URL_H5_PRODUCTS_DETAIL = "http://mall.shop.example/pages/commodity/appDetails";
    String URL_H5_OFFLINE_STORE_LIST = "http://mall.shop.example/pages/offLine/storeList";
    String URL_H5_RETURN_DETAIL = "http://mall.shop.example/pages/order/appDetailApply";
    String URL_H5_STORE_DETAIL = "http://mall.shop.example/pages/mall/mallindex/appMallIndex";
    String URL_H5_ORDER_LOGISTICS = "http://mall.shop.example/pages/order/appLogistics";


    /* ==== ==== ==== 接口地址 ==== ==== ==== */
    String DEV_URL = "http://public.shop.example/";
    /**
     * Alternative API hosts; ApiClient uses only the one that BASE_URL names.
     */
    String PQ_LOCAL_URL = "http://192.168.1.44:8080/";
    /**
     * Retrofit's base address. It must end with a slash so the relative paths in ApiService
     * resolve beneath it. Naming FORMAL_URL before its declaration compiles because the reference
     * is qualified by the interface name.
     */
    String BASE_URL = GlobalConstants.FORMAL_URL;

    String FORMAL_URL = "https://mall.shop.example/";

    /**
     * Preference keys. HeaderInterceptor reads the token and ident stored under these two, so
     * whatever code saves them must use the same keys.
     */
    String TOKEN_DL = "token_dl";
    String IDENT_DL = "ident_dl";
    String DL_ = "de_lian_tgt";
    String DL_AGREE_ZC = "de_lian_agree_zc";
    String DL_HOME_DATA = "de_lian_home_data";
    String DL_STORE_LOGO = "de_store_logo";
    String DL_XP_CATEGORY = "dl_xp_category";
    String BUG_LY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Keys for saved user details; the code that writes and the code that reads a value must use
     * the same key.
     */
    String USER_NAME_DL = "user_name_dl";
    String USER_IS_MEMBER_DL = "is_member_dl";
    String USER_SIG_DL = "user_sig_dl";
    String ACCOUNT_ID_DL = "account_id_dl";

    String LOADING_DES = "加载中...";

    boolean OPEN_NET_LOG = false;// 是否打印网络日志

    int SDK_APP_ID = 0;


    /**
     * Event codes in the 8000 range, not in declaration order; each must stay unique so receivers
     * can tell the events apart.
     */
    int
    // 更新个人信息
    CODE_HEADER_IMAGE_CHANGE = 8001,
            CODE_NICK_NAME_CHANGE = 8002,
            CODE_HOME_TAB_CHANGE = 8011,
            CODE_LOG_OUT_CHANGE = 8009,
            CODE_LOGIN_SUCCESS_CHANGE = 8008,
            CODE_LOGIN_SUCCESS_FROM_H5 = 8010;

    /**
     * 示例用图片
     */
    String
            img = "https://img.shop.example/product/babfba33c7d84dfda893df4ec72988a0.png";
}
