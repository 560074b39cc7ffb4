/*
 * Declares the app's remote operations, each returning an RxJava Flowable that the caller
 * subscribes to for the outcome. Results come wrapped in HttpResult, except login, which yields
 * HttpResultToken, and queryLogistics, which yields BaseLogis directly. Inputs arrive in three
 * shapes: a Map<String, Object> of query fields, a request object from the pojo.request package,
 * or loose ids and tokens as separate arguments. The interface holds no state and fixes no call
 * order, and the token-taking methods receive the token as an explicit argument.
 */
package com.jaltevel.constructure.model.http;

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

/**
 * Ids are typed unevenly: user ids are Strings in queryAddress, queryDailySign, dailySign,
 * useCard, addShopcart and flushToken but longs in like and the comment likes; getUser and
 * getUser2 take a boxed Long, so callers must convert between forms.
 */
public interface HttpHelper {

    Flowable<HttpResult<List<GoodsGroupResponse>>> queryGoodsGroup();

    Flowable<HttpResult<GoodsItemWrap>> queryGoods(Map<String, Object> params);

    /**
     * Both coordinates are double and longitude comes first, so swapped arguments still compile.
     */
    Flowable<HttpResult<List<HospitalResponse>>> queryHospitals(double longitude, double latitude);

    Flowable<HttpResult<List<DoctorResponse>>> queryNearByDoctor(Map<String, Object> params);

    Flowable<HttpResult<CaseWrap>> queryCases(Map<String, Object> params);

    Flowable<HttpResult<List<BannerResponse>>> queryBanners();

    Flowable<HttpResult<List<AiyaArticleCategoryResponse>>> queryAiyaArticleCategories();

    Flowable<HttpResult<MomentItemWrap>> queryMoments(Map<String, Object> params);

    /**
     * Returns the raw HttpResult type, as many write operations below do, so any data payload
     * reaches the caller untyped and needs a cast.
     */
    Flowable<HttpResult> commentMoments(RealCommentRequest request);

    Flowable<HttpResult> publishMoment(PublishMomentRequest request);

    Flowable<HttpResult<List<MomentCategoryResponse>>> queryMomentCategories();

    Flowable<HttpResult<List<HospitalDoctorResponse>>> queryDoctors(long id);

    /**
     * Takes an already built multipart part rather than a file, and answers with a String payload.
     */
    Flowable<HttpResult<String>> uploadSingle(MultipartBody.Part file);

    /**
     * Same id and User payload as getUser but with no token argument; the boxed Long lets null
     * compile, unlike the primitive ids elsewhere.
     */
    Flowable<HttpResult<User>> getUser2(Long id);

    Flowable<HttpResult> changePassword(ChangePasswordBody body);

    Flowable<HttpResult> changeUserName(ChangeUserNameBody body);

    Flowable<HttpResult<List<Address>>> queryAddress(String userId);

    /**
     * Address ids are int here, in putAddressDefault and in updateOrderAddress, while order ids
     * are long throughout.
     */
    Flowable<HttpResult> deleteAddress(int id);

    Flowable<HttpResult> putAddressDefault(int id);

    Flowable<HttpResult> editAddress(EditAddressBody body);

    Flowable<HttpResult> addAddress(AddAddressBody body);

    Flowable<HttpResult<List<CartResponse>>> queryShopcarts(long id);

    Flowable<HttpResult<PaymentResponse>> toPay(Map<String, Object> params);

    /**
     * genOrder and addOrder both answer with a String payload but take different request types, so
     * the request type, not the result, tells them apart.
     */
    Flowable<HttpResult<String>> genOrder(GenOrderRequest params);

    /**
     * The only stream not wrapped in HttpResult or HttpResultToken, so code written against those
     * wrappers cannot take it unchanged.
     */
    Flowable<BaseLogis> queryLogistics(long id);

    Flowable<HttpResult<List<DailySignResponse>>> queryDailySign(String userId);

    Flowable<HttpResult> dailySign(String userId);

    Flowable<HttpResult<User>> getUser(Long id, String token);

    Flowable<HttpResult<ConfigResponse>> queryConfig(int id);

    Flowable<HttpResult<List<FeatureResponse>>> queryFeatures(long id);

    Flowable<HttpResult<GoodsDetailWrap>> queryGoodDetail(String id);

    Flowable<HttpResult<List<GoodsGroupWrap>>> queryIndexCategoryGoods();

    Flowable<HttpResult<DoctorItemWrap>> querySelfDoctors(Map<String, Object> params);

    Flowable<HttpResult<CaseResponse>> queryCaseDetail(long caseId);

    /**
     * Three String arguments in the order token, userId, cardId; the types do not stop them being
     * passed in another order.
     */
    Flowable<HttpResult<String>> useCard(String token, String userId, String cardId);

