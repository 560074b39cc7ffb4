/*
 * Combines a network helper and a local SQL helper behind the HttpHelper interface, so callers
 * have one data entry point. Every HttpHelper method is forwarded unchanged to http, and the
 * Flowable that http returns comes back as is. No caching, retry, threading or error mapping is
 * added here, so timing and failures are exactly those of http. The only local-storage paths are
 * onAddUser and onAddUsers, which hand users to sql and are not part of HttpHelper.
 */
package com.jaltevel.constructure.model;

import com.jaltevel.constructure.model.http.HttpHelper;
import com.jaltevel.constructure.model.sql.SqlHelper;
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
 * Implements HttpHelper while also wrapping another HttpHelper, so it can stand wherever the
 * network helper is expected.
 */
public class DataHelper implements HttpHelper {
    /**
     * Used only by onAddUser and onAddUsers.
     */
    private SqlHelper sql;
    /**
     * Receives every HttpHelper call. Neither field is null-checked, so a null given to the
     * constructor fails only at the first call that uses it.
     */
    private HttpHelper http;

    /**
     * The network helper comes first and the SQL helper second, the reverse of the field
     * declarations.
     */
    public DataHelper(HttpHelper httpHelper, SqlHelper sqlHelper) {
        this.http = httpHelper;
        this.sql = sqlHelper;
    }

    @Override
    public Flowable<HttpResultToken<LoginResponse>> login(LoginBody loginBody) {
        // login is the only call whose result type is HttpResultToken rather than HttpResult.
        return http.login(loginBody);
    }

    @Override
    public Flowable<HttpResult<String>> flushToken(String userId, String token) {
        // Takes the user id and the token as plain Strings and passes both in that order.
        return http.flushToken(userId, token);
    }

    @Override
    public Flowable<HttpResult<Version>> update(String token) {
        // update sends a token, while updateNoToken further down asks for the same Version result
        // without one.
        return http.update(token);
    }

    @Override
    public Flowable<HttpResult> register(RegisterBody registerBody) {
        return http.register(registerBody);
    }

    @Override
    public Flowable<HttpResult> forget(ForgetBody forgetBody) {
        return http.forget(forgetBody);
    }

    @Override
    public Flowable<HttpResult> changePassword(ChangePasswordBody changePasswordBody) {
        return http.changePassword(changePasswordBody);
    }

    @Override
    public Flowable<HttpResult> changeUserName(ChangeUserNameBody changeUserNameBody) {
        return http.changeUserName(changeUserNameBody);
    }

    @Override
    public Flowable<HttpResult<String>> getCaptcha(String phone) {
        return http.getCaptcha(phone);
    }

    @Override
    public Flowable<HttpResult<User>> getUser(Long id, String token) {
        // getUser sends a token with the id, while getUser2 sends the id alone; both yield the
        // same User result type.
        return http.getUser(id,token);
    }

    @Override
    public Flowable<HttpResult<User>> getUser2(Long id) {
        return http.getUser2(id);
    }

    @Override
    public Flowable<HttpResult> addAddress(AddAddressBody addAddressBody) {
        return http.addAddress(addAddressBody);
    }

    @Override
    public Flowable<HttpResult> editAddress(EditAddressBody editAddressBody) {
        return http.editAddress(editAddressBody);
    }

    @Override
    public Flowable<HttpResult<List<Address>>> queryAddress(String userId) {
        // queryAddress takes the user id as a String, whereas the cart and coupon calls take it as
        // a long.
        return http.queryAddress(userId);
    }

    @Override
    public Flowable<HttpResult> putAddressDefault(int id) {
        // putAddressDefault and deleteAddress identify an address by an int id.
        return http.putAddressDefault(id);
    }

    @Override
    public Flowable<HttpResult> deleteAddress(int id) {
        return http.deleteAddress(id);
    }

    @Override
    public Flowable<HttpResult<List<BannerResponse>>> queryBanners() {
        return http.queryBanners();
    }

    @Override
    public Flowable<HttpResult<List<GoodsGroupResponse>>> queryGoodsGroup() {
        return http.queryGoodsGroup();
    }

    @Override
    public Flowable<HttpResult<GoodsItemWrap>> queryGoods(Map<String, Object> params) {
        // Like every Map-taking method here, the params map goes through untouched, so its keys
        // must already be what http expects; a null map is passed on as null.
        return http.queryGoods(params);
    }

    @Override
    public Flowable<HttpResult> publishMoment(PublishMomentRequest request) {
        return http.publishMoment(request);
    }

    @Override
    public Flowable<HttpResult<List<MomentCategoryResponse>>> queryMomentCategories() {
        return http.queryMomentCategories();
    }

    @Override
    public Flowable<HttpResult<String>> uploadSingle(MultipartBody.Part part) {
        // Sends exactly one multipart part per call and yields a String result.
        return http.uploadSingle(part);
    }

    @Override
    public Flowable<HttpResult> dailySign(String id) {
        return http.dailySign(id);
    }

    @Override
    public Flowable<HttpResult<List<DailySignResponse>>> queryDailySign(String userId) {
        return http.queryDailySign(userId);
    }

