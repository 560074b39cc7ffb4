/*
 * Declares the app's REST calls to its backend as a Retrofit interface. The calls cover the cart,
 * daily sign-in, coupons, articles and moments, goods, the user account, addresses, orders and
 * payment, hospitals, doctors, appointments, cases and comments. Retrofit turns each method into
 * one HTTP request: the annotation gives the verb and the relative path, @Query and @QueryMap
 * values go into the URL query string, and @Body objects are serialized by whatever converter the
 * Retrofit instance has. Every method returns an RxJava 2 Flowable, so an RxJava 2 call adapter
 * must be registered for these return types to work. The interface keeps no state, so the caller
 * passes ids and tokens on every call.
 */
package com.jaltevel.constructure.model.http.api;

import com.jaltevel.constructure.pojo.Address;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.base.HttpResultToken;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.pojo.base.Version;
import com.jaltevel.constructure.pojo.logistics.BaseLogis;
import com.jaltevel.constructure.pojo.request.AddAddressBody;
import com.jaltevel.constructure.pojo.request.AddOrderRequest;
import com.jaltevel.constructure.pojo.request.AppointmentRequest;
import com.jaltevel.constructure.pojo.request.ChangePasswordBody;
import com.jaltevel.constructure.pojo.request.ChangeUserNameBody;
import com.jaltevel.constructure.pojo.request.EditAddressBody;
import com.jaltevel.constructure.pojo.request.ForgetBody;
import com.jaltevel.constructure.pojo.request.GenOrderRequest;
import com.jaltevel.constructure.pojo.request.LoginBody;
import com.jaltevel.constructure.pojo.request.PublishMomentRequest;
import com.jaltevel.constructure.pojo.request.RealCommentRequest;
import com.jaltevel.constructure.pojo.request.RegisterBody;
import com.jaltevel.constructure.pojo.request.VisitRequest;
import com.jaltevel.constructure.pojo.response.AiyaArticleCategoryResponse;
import com.jaltevel.constructure.pojo.response.BannerResponse;
import com.jaltevel.constructure.pojo.response.CartResponse;
import com.jaltevel.constructure.pojo.response.CaseResponse;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.DailySignResponse;
import com.jaltevel.constructure.pojo.response.DoctorResponse;
import com.jaltevel.constructure.pojo.response.GoodsGroupResponse;
import com.jaltevel.constructure.pojo.response.HospitalResponse;
import com.jaltevel.constructure.pojo.response.LoginResponse;
import com.jaltevel.constructure.pojo.response.MomentCategoryResponse;
import com.jaltevel.constructure.pojo.response.MyCouponResponse;
import com.jaltevel.constructure.pojo.response.PaymentResponse;
import com.jaltevel.constructure.pojo.response.WechatPayResponse;
import com.jaltevel.constructure.pojo.response.hospital.AdResponse;
import com.jaltevel.constructure.pojo.response.hospital.BannerInfoResponse;
import com.jaltevel.constructure.pojo.response.hospital.FeatureResponse;
import com.jaltevel.constructure.pojo.response.hospital.HospitalDoctorResponse;
import com.jaltevel.constructure.pojo.wrap.ActivityCouponWrap;
import com.jaltevel.constructure.pojo.wrap.AiyaArticleWrap;
import com.jaltevel.constructure.pojo.wrap.AppointmentWrap;
import com.jaltevel.constructure.pojo.wrap.CaseWrap;
import com.jaltevel.constructure.pojo.wrap.DoctorItemWrap;
import com.jaltevel.constructure.pojo.wrap.GoodsDetailWrap;
import com.jaltevel.constructure.pojo.wrap.GoodsGroupWrap;
import com.jaltevel.constructure.pojo.wrap.GoodsItemWrap;
import com.jaltevel.constructure.pojo.wrap.MomentItemWrap;
import com.jaltevel.constructure.pojo.wrap.OrderWrap;
import com.jaltevel.constructure.pojo.wrap.RealCommentWrap;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds the implementation at runtime, and it checks a method's annotations when
 * it builds that method's call, so an invalid combination shows up as an exception there rather
 * than at compile time.
 */
public interface HttpApi {

    /**
     * userId is a long here but a String in addShopcart, dailySign and queryAddress, so callers
     * must convert the same id between the two forms.
     */
    @GET("car/queryByUserId")
    Flowable<HttpResult<List<CartResponse>>> queryShopcarts(@Query("userId") long userId);

