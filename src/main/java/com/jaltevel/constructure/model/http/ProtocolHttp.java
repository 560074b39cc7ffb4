package com.jaltevel.constructure.model.http;

/**
 * Endpoint paths relative to HTTP_HOST. HTTP_HOST ends with a slash and no path starts with one;
 * under standard URL resolution a leading slash would replace the base path instead of appending
 * to it, so keep new paths in the same form. Several constants share one path: METHOD_LIKE and
 * METHOD_LIKE_COMMENT, METHOD_UNLIKE and METHOD_NOT_LIKE_COMMENT, METHOD_UPDATE and
 * METHOD_UPDATE_NO_TOKEN, METHOD_CHANGE_USER_NAME and METHOD_CHANGE_USER_INFO, DELETE_APPOINTMENT
 * and ADD_APPOINTMENT, and METHOD_DELETE_ADDRESS, METHOD_EDIT_ADDRESS and METHOD_ADD_ADDRESS. The
 * path text alone does not tell such calls apart. Changing one of these strings moves only the
 * calls that use that constant, while its partner keeps the old path, so edit them together when
 * both should move. Not every name carries the METHOD_ prefix, for example QUERY_SHOP_CART and
 * CHANGE_SHOPCART_NUM, so search by value as well as by prefix when looking for the constant
 * behind a path.
 */