    @Override
    public Flowable<HttpResult<DoctorItemWrap>> querySelfDoctors(Map<String, Object> params) {
        return http.querySelfDoctors(params);
    }

    @Override
    public Flowable<HttpResult<MomentItemWrap>> queryMoments(Map<String, Object> params) {
        return http.queryMoments(params);
    }

    @Override
    public Flowable<HttpResult<List<GoodsGroupWrap>>> queryIndexCategoryGoods() {
        return http.queryIndexCategoryGoods();
    }

    @Override
    public Flowable<HttpResult<GoodsDetailWrap>> queryGoodDetail(String id) {
        return http.queryGoodDetail(id);
    }

    @Override
    public Flowable<HttpResult> addShopcart(String userId, long skuId, int num) {
        // Arguments go through in the order userId, skuId, num; userId is a String here while the
        // other cart calls use long ids.
        return http.addShopcart(userId, skuId, num);
    }

    @Override
    public Flowable<HttpResult> removeShopcart(String ids) {
        // All ids travel in one String rather than a list.
        return http.removeShopcart(ids);
    }

    @Override
    public Flowable<HttpResult> changeShopcartNum(long shopCartId, int num) {
        // Identifies the cart row by shopCartId, not by skuId as addShopcart does, and passes the
        // new num.
        return http.changeShopcartNum(shopCartId, num);
    }

    @Override
    public Flowable<HttpResult<List<CartResponse>>> queryShopcarts(long userId) {
        return http.queryShopcarts(userId);
    }

    @Override
    public Flowable<HttpResult> like(long userId, long momentId) {
        // like and unlike share the (userId, momentId) order; swapping the two longs would compile
        // and be forwarded unnoticed.
        return http.like(userId, momentId);
    }

    @Override
    public Flowable<HttpResult> unlike(long userId, long momentId) {
        return http.unlike(userId, momentId);
    }

    @Override
    public Flowable<HttpResult> changeUserInfo(Map<String, Object> params) {
        return http.changeUserInfo(params);
    }

    @Override
    public Flowable<HttpResult<ActivityCouponWrap>> queryActivityCoupons(Map<String, Object> params) {
        return http.queryActivityCoupons(params);
    }

    @Override
    public Flowable<HttpResult<List<MyCouponResponse>>> queryMyCoupons(long userId) {
        return http.queryMyCoupons(userId);
    }

    @Override
    public Flowable<HttpResult> getCoupon(long userId, long couponId) {
        return http.getCoupon(userId, couponId);
    }

    @Override
    public Flowable<HttpResult<List<MyCouponResponse>>> getCouponCanUse(long userId) {
        return http.getCouponCanUse(userId);
    }

    @Override
    public Flowable<HttpResult<List<MyCouponResponse>>> getCouponCanNotUse(long userId) {
        return http.getCouponCanNotUse(userId);
    }

    @Override
    public Flowable<HttpResult<String>> genOrder(GenOrderRequest request) {
        // genOrder and addOrder yield a String payload, while most other write calls return a bare
        // HttpResult.
        return http.genOrder(request);
    }

    @Override
    public Flowable<HttpResult<List<MyCouponResponse>>> queryOrderCoupons(long orderId) {
        return http.queryOrderCoupons(orderId);
    }

    @Override
    public Flowable<HttpResult> updateOrderAddress(long orderId, int addressId) {
        // orderId is a long but addressId an int, matching the int address ids used by
        // putAddressDefault and deleteAddress.
        return http.updateOrderAddress(orderId, addressId);
    }

    @Override
    public Flowable<HttpResult<PaymentResponse>> toPay(Map<String, Object> params) {
        // toPay, wechatPay and aliPay all take a Map and differ only in result type:
        // PaymentResponse, WechatPayResponse or String.
        return http.toPay(params);
    }

    @Override
    public Flowable<HttpResult> updateOrderRemark(long orderId, String remark) {
        return http.updateOrderRemark(orderId, remark);
    }

    @Override
    public Flowable<HttpResult<List<AiyaArticleCategoryResponse>>> queryAiyaArticleCategories() {
        return http.queryAiyaArticleCategories();
    }

    @Override
    public Flowable<HttpResult<AiyaArticleWrap>> queryAiyaArticles(Map<String, Object> params) {
        return http.queryAiyaArticles(params);
    }

    @Override
    public Flowable<HttpResult<CaseResponse>> queryCaseDetail(long caseId) {
        return http.queryCaseDetail(caseId);
    }

    @Override
    public Flowable<HttpResult<CaseWrap>> queryCases(Map<String, Object> params) {
        return http.queryCases(params);
    }

    @Override
    public Flowable<HttpResult<OrderWrap>> queryOrders(Map<String, Object> params) {
        return http.queryOrders(params);
    }

    @Override
    public Flowable<HttpResult> cancelOrders(long orderId) {
        return http.cancelOrders(orderId);
    }

