/*
 * Declares the mall's HTTP endpoints for Retrofit, which ApiClient.initService turns into a
 * working proxy. Each method becomes a request against GlobalConstants.BASE_URL, with inputs sent
 * as query strings, a path segment, a header or a raw body. Gson parses the JSON reply into the
 * declared bean. Calls return RxJava Observables, so nothing is sent until subscription, and each
 * subscription sends its own request. Every request passes through HeaderInterceptor, which adds
 * the saved token and ident.
 */
package com.pelbelor.lib_network.inter;

import com.pelbelor.lib_network.bean.BaseBean;
import com.pelbelor.lib_network.bean.category.CategoryTwoBean;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.pelbelor.lib_network.bean.home.HomeBean;
import com.pelbelor.lib_network.bean.home.SearchReProductsBean;
import com.pelbelor.lib_network.bean.home.SearchReStoreBean;
import com.pelbelor.lib_network.bean.home.SecondaryProductsBean;
import com.pelbelor.lib_network.bean.home.offline.OfflineStoreBean;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.bean.home.products.StoreInfoBean;
import com.pelbelor.lib_network.bean.home.search.HotSearchWordBean;
import com.pelbelor.lib_network.bean.login.LoginBean;
import com.pelbelor.lib_network.bean.mine.CollectProductsListBean;
import com.pelbelor.lib_network.bean.mine.PublicAccountInfoBean;
import com.pelbelor.lib_network.bean.mine.PublicConfigBean;
import com.pelbelor.lib_network.bean.mine.StoreFocusListBean;
import com.pelbelor.lib_network.bean.mine.UploadImgBean;
import com.pelbelor.lib_network.bean.mine.address.CityBean;
import com.pelbelor.lib_network.bean.mine.address.DistrictBean;
import com.pelbelor.lib_network.bean.mine.address.ObtainAddressListBean;
import com.pelbelor.lib_network.bean.mine.address.ProvinceBean;
import com.pelbelor.lib_network.bean.mine.order.OrderBean;
import com.pelbelor.lib_network.bean.shopcar.FillOrderListBean;
import com.pelbelor.lib_network.bean.shopcar.ReturnListBean;
import com.pelbelor.lib_network.bean.shopcar.ShopCarBean;
import com.pelbelor.lib_network.bean.shopcar.ShopCarProductsEditBean;
import com.pelbelor.lib_network.bean.shopcar.pay.AddOrderBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayChannelBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayDetailBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayParamsBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Almost every endpoint is a POST whose inputs travel in the query string, not the body. Paging
 * names differ by endpoint: page/pageSize for some, pageIndex/pageSize for others, so callers must
 * pass exactly what each method declares. Several paths serve more than one method; they are told
 * apart only by their parameters and by the bean the reply is parsed into.
 */
public interface ApiService {
    // 首页

    /**
     * 简介: 获取首页接口
     */
    @POST("api/page/app/map/home")
    Observable<HomeBean> requestHomeData();

    // 分类列表
    @GET("api/category/list/back/{categoryId}")
    Observable<CategoryBean> requestCategoryList(@Path("categoryId") String categoryId);

    /**
     * Sends the first-level category id as the query parameter id; the reply is parsed as the
     * second-level category list.
     */
    @POST("api/category/app/firstCategoryDetail")
    Observable<CategoryTwoBean> requestCategoryTwoList(@Query("id") String id);

    // 精选专区/好店特惠等——包含——分类跳转
    @POST("api/page/app/activity")
    Observable<ProductsListBean> requestHomeProductsData(@Query("id") String id);

    /**
     * 搜索热词
     */
    @POST("api/search/app/hotList")
    Observable<HotSearchWordBean> requestSearchHotWord();

    /**
     * The only endpoint with a body. The caller builds the RequestBody, including its content
     * type, and Retrofit sends it unchanged without Gson conversion.
     */
    @POST("api/page/app/sotorePage")
    Observable<SearchReStoreBean> requestSearchStoreList(@Body RequestBody body);

    /**
     * Product search and the secondary product list share this path. They differ only in their
     * last query parameter (keyword here, path in requestSecondaryProducts) and in the bean the
     * reply is parsed into.
     */
    @POST("api/product/list")
    Observable<SearchReProductsBean> requestSearchProductsResult(@Query("condition") String condition,
                                                                 @Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize,
                                                                 @Query("keyword") String keyword);

    // 商品列表
    @POST("api/product/list")
    Observable<SecondaryProductsBean> requestSecondaryProducts(@Query("condition") String condition,

                                                               @Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize,
                                                               @Query("path") String path);