    /**
     * A cart line is addressed by its own id, not by user and spec, and num is sent exactly as
     * given because nothing here bounds it.
     */
    @GET("car/updateNum")
    Flowable<HttpResult> changeShopcartNum(@Query("id") long id, @Query("num") int num);

    /**
     * Adds to the cart through a GET, with all three values in the query string and no body.
     */
    @GET("car/add")
    Flowable<HttpResult> addShopcart(@Query("userId") String userId, @Query("specId") long specId, @Query("num") int num);

    /**
     * The DELETE carries no body, and every id goes into the single ids parameter, so the caller
     * decides how several ids are joined into that string.
     */
    @DELETE("car")
    Flowable<HttpResult> removeShopcart(@Query("ids") String ids);

    @GET("signIn/userSign")
    Flowable<HttpResult> dailySign(@Query("userId") String userId);

    @GET("signIn/queryByUserId")
    Flowable<HttpResult<List<DailySignResponse>>> queryDailySign(@Query("userId") String userId);

    @GET("cashCouponModel/queryPageAll")
    Flowable<HttpResult<ActivityCouponWrap>> queryActivityCoupons(@QueryMap Map<String, Object> params);

    @GET("cashCoupon/queryByUserId")
    Flowable<HttpResult<List<MyCouponResponse>>> queryMyCoupons(@Query("userId") long userId);

    @GET("cashCoupon/getCashCoupon")
    Flowable<HttpResult> getCoupon(@Query("userId") long userId, @Query("cashCouponModelId") long cashCouponModelId);

    @GET("articleAiyaGroup/queryAll")
    Flowable<HttpResult<List<AiyaArticleCategoryResponse>>> queryAiyaArticleCategories();

    @GET("articleAiya/queryPageAll")
    Flowable<HttpResult<AiyaArticleWrap>> queryAiyaArticles(@QueryMap Map<String, Object> params);

    @GET("goodsGroup/home")
    Flowable<HttpResult<List<GoodsGroupWrap>>> queryIndexCategoryGoods();

    /**
     * The payload is a plain String rather than a model object.
     */
    @GET("code/sendCode")
    Flowable<HttpResult<String>> getCaptcha(@Query("phone") String phone);

    @GET("articleGroup/queryAll")
    Flowable<HttpResult<List<MomentCategoryResponse>>> queryMomentCategories();

    @GET("article/queryPageAll")
    Flowable<HttpResult<MomentItemWrap>> queryMoments(@QueryMap Map<String, Object> params);

    @GET("user/info")
    Flowable<HttpResult<User>> getUser(@Query("id") Long id, @Query("token") String token);
    /**
     * Same endpoint as getUser, but the request never carries a token parameter.
     */
    @GET("user/info")
    Flowable<HttpResult<User>> getUser2(@Query("id") Long id);

    @Multipart
    @POST("file/upload")
    Flowable<HttpResult<String>> uploadSingle(@Part MultipartBody.Part file);

    /**
     * Uses the same path and verb as changeUserName, but the body is a free-form map, so any set
     * of fields can be sent and the converter decides its wire shape.
     */
    @PUT("user/update")
    Flowable<HttpResult> changeUserInfo(@Body Map<String, Object> info);

    /**
     * The answer arrives as a String payload, so the caller has to interpret it.
     */
    @GET("user/queryDiscount")
    Flowable<HttpResult<String>> canUseCompany(@Query("orderId") long orderId);

    @GET("user/setCompany")
    Flowable<HttpResult> joinCompany(@Query("id") long id, @Query("companyUserId") long companyUserId);

    @GET("goods/queryPageAll")
    Flowable<HttpResult<GoodsItemWrap>> queryGoods(@QueryMap Map<String, Object> params);

    @GET("goods")
    Flowable<HttpResult<GoodsDetailWrap>> queryGoodDetail(@Query("id") String id);

    @GET("cashCoupon/queryCanUse")
    Flowable<HttpResult<List<MyCouponResponse>>> queryOrderCoupons(@Query("orderId") long orderId);

    /**
     * This is the only call whose response is not wrapped in HttpResult or HttpResultToken, so
     * handling written against those wrappers does not apply to it.
     */
    @GET("order/queryLogisticsInfo")
    Flowable<BaseLogis> queryLogistics(@Query("id") long id);

    @PUT("user/forgetPassword")
    Flowable<HttpResult> forget(@Body ForgetBody forgetBody);

    @PUT("user/update")
    Flowable<HttpResult> changeUserName(@Body ChangeUserNameBody changeUserNameBody);

    @POST("user/register")
    Flowable<HttpResult> register(@Body RegisterBody registerBody);