    @Override
    public Flowable<BaseLogis> queryLogistics(long orderId) {
        // The only call whose Flowable carries a BaseLogis directly instead of an HttpResult
        // wrapper.
        return http.queryLogistics(orderId);
    }

    @Override
    public Flowable<HttpResult<List<HospitalResponse>>> queryHospitals(double longitude, double latitude) {
        // Longitude comes before latitude; both are doubles, so a swapped pair compiles and is
        // forwarded as given.
        return http.queryHospitals(longitude, latitude);
    }

    @Override
    public Flowable<HttpResult<ConfigResponse>> queryConfig(int id) {
        // queryConfig fetches one ConfigResponse by id, while queryByType further down returns a
        // list of them for a type.
        return http.queryConfig(id);
    }

    @Override
    public Flowable<HttpResult<RealCommentWrap>> queryComments(Map<String, Object> params) {
        return http.queryComments(params);
    }

    @Override
    public Flowable<HttpResult> commentMoments(RealCommentRequest request) {
        return http.commentMoments(request);
    }

    @Override
    public Flowable<HttpResult> likeComment(long userId, long commentId) {
        // likeComment and notLikeComment mirror like and unlike but take a comment id instead of a
        // moment id.
        return http.likeComment(userId, commentId);
    }

    @Override
    public Flowable<HttpResult> notLikeComment(long userId, long commentId) {
        return http.notLikeComment(userId, commentId);
    }

    public void onAddUser(User user) {
        // Hands the user to sql. Unlike the methods around it, this returns nothing and carries no
        // @Override, so it sits outside HttpHelper.
        sql.onAddUser(user);
    }

    public void onAddUsers(List<User> users) {
        // Passes the whole list to sql in one call rather than looping over onAddUser.
        sql.onAddUsers(users);
    }


    @Override
    public Flowable<HttpResult<List<HospitalDoctorResponse>>> queryDoctors(long hospitalId) {
        // queryDoctors, queryFeatures and queryAds each take the hospital id as a long and return
        // a list.
        return http.queryDoctors(hospitalId);
    }

    @Override
    public Flowable<HttpResult<List<FeatureResponse>>> queryFeatures(long hospitalId) {
        return http.queryFeatures(hospitalId);
    }

    @Override
    public Flowable<HttpResult<List<AdResponse>>> queryAds(long hospitalId) {
        return http.queryAds(hospitalId);
    }

    @Override
    public Flowable<HttpResult<List<BannerInfoResponse>>> queryAlreadyBanner(String token, long hospitalId) {
        // The token goes before the hospital id.
        return http.queryAlreadyBanner(token, hospitalId);
    }

    @Override
    public Flowable<HttpResult> queryCarousel(long districtId) {
        // Returns a raw HttpResult with no declared payload type, keyed by a district id.
        return http.queryCarousel(districtId);
    }

    @Override
    public Flowable<HttpResult<List<ConfigResponse>>> queryByType(int type) {
        return http.queryByType(type);
    }

    @Override
    public Flowable<HttpResult<AppointmentWrap>> queryAppointments(Map<String, Object> params) {
        return http.queryAppointments(params);
    }

    @Override
    public Flowable<HttpResult> deleteAppointment(long id) {
        // deleteAppointment and cancelAppointment both take a long id but go to separate http
        // methods.
        return http.deleteAppointment(id);
    }

    @Override
    public Flowable<HttpResult> addAppointment(AppointmentRequest request) {
        return http.addAppointment(request);
    }

    @Override
    public Flowable<HttpResult> cancelAppointment(long appointmentId) {
        return http.cancelAppointment(appointmentId);
    }

    @Override
    public Flowable<HttpResult<List<DoctorResponse>>> queryNearByDoctor(Map<String, Object> request) {
        // The map is named request here but is forwarded just like the other params maps.
        return http.queryNearByDoctor(request);
    }

    @Override
    public Flowable<HttpResult> addVisit(VisitRequest request) {
        return http.addVisit(request);
    }

    @Override
    public Flowable<HttpResult<String>> addOrder(AddOrderRequest request) {
        return http.addOrder(request);
    }

    @Override
    public Flowable<HttpResult<Version>> updateNoToken() {
        return http.updateNoToken();
    }

    @Override
    public Flowable<HttpResult<WechatPayResponse>> wechatPay(Map<String, Object> params) {
        return http.wechatPay(params);
    }

    @Override
    public Flowable<HttpResult> joinCompany(long userId, long companyId) {
        // Takes the user id, then the company id; canUseCompany below takes an order id and yields
        // a String.
        return http.joinCompany(userId, companyId);
    }

    @Override
    public Flowable<HttpResult<String>> canUseCompany(long orderId) {
        return http.canUseCompany(orderId);
    }

    @Override
    public Flowable<HttpResult<String>> aliPay(Map<String, Object> params) {
        return http.aliPay(params);
    }

    @Override
    public Flowable<HttpResult<String>> useCard(String token, String userId, String cardId) {
        // Takes three Strings in the order token, userId, cardId. Because all are Strings, a
        // swapped pair is not caught at compile time.
        return http.useCard(token, userId, cardId);
    }
}