    // 购物车
    @POST("api/cart/list")
    Observable<ShopCarBean> requestShopCarData();

    /**
     * 简介: 购物车初始化+增+减+删除
     *
     * @param type       用户对购物车操作事件的标识,0:初始化，1：增加数量，2：删除数量，5：重置数量
     * @param productId
     * @param skuId
     * @param productCnt 增减数量用的＋1,－1；初始化成0;手动修改用户输入的实际数量
     */
    @POST("api/cart/edit")
    Observable<ShopCarProductsEditBean> requestShopCarEdit(@Query("type") String type, @Query("productCount") String productCnt, @Query("productId") String productId, @Query("skuId") String skuId);

    /**
     * The ident passed here becomes the request's ident header, and HeaderInterceptor keeps it
     * instead of the saved one. A null ident omits the header, so the saved value is sent instead.
     * skuIds travels in the query string.
     */
    @POST("api/cart/delete")
    Observable<BaseBean> requestDeleteShopCarProducts(@Header("ident") String ident, @Query("skuIds") String skuIds);

    // 订单

    /**
     * 简介: 所有订单(STATUS="all")+待提货(待收货,由于字段修改,所以STATUS="waitShipping")+待收货(STATUS="waitReceiving")+待评价(STATUS="waitEvaluate")
     */
    @POST("api/order/list")
    Observable<OrderBean> requestOrderList(@Query("type") String status, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 简介: 退货列表
     */
    @POST("api/refund/refundList")
    Observable<ReturnListBean> requestReturnList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 简介: 修改订单状态
     *
     * @param type 订单执行的动作,取消订单-cancel 删除订单-delete 确认提货-shipping 确认收货-receiving 删除退货/删除售后-delete 取消退货-cancel 修改退货单状态->310
     */
    @POST("api/order/modify")
    Observable<BaseBean> requestUpdateOrderStatus(@Query("orderIds") String orderId, @Query("type") String type);

    /**
     * 功能:<获取填写订单信息>
     *
     * @param skuIds:购物车提交订单需要下单的规格Id，逗号分隔
     */
    @POST("api/order/confirm")
    Observable<FillOrderListBean> requestFillOrderList(@Query("skuIds") String skuIds);

    /**
     * 简介: 立即购买
     *
     * @param skuIds
     * @param type 商品的大类，0：普通商品，3：直播商品，99：全返商品
     * @param num  数量
     */
    @POST("api/order/confirm")
    Observable<FillOrderListBean> requestFillOrderListImmediately(@Query("skuIds") String skuIds, @Query("type") int type, @Query("num") int num);

    /**
     * 功能:<添加地址-填写订单,加载选中地址>
     *
     * @param isDefault        是否默认 0:非默认 1:默认
     * @param fullName         收货人姓名
     * @param mobileNumber     收货人联系方式
     * @param provinceId,cityId,districtId,detailAddress 收货地址
     */

    @POST("api/address/save")
    Observable<BaseBean> requestAddObtainAddress(@Query("isDefault") int isDefault, @Query("fullName") String fullName, @Query("mobileNumber") String mobileNumber,
                                                 @Query("province") String provinceId, @Query("city") String cityId, @Query("district") String districtId, @Query("detailAddress") String detailAddress);

    /**
     * 功能:<修改收货地址>
     *
     * @param isDefault        是否默认 0:非默认 1:默认
     * @param fullName         收货人姓名
     * @param mobileNumber     收货人联系方式
     * @param provinceId,cityId,districtId,detailAddress 收货地址
     */

    @POST("api/address/save")
    Observable<BaseBean> requestAddObtainAddress(@Query("isDefault") int isDefault, @Query("accountAddressId") String addressId, @Query("fullName") String fullName, @Query("mobileNumber") String mobileNumber,
                                                 @Query("province") String provinceId, @Query("city") String cityId, @Query("district") String districtId, @Query("detailAddress") String detailAddress);
    //地址管理

    /**
     * 简介: 获取地址列表
     */
    @POST("api/address/list")
    Observable<ObtainAddressListBean> requestObtainList();

    /**
     * 简介: 根据地址ID删除指定的地址
     *
     * @param addressId 地址id - 删除指定的地址需要,一次可以删除多个,所以需要地址id拼接起来,逗号分隔
     */
    @POST("api/address/delete")
    Observable<BaseBean> requestDeleteAddress(@Query("accountAddressId") String addressId);

    /**
     * 简介: 获取省列表
     */
    @POST("api/setting/getProvinceList")
    Observable<ProvinceBean> requestProvinceList();

    /**
     * 简介: 获取市列表
     *
     * @param provinceId
     */
    @POST("api/setting/getCityListByProvinceId")
    Observable<CityBean> requestCityList(@Query("provinceId") String provinceId);

    /**
     * 简介: 获取区县列表
     *
     * @param cityId 市ID
     */
    @POST("api/setting/getDistrictListByCityId")
    Observable<DistrictBean> requestDistrictList(@Query("cityId") String cityId);


    // 登录相关设置
    @POST("api/account/login")
    Observable<LoginBean> requestLogin(@Query("mobileNumber") String phone, @Query("code") String code);

    /**
     * Takes no inputs; the account is picked out only by the token and ident headers the
     * interceptor adds.
     */
    @POST("api/account/getPublicInfo")
    Observable<PublicAccountInfoBean> requestUserInfo();

    /**
     * One endpoint updates any single profile field: key names the field and value carries its new
     * content, both as plain strings.
     */
    @POST("api/account/updateInfo")
    Observable<BaseBean> requestUpdateInfo(@Query("key") String key, @Query("value") String value);

    /**
     * Asks for a verification code for the number; requestLogin then sends the same number
     * together with that code.
     */
    @POST("api/account/sendCode")
    Observable<BaseBean> requestLoginCode(@Query("mobileNumber") String mobileNumber);

    /**
     * Takes no parameters and returns shared configuration parsed into PublicConfigBean.
     */
    @POST("api/setting/publicConfig")
    Observable<PublicConfigBean> requestPublicConfig();
    //支付数据接口

    /**
     * 简介: 获取支付渠道
     *
     * @param orderIds  所有订单ID，逗号分隔
     * @param isWxSmall 是否是微信小程序 0：不是  1 是
     */
    @POST("api/order/getPayChannel")
    Observable<PayChannelBean> requestGetPayChannel(@Query("orderIds") String orderIds, @Query("isWxSmall") int isWxSmall);

    /**
     * 简介: 支付接口首界面购买详情
     *
     * @param orderIds 所有订单Id，逗号分隔
     */
    @POST("api/order/payDetail")
    Observable<PayDetailBean> requestPayDetail(@Query("orderIds") String orderIds);

    /**
     * 简介: 下单(应该是创建订单,之后切出去,然后在调用支付)
     *
     * @param addressId 收货地址Id
     * @param ids       各商品的orderId(不是订单Id),逗号分割
     */
    @POST("api/order/add")
    Observable<AddOrderBean> requestPayAddOrder(@Query("addressId") String addressId, @Query("confirmIds") String ids);


    /**
     * 简介: 支付接口（app调用）
     * 传参 OrderIds   所有订单Id，逗号分隔
     * 传参 Channel  支付渠道（ 1微信 2支付宝 3白条）
     * 传参 TradeType 交易类型：default原生 wxsmall微信公众号
     */
    @POST("api/order/pay")
    Observable<PayParamsBean> requestPayOrder(@Query("orderIds") String orderIds, @Query("channel") String channel, @Query("tradeType") String tradeType);
    //分类跳转

    /**
     * 简介: 查看详情(注意类型:new/sales/low)
     */
    @POST("api/page/app/activity")
    Observable<ProductsListBean> requestProductsData(@Query("id") String id);


    /**
     * 简介: 上传图片
     *
     * @param img
     */
    @POST("api/refund/saveImage")
    Observable<UploadImgBean> requestUploadImg(@Query("ysimg") String img);

    /**
     * 简介: 线下自提店列表
     */
    @POST("api/store/offline-list")
    Observable<OfflineStoreBean> requestGetOfflineStoreList(@Query("city") String city, @Query("lat") String lat, @Query("lng") String lng, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /* ==== ==== ==== 收藏 ==== ==== ==== */
    @POST("api/collect/list")
    Observable<StoreFocusListBean> requestFocusStoresList(@Query("type") int type);

    /**
     * Same path as requestFocusStoresList. The type value selects which collection the server
     * lists, so it must match the bean the reply is parsed into here.
     */
    @POST("api/collect/list")
    Observable<CollectProductsListBean> requestCollectProductsList(@Query("type") int type);

    /**
     * 简介: 查看店铺信息
     *
     * @param productId 商品ID
     */
    @POST("api/product/storeInformation")
    Observable<StoreInfoBean> requestStoreInformation(@Query("productId") String productId);
}