    @PUT("user/updatePassword")
    Flowable<HttpResult> changePassword(@Body ChangePasswordBody changePasswordBody);

    /**
     * Login is the only call whose response type is HttpResultToken; every other wrapped call uses
     * HttpResult.
     */
    @POST("user/login")
    Flowable<HttpResultToken<LoginResponse>> login(@Body LoginBody loginBody);

    /**
     * Selects configs by an int type and returns a list, while queryConfig below fetches one
     * config by its int id.
     */
    @GET("config/queryByType")
    Flowable<HttpResult<List<ConfigResponse>>> queryByType(@Query("type") int type);

    @GET("config/info")
    Flowable<HttpResult<ConfigResponse>> queryConfig(@Query("id") int id);

    @GET("carousel/queryAll")
    Flowable<HttpResult<List<BannerResponse>>> queryBanners();

    @GET("goodsGroup/queryAll")
    Flowable<HttpResult<List<GoodsGroupResponse>>> queryGoodsGroup();

    /**
     * The user id is sent as a String here, while most other user ids in this interface are longs.
     */
    @GET("userAddress/queryByUserId")
    Flowable<HttpResult<List<Address>>> queryAddress(@Query("userId") String userId);

    @POST("userAddress")
    Flowable<HttpResult> addAddress(@Body AddAddressBody addAddressBody);

    /**
     * Address ids are ints here and in putAddressDefault and updateOrderAddress, while most other
     * ids in this interface are longs.
     */
    @DELETE("userAddress")
    Flowable<HttpResult> deleteAddress(@Query("id") int id);

    @PUT("userAddress")
    Flowable<HttpResult> editAddress(@Body EditAddressBody editAddressBody);

    //获取token
    @GET("code/flushToken")
    Flowable<HttpResult<String>> flushToken(@Query("id") String id, @Query("token") String token);

    /**
     * Sends the token as a query parameter, while updateNoToken calls the same endpoint without
     * one.
     */
    @GET("androidVersion/queryLastVersion")
    Flowable<HttpResult<Version>> update(@Query("token") String token);

    @GET("androidVersion/queryLastVersion")
    Flowable<HttpResult<Version>> updateNoToken();

    @GET("userAddress/setDefault")
    Flowable<HttpResult> putAddressDefault(@Query("id") int id);

    /**
     * The created order comes back only as a String payload, and addOrder below does the same.
     */
    @POST("order")
    Flowable<HttpResult<String>> genOrder(@Body GenOrderRequest genOrderRequest);

    @GET("order/queryAll")
    Flowable<HttpResult<OrderWrap>> queryOrders(@QueryMap Map<String, Object> params);

    /**
     * The address is identified by the same int id used by the address calls above.
     */
    @GET("order/updateAddress")
    Flowable<HttpResult> updateOrderAddress(@Query("orderId") long orderId, @Query("userAddressId") int userAddressId);

    @GET("order/updateRemark")
    Flowable<HttpResult> updateOrderRemark(@Query("orderId") long orderId, @Query("remark") String remark);

    /**
     * toPay, aliPay and wechatPay all take their parameters as a query map, so the caller builds
     * the key set for each payment step.
     */
    @GET("order/toPay")
    Flowable<HttpResult<PaymentResponse>> toPay(@QueryMap Map<String, Object> params);

    @GET("alibabaPay")
    Flowable<HttpResult<String>> aliPay(@QueryMap Map<String, Object> params);

    @GET("weChat/pay")
    Flowable<HttpResult<WechatPayResponse>> wechatPay(@QueryMap Map<String, Object> params);

    /**
     * Usable and unusable coupons come from two separate endpoints, and getCouponCanNotUse below
     * fetches the second list.
     */
    @GET("cashCoupon/queryByUserIdCanUse")
    Flowable<HttpResult<List<MyCouponResponse>>> getCouponCanUse(@Query("userId") long userId);

    @GET("cashCoupon/queryByUserIdCantUse")
    Flowable<HttpResult<List<MyCouponResponse>>> getCouponCanNotUse(@Query("userId") long userId);

    /**
     * Longitude comes before latitude, and both are doubles, so swapping the two arguments still
     * compiles but sends the wrong coordinates.
     */
    @GET("hospital/queryNearbyHospital")
    Flowable<HttpResult<List<HospitalResponse>>> queryHospitals(@Query("longitude") double longitude, @Query("latitude") double latitude);

    @GET("doctor/queryPageAll")
    Flowable<HttpResult<DoctorItemWrap>> querySelfDoctors(@QueryMap Map<String, Object> params);