    /**
     * toPay, wechatPay and aliPay all take a loose map, so required keys are unchecked at compile
     * time; only aliPay answers with a bare String.
     */
    Flowable<HttpResult<WechatPayResponse>> wechatPay(Map<String, Object> params);

    Flowable<HttpResult> forget(ForgetBody body);

    Flowable<HttpResult> register(RegisterBody body);

    /**
     * The single method returning HttpResultToken instead of HttpResult, so its result needs its
     * own handling.
     */
    Flowable<HttpResultToken<LoginResponse>> login(LoginBody body);

    Flowable<HttpResult<String>> getCaptcha(String phone);

    Flowable<HttpResult<Version>> update(String token);

    /**
     * Takes no arguments, unlike update, which needs a token.
     */
    Flowable<HttpResult<Version>> updateNoToken();

    /**
     * Needs the user id and the current token; both are plain Strings, so the compiler does not
     * check their order.
     */
    Flowable<HttpResult<String>> flushToken(String userId, String token);

    Flowable<HttpResult<String>> aliPay(Map<String, Object> params);

    Flowable<HttpResult<String>> canUseCompany(long orderId);

    /**
     * id comes before companyId and both are long; getCoupon follows the same two-long shape, so
     * swapped ids compile there too.
     */
    Flowable<HttpResult> joinCompany(long id, long companyId);

    /**
     * This, queryOrderCoupons, getCouponCanUse and getCouponCanNotUse share one signature, a long
     * in and a MyCouponResponse list out, so only the method name picks which id is expected.
     */
    Flowable<HttpResult<List<MyCouponResponse>>> queryMyCoupons(long id);

    Flowable<HttpResult<List<MyCouponResponse>>> queryOrderCoupons(long id);

    /**
     * Takes tokenValue before the id; of the methods returning types from the hospital response
     * package, only this one takes a token.
     */
    Flowable<HttpResult<List<BannerInfoResponse>>> queryAlreadyBanner(String tokenValue, long id);

    Flowable<HttpResult<List<AdResponse>>> queryAds(long id);

    /**
     * A query that still returns raw HttpResult, so any data it yields arrives untyped.
     */
    Flowable<HttpResult> queryCarousel(long id);

    Flowable<HttpResult<List<ConfigResponse>>> queryByType(int type);

    Flowable<HttpResult<List<MyCouponResponse>>> getCouponCanUse(long id);

    Flowable<HttpResult<List<MyCouponResponse>>> getCouponCanNotUse(long id);

    Flowable<HttpResult<ActivityCouponWrap>> queryActivityCoupons(Map<String, Object> queryMap);

    Flowable<HttpResult> getCoupon(long id, long couponId);

    /**
     * userId comes first here and in unlike, likeComment and notLikeComment.
     */
    Flowable<HttpResult> like(long userId, long momentId);

    Flowable<HttpResult> unlike(long userId, long momentId);

    Flowable<HttpResult> cancelOrders(long orderId);

    Flowable<HttpResult> addVisit(VisitRequest request);

    Flowable<HttpResult> updateOrderRemark(long orderId, String remark);

    Flowable<HttpResult> updateOrderAddress(long orderId, int addressId);

    /**
     * The user id is a String, the spec id a long and the count an int; changeShopcartNum takes a
     * long and an int, and removeShopcart takes its ids as one String.
     */
    Flowable<HttpResult> addShopcart(String userId, long specId, int num);

    Flowable<HttpResult> changeShopcartNum(long shopcartId, int num);

    Flowable<HttpResult> removeShopcart(String shopcartsId);

    Flowable<HttpResult<AppointmentWrap>> queryAppointments(Map<String, Object> queryMap);

    Flowable<HttpResult> cancelAppointment(long appointmentId);

    Flowable<HttpResult> deleteAppointment(long appointmentId);

    Flowable<HttpResult> addAppointment(AppointmentRequest request);

    Flowable<HttpResult<OrderWrap>> queryOrders(Map<String, Object> params);

    Flowable<HttpResult<String>> addOrder(AddOrderRequest request);

    Flowable<HttpResult<RealCommentWrap>> queryComments(Map<String, Object> queryMap);

    /**
     * Sends a free-form map, unlike changeUserName, which sends a ChangeUserNameBody; both return
     * raw HttpResult.
     */
    Flowable<HttpResult> changeUserInfo(Map<String, Object> queryMap);

    Flowable<HttpResult<AiyaArticleWrap>> queryAiyaArticles(Map<String, Object> queryMap);

    /**
     * Mirrors like and unlike with a comment id in place of a moment id; all four take two longs,
     * so a mixed-up id still compiles.
     */
    Flowable<HttpResult> likeComment(long userId, long commentId);

    Flowable<HttpResult> notLikeComment(long userId, long commentId);
}