public interface ProtocolHttp {
    /**
     * http 请求
     */
    String HTTP_HOST = "https://backend.example/api/";
    /**
     * 获取商品类目
     */
    String METHOD_QUERY_GOODS_GROUP = "goodsGroup/queryAll";
    /**
     * 获取商品信息
     */
    String METHOD_QUERY_GOODS = "goods/queryPageAll";
    /**
     * 用户注册
     */
    String METHOD_REGISTER = "user/register";
    /**
     * 用户登录
     */
    String METHOD_LOGIN = "user/login";
    /**
     * 获取验证码
     */
    String METHOD_GET_CAPTCHA = "code/sendCode";
    /**
     * 查询最新版本
     */
    String METHOD_UPDATE = "androidVersion/queryLastVersion";
    /**
     * 点赞
     */
    String METHOD_LIKE = "userGoodArticle/goodArticle";
    /**
     * 取消点赞
     */
    String METHOD_UNLIKE = "userGoodArticle/notGoodArticle";
    /**
     * 赞评论
     */
    String METHOD_LIKE_COMMENT = "userGoodArticle/goodArticle";
    /**
     * 取消赞评论
     */
    String METHOD_NOT_LIKE_COMMENT = "userGoodArticle/notGoodArticle";
    /**
     * 使用兑换码
     */
    String METHOD_USE_CARD = "integralCard/useCard";
    /**
     * 微信支付
     */
    String METHOD_WECHAT_PAY = "weChat/pay";
    /**
     * 忘记密码
     */
    String METHOD_FORGET = "user/forgetPassword";
    /**
     * 查询首页分类商品
     */
    String METHOD_QUERY_INDEX_CATEGORY_GOODS = "goodsGroup/home";
    /**
     * 查询案例
     */
    String METHOD_QUERY_CASES = "medicalRecord/queryAll";
    /**
     * 查询案例详情
     */
    String METHOD_QUERY_CASE_DETAIL = "medicalRecord/info";
    /**
     * 查询医生
     */
    String METHOD_QUERY_SELF_DOCTORS = "doctor/queryPageAll";
    /**
     * 查询商品详情
     */
    String METHOD_QUERY_GOOD_DETAIL = "goods";
    /**
     * 查询医院医生
     */
    String METHOD_QUERY_DOCTORS = "hospitalDoctor/queryByHospitalId";
    /**
     * 查询医院特色技术
     */
    String METHOD_QUERY_FEATURES = "hospitalTech/queryByHospitalId";
    /**
     * 查询配置项
     */
    String METHOD_QUERY_CONFIG = "config/info";
    /**
     * 获取签到信息
     */
    String METHOD_DAILY_SIGN_INFO = "signIn/queryByUserId";
    /**
     * 签到
     */
    String METHOD_DAILY_SIGN = "signIn/userSign";
    /**
     * 获取用户信息
     */
    String METHOD_GET_USER = "user/info";
    /**
     * 获取物流信息
     */
    String METHOD_QUERY_LOGISTICS = "order/queryLogisticsInfo";
    /**
     * 生成订单
     */
    String METHOD_GEN_ORDER = "order";
    /**
     * 查询订单
     */
    String METHOD_QUERY_ORDERS = "order/queryAll";
    /**
     * 前往支付
     */
    String METHOD_TO_PAY = "order/toPay";
    /**
     * 查询地址
     */
    String METHOD_QUERY_ADDRESS = "userAddress/queryByUserId";
    /**
     * 设置默认地址
     */
    String METHOD_PUT_ADDRESS_DEFAULT = "userAddress/setDefault";
    /**
     * 删除地址
     */
    String METHOD_DELETE_ADDRESS = "userAddress";
    /**
     * 编辑地址
     */
    String METHOD_EDIT_ADDRESS = "userAddress";
    /**
     * 新增地址
     */
    String METHOD_ADD_ADDRESS = "userAddress";
    /**
     * 新增购物车
     */
    String METHOD_ADD_SHOPCART = "car/add";
    /**
     * 修改用户名
     */
    String METHOD_CHANGE_USER_NAME = "user/update";
    /**
     * 修改密码
     */
    String METHOD_CHANGE_PASSWORD = "user/updatePassword";
    /**
     * 查询Aiya文章
     */
    String METHOD_QUERY_AIYA_ARTICLES = "articleAiya/queryPageAll";
    /**
     * 查询Aiya文章类别
     */
    String METHOD_QUERY_AIYA_ARTICLE_CATEGORIES = "articleAiyaGroup/queryAll";
    /**
     * 查询文章信息
     */
    String METHOD_QUERY_MOMENTS = "article/queryPageAll";
    /**
     * 查询文章评论
     */
    String METHOD_QUERY_COMMENTS = "evaluate/queryPageAll";
    /**
     * 查询文章类别
     */
    String METHOD_QUERY_MOMENT_CATEGORIES = "articleGroup/queryAll";
    /**
     * 查询Banner
     */
    String METHOD_QUERY_BANNERS = "carousel/queryAll";
    /**
     * 查询轮播图
     */
    String METHOD_QUERY_CAROUSEL = "regionCarousel/queryByDistrictId";
    /**
     * 广告
     */
    String METHOD_QUERY_ADS = "hospitalAdvert/queryByHospitalId";
    /**
     * 查询医院信息
     */
    String METHOD_QUERY_HOSPITALS = "hospital/queryNearbyHospital";
    /**
     * 查询附近医生
     */
    String METHOD_QUERY_NEARBY_DOCTOR = "doctor/queryNearbyDoctor";
    /**
     * 评论文章
     */
    String METHOD_COMMENT_MOMENTS = "evaluate";
    /**
     * 发布文章
     */
    String METHOD_PUBLISH_MOMENT = "article";
    /**
     * 查询购物车
     */
    String QUERY_SHOP_CART = "car/queryByUserId";
    /**
     * 查询医院的轮播图
     */
    String METHOD_QUERY_BANNER_INFO = "hospitalCarousel/queryByHospitalId";
    /**
     * 查询配置
     */
    String METHOD_QUERY_BY_TYPE = "config/queryByType";
    /**
     * 查询我的优惠券
     */
    String METHOD_QUERY_MY_COUPONS = "cashCoupon/queryByUserId";
    /**
     * 查询可使用优惠券
     */
    String METHOD_QUERY_ORDER_COUPON = "cashCoupon/queryCanUse";
    /**
     * 查询用户可使用优惠券
     */
    String METHOD_COUPON_CAN_USE = "cashCoupon/queryByUserIdCanUse";
    /**
     * 查询用户不可使用优惠券
     */
    String METHOD_COUPON_CAN_NOT_USE = "cashCoupon/queryByUserIdCantUse";
    /**
     * 查询平台优惠券
     */
    String METHOD_QUERY_ACTIVITY_COUPONS = "cashCouponModel/queryPageAll";
    /**
     * 领取优惠券
     */
    String METHOD_GET_COUPON = "cashCoupon/getCashCoupon";
    /**
     * 刷新token
     */
    String METHOD_FLUSH_TOKEN = "code/flushToken";
    /**
     * 支付宝支付
     */
    String METHOD_ALIPAY = "alibabaPay";
    /**
     * 修改用户信息
     */
    String METHOD_CHANGE_USER_INFO = "user/update";
    /**
     * 查询公司折扣
     */
    String METHOD_CAN_USE_COMPANY = "user/queryDiscount";
    /**
     * 加入公司
     */
    String METHOD_JOIN_COMPANY = "user/setCompany";
    /**
     * 上传单张图片
     */
    String METHOD_UPLOAD_SINGLE = "file/upload";
    /**
     * 修改订单备注
     */
    String METHOD_UPDATE_ORDER_REMARK = "order/updateRemark";
    /**
     * 取消订单
     */
    String METHOD_CANCEL_ORDER = "order/cancel";
    /**
     * 添加到访
     */
    String METHOD_ADD_VISIT = "userSubDoctor/addDtd";
    /**
     * 修改订单地址
     */
    String METHOD_UPDATE_ORDER_ADDRESS = "order/updateAddress";
    /**
     * 修改购物车商品数量
     */
    String CHANGE_SHOPCART_NUM = "car/updateNum";
    /**
     * 删除购物车商品
     */
    String REMOVE_SHOPCARTS = "car";
    /**
     * 查询预约列表
     */
    String QUERY_APPOINTMENTS = "userSubDoctor/queryAll";
    /**
     * 取消预约
     */
    String CANCEL_APPOINTMENT = "userSubDoctor/cancel";
    /**
     * 删除预约
     */
    String DELETE_APPOINTMENT = "userSubDoctor";
    /**
     * 预约到院
     */
    String ADD_APPOINTMENT = "userSubDoctor";
    /**
     * 一键预约
     */
    String METHOD_ONE_KEY = "userSubDoctor/addOrder";
    /**
     * 查询最新版本（无token）
     */
    String METHOD_UPDATE_NO_TOKEN = "androidVersion/queryLastVersion";
}