    @GET("doctor/queryNearbyDoctor")
    Flowable<HttpResult<List<DoctorResponse>>> queryNearByDoctor(@QueryMap Map<String, Object> params);

    @GET("userSubDoctor/queryAll")
    Flowable<HttpResult<AppointmentWrap>> queryAppointments(@QueryMap Map<String, Object> params);

    @POST("userSubDoctor")
    Flowable<HttpResult> addAppointment(@Body AppointmentRequest appointmentRequest);

    /**
     * Cancelling uses GET on a separate path, while deleteAppointment uses DELETE on the base
     * path.
     */
    @GET("userSubDoctor/cancel")
    Flowable<HttpResult> cancelAppointment(@Query("id") long id);

    @GET("order/cancel")
    Flowable<HttpResult> cancelOrders(@Query("id") long id);

    @DELETE("userSubDoctor")
    Flowable<HttpResult> deleteAppointment(@Query("id") long id);

    @POST("userSubDoctor/addOrder")
    Flowable<HttpResult<String>> addOrder(@Body AddOrderRequest addOrderRequest);

    /**
     * Unlike the other hospital queries, this one passes the token explicitly as a query
     * parameter.
     */
    @GET("hospitalCarousel/queryByHospitalId")
    Flowable<HttpResult<List<BannerInfoResponse>>> queryAlreadyBanner(@Query("token") String token, @Query("hospitalId") long hospitalId);

    @GET("hospitalAdvert/queryByHospitalId")
    Flowable<HttpResult<List<AdResponse>>> queryAds(@Query("hospitalId") long id);

    @GET("hospitalTech/queryByHospitalId")
    Flowable<HttpResult<List<FeatureResponse>>> queryFeatures(@Query("hospitalId") long id);

    @GET("hospitalDoctor/queryByHospitalId")
    Flowable<HttpResult<List<HospitalDoctorResponse>>> queryDoctors(@Query("hospitalId") long id);

    /**
     * The raw HttpResult means no payload type is declared, so callers receive an untyped result.
     */
    @GET("regionCarousel/queryByDistrictId")
    Flowable<HttpResult> queryCarousel(@Query("districtId") long id);

    /**
     * The token, the user id and the card id are all sent as Strings.
     */
    @GET("integralCard/useCard")
    Flowable<HttpResult<String>> useCard(@Query("token") String token, @Query("userId") String userId, @Query("id") String id);

    @GET("medicalRecord/queryAll")
    Flowable<HttpResult<CaseWrap>> queryCases(@QueryMap Map<String, Object> params);

    @GET("medicalRecord/info")
    Flowable<HttpResult<CaseResponse>> queryCaseDetail(@Query("id") long caseId);

    /**
     * Comments are paged through a caller-built query map, like the other list queries.
     */
    @GET("evaluate/queryPageAll")
    Flowable<HttpResult<RealCommentWrap>> queryComments(@QueryMap Map<String, Object> params);

    @POST("evaluate")
    Flowable<HttpResult> commentMoments(@Body RealCommentRequest realCommentRequest);

    /**
     * Sends the same request as likeComment, so the server cannot tell an article like from a
     * comment like by this call alone.
     */
    @GET("userGoodArticle/goodArticle")
    Flowable<HttpResult> like(@Query("userId") long userId, @Query("articleId") long articleId);

    /**
     * The comment id travels under the articleId query key, because that is the name the endpoint
     * reads.
     */
    @GET("userGoodArticle/goodArticle")
    Flowable<HttpResult> likeComment(@Query("userId") long userId, @Query("articleId") long commentId);

    /**
     * Sends the same request as unlike, with the comment id again placed under articleId.
     */
    @GET("userGoodArticle/notGoodArticle")
    Flowable<HttpResult> notLikeComment(@Query("userId") long userId, @Query("articleId") long commentId);

    @GET("userGoodArticle/notGoodArticle")
    Flowable<HttpResult> unlike(@Query("userId") long userId, @Query("articleId") long articleId);

    /**
     * The new moment is posted as a JSON-style body, not as query parameters.
     */
    @POST("article")
    Flowable<HttpResult> publishMoment(@Body PublishMomentRequest publishMomentRequest);

    /**
     * Posts the visit request to the appointment resource's addDtd path, unlike addAppointment,
     * which posts to the resource's base path.
     */
    @POST("userSubDoctor/addDtd")
    Flowable<HttpResult> addVisit(@Body VisitRequest visitRequest);

}
