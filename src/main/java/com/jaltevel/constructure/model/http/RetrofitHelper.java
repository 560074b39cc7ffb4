/*
 * Forwards every HttpHelper call to the injected HttpApi, passing the same arguments in the same
 * order and returning the resulting Flowable untouched. No argument is checked, converted, cached
 * or retried here, so null handling, empty maps and error mapping are whatever HttpApi does. The
 * only state is the httpApi reference set by the constructor and read by each method. Most results
 * arrive wrapped in HttpResult, login uses HttpResultToken, and queryLogistics returns a bare
 * BaseLogis. Adding an endpoint means declaring it on HttpHelper and HttpApi and adding one more
 * forwarding method here.
 */
package com.jaltevel.constructure.model.http;

import com.jaltevel.constructure.model.http.api.HttpApi;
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

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class RetrofitHelper implements HttpHelper {
    /**
     * Assigned only in the constructor and read by all methods; it is not final, but nothing in
     * this class reassigns it, so every call goes through one HttpApi instance.
     */
    private HttpApi httpApi;

    /**
     * Package-private and marked for injection, so instances come from the dependency graph or
     * from RetrofitHelper_Factory in the same package rather than from outside callers.
     */
    @Inject
    RetrofitHelper(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    /**
     * Unlike the other endpoints, the result type is HttpResultToken, so callers reading the login
     * response must unwrap that type rather than HttpResult.
     */
    @Override
    public Flowable<HttpResultToken<LoginResponse>> login(LoginBody loginBody) {
        return httpApi.login(loginBody);
    }

    /**
     * Both parameters are Strings, so swapping userId and token still compiles; keep this order
     * aligned with httpApi.flushToken.
     */
    @Override
    public Flowable<HttpResult<String>> flushToken(String userId, String token) {
        return httpApi.flushToken(userId, token);
    }

    /**
     * Needs a token; updateNoToken further down yields the same HttpResult<Version> with no
     * argument at all.
     */
    @Override
    public Flowable<HttpResult<Version>> update(String token) {
        return httpApi.update(token);
    }

    @Override
    public Flowable<HttpResult> register(RegisterBody registerBody) {
        return httpApi.register(registerBody);
    }

    @Override
    public Flowable<HttpResult> forget(ForgetBody forgetBody) {
        return httpApi.forget(forgetBody);
    }

    @Override
    public Flowable<HttpResult> changePassword(ChangePasswordBody changePasswordBody) {
        return httpApi.changePassword(changePasswordBody);
    }

    @Override
    public Flowable<HttpResult> changeUserName(ChangeUserNameBody changeUserNameBody) {
        return httpApi.changeUserName(changeUserNameBody);
    }

    @Override
    public Flowable<HttpResult<String>> getCaptcha(String phone) {
        return httpApi.getCaptcha(phone);
    }

    /**
     * Sends the token alongside a boxed Long userId, while getUser2 sends only the id; a null Long
     * is handed to HttpApi as is.
     */
    @Override
    public Flowable<HttpResult<User>> getUser(Long userId, String token) {
        return httpApi.getUser(userId, token);
    }

    @Override
    public Flowable<HttpResult<User>> getUser2(Long userId) {
        return httpApi.getUser2(userId);
    }

    @Override
    public Flowable<HttpResult> addAddress(AddAddressBody addAddressBody) {
        return httpApi.addAddress(addAddressBody);
    }

    @Override
    public Flowable<HttpResult> editAddress(EditAddressBody editAddressBody) {
        return httpApi.editAddress(editAddressBody);
    }

    /**
     * Takes userId as a String, whereas queryShopcarts and the coupon queries take it as a long,
     * so callers must convert to the form each method declares.
     */
    @Override
    public Flowable<HttpResult<List<Address>>> queryAddress(String userId) {
        return httpApi.queryAddress(userId);
    }

    /**
     * Addresses are identified by an int id here, in deleteAddress and in updateOrderAddress,
     * while order, cart and appointment ids are long.
     */
    @Override
    public Flowable<HttpResult> putAddressDefault(int id) {
        return httpApi.putAddressDefault(id);
    }

    @Override
    public Flowable<HttpResult> deleteAddress(int id) {
        return httpApi.deleteAddress(id);
    }

    @Override
    public Flowable<HttpResult<List<BannerResponse>>> queryBanners() {
        return httpApi.queryBanners();
    }

    @Override
    public Flowable<HttpResult<List<GoodsGroupResponse>>> queryGoodsGroup() {
        return httpApi.queryGoodsGroup();
    }

    /**
     * The map is handed to HttpApi exactly as the caller built it, so key names, paging values and
     * any null entries are the caller's responsibility; the same holds for every other Map-taking
     * method in this class.
     */
    @Override
    public Flowable<HttpResult<GoodsItemWrap>> queryGoods(Map<String, Object> map) {
        return httpApi.queryGoods(map);
    }

    @Override
    public Flowable<HttpResult> publishMoment(PublishMomentRequest publishMomentRequest) {
        return httpApi.publishMoment(publishMomentRequest);
    }

    @Override
    public Flowable<HttpResult<List<MomentCategoryResponse>>> queryMomentCategories() {
        return httpApi.queryMomentCategories();
    }

    /**
     * The caller builds the multipart part, including its form name and media type, before
     * calling; the String payload is passed back without parsing.
     */
    @Override
    public Flowable<HttpResult<String>> uploadSingle(MultipartBody.Part file) {
        return httpApi.uploadSingle(file);
    }

    /**
     * Records a sign-in for a String userId and exposes no typed payload; queryDailySign reads the
     * records back as a list for the same String id.
     */
    @Override
    public Flowable<HttpResult> dailySign(String userId) {
        return httpApi.dailySign(userId);
    }

    @Override
    public Flowable<HttpResult<List<DailySignResponse>>> queryDailySign(String userId) {
        return httpApi.queryDailySign(userId);
    }

    @Override
    public Flowable<HttpResult<DoctorItemWrap>> querySelfDoctors(Map<String, Object> map) {
        return httpApi.querySelfDoctors(map);
    }

    @Override
    public Flowable<HttpResult<MomentItemWrap>> queryMoments(Map<String, Object> map) {
        return httpApi.queryMoments(map);
    }

    @Override
    public Flowable<HttpResult<List<GoodsGroupWrap>>> queryIndexCategoryGoods() {
        return httpApi.queryIndexCategoryGoods();
    }

    @Override
    public Flowable<HttpResult<GoodsDetailWrap>> queryGoodDetail(String goodsId) {
        return httpApi.queryGoodDetail(goodsId);
    }

    /**
     * Argument order is userId, skuId, nums with skuId long and nums int, so a swap compiles only
     * when both values are ints: addShopcart(uid, 3, 1000) compiles with sku 3 and count 1000, but
     * addShopcart(uid, 3, 1000L) fails because 1000L cannot narrow to int.
     */
    @Override
    public Flowable<HttpResult> addShopcart(String userId, long skuId, int nums) {
        return httpApi.addShopcart(userId, skuId, nums);
    }

    /**
     * All cart ids to remove travel in one String, so any joining of several ids into it happens
     * in the caller.
     */
    @Override
    public Flowable<HttpResult> removeShopcart(String ids) {
        return httpApi.removeShopcart(ids);
    }

    /**
     * Changes the count on one cart row identified by shopCartId, not by the skuId used in
     * addShopcart.
     */
    @Override
    public Flowable<HttpResult> changeShopcartNum(long shopCartId, int num) {
        return httpApi.changeShopcartNum(shopCartId, num);
    }


    @Override
    public Flowable<HttpResult<List<CartResponse>>> queryShopcarts(long userId) {
        return httpApi.queryShopcarts(userId);
    }

    /**
     * userId and momentId are both long, so swapped arguments compile silently; the same holds for
     * unlike, likeComment, notLikeComment, getCoupon and joinCompany.
     */
    @Override
    public Flowable<HttpResult> like(long userId, long momentId) {
        return httpApi.like(userId, momentId);
    }

    @Override
    public Flowable<HttpResult> unlike(long userId, long momentId) {
        return httpApi.unlike(userId, momentId);
    }

    @Override
    public Flowable<HttpResult> changeUserInfo(Map<String, Object> map) {
        return httpApi.changeUserInfo(map);
    }

    @Override
    public Flowable<HttpResult<ActivityCouponWrap>> queryActivityCoupons(Map<String, Object> map) {
        return httpApi.queryActivityCoupons(map);
    }

    @Override
    public Flowable<HttpResult<List<MyCouponResponse>>> queryMyCoupons(long userId) {
        return httpApi.queryMyCoupons(userId);
    }

    @Override
    public Flowable<HttpResult> getCoupon(long userId, long couponId) {
        return httpApi.getCoupon(userId, couponId);
    }

    @Override
    public Flowable<HttpResult<List<MyCouponResponse>>> getCouponCanUse(long userId) {
        return httpApi.getCouponCanUse(userId);
    }

    @Override
    public Flowable<HttpResult<List<MyCouponResponse>>> getCouponCanNotUse(long userId) {
        return httpApi.getCouponCanNotUse(userId);
    }

    /**
     * The String payload is passed through unparsed, as is the String returned by addOrder.
     */
    @Override
    public Flowable<HttpResult<String>> genOrder(GenOrderRequest genOrderRequest) {
        return httpApi.genOrder(genOrderRequest);
    }

    @Override
    public Flowable<HttpResult<List<MyCouponResponse>>> queryOrderCoupons(long orderId) {
        return httpApi.queryOrderCoupons(orderId);
    }

    @Override
    public Flowable<HttpResult> updateOrderAddress(long orderId, int addressId) {
        return httpApi.updateOrderAddress(orderId, addressId);
    }

    /**
     * toPay, wechatPay and aliPay all take free-form maps, and each returns a different payload
     * type: PaymentResponse, WechatPayResponse and a String respectively.
     */
    @Override
    public Flowable<HttpResult<PaymentResponse>> toPay(Map<String, Object> map) {
        return httpApi.toPay(map);
    }

    @Override
    public Flowable<HttpResult> updateOrderRemark(long orderId, String remark) {
        return httpApi.updateOrderRemark(orderId, remark);
    }

    @Override
    public Flowable<HttpResult<List<AiyaArticleCategoryResponse>>> queryAiyaArticleCategories() {
        return httpApi.queryAiyaArticleCategories();
    }

    @Override
    public Flowable<HttpResult<AiyaArticleWrap>> queryAiyaArticles(Map<String, Object> map) {
        return httpApi.queryAiyaArticles(map);
    }

    @Override
    public Flowable<HttpResult<CaseResponse>> queryCaseDetail(long caseId) {
        return httpApi.queryCaseDetail(caseId);
    }

    @Override
    public Flowable<HttpResult<CaseWrap>> queryCases(Map<String, Object> map) {
        return httpApi.queryCases(map);
    }

    @Override
    public Flowable<HttpResult<OrderWrap>> queryOrders(Map<String, Object> map) {
        return httpApi.queryOrders(map);
    }

    @Override
    public Flowable<HttpResult> cancelOrders(long orderId) {
        return httpApi.cancelOrders(orderId);
    }

    /**
     * The only method whose Flowable is not wrapped in HttpResult, so code that unwraps HttpResult
     * for every other call cannot be reused on this result.
     */
    @Override
    public Flowable<BaseLogis> queryLogistics(long orderId) {
        return httpApi.queryLogistics(orderId);
    }

    /**
     * Longitude comes before latitude; both are doubles, so a swapped pair such as (31.2, 121.5)
     * instead of (121.5, 31.2) compiles and queries a different place.
     */
    @Override
    public Flowable<HttpResult<List<HospitalResponse>>> queryHospitals(double longitude, double latitude) {
        return httpApi.queryHospitals(longitude, latitude);
    }

    /**
     * Fetches one ConfigResponse by int id, whereas queryByType returns a list of them for an int
     * type; since both take an int, calling the wrong one still compiles.
     */
    @Override
    public Flowable<HttpResult<ConfigResponse>> queryConfig(int id) {
        return httpApi.queryConfig(id);
    }

    @Override
    public Flowable<HttpResult<RealCommentWrap>> queryComments(Map<String, Object> map) {
        return httpApi.queryComments(map);
    }

    @Override
    public Flowable<HttpResult> commentMoments(RealCommentRequest realCommentRequest) {
        return httpApi.commentMoments(realCommentRequest);
    }

    @Override
    public Flowable<HttpResult> likeComment(long userId, long commentId) {
        return httpApi.likeComment(userId, commentId);
    }

    @Override
    public Flowable<HttpResult> notLikeComment(long userId, long commentId) {
        return httpApi.notLikeComment(userId, commentId);
    }

    /**
     * queryDoctors, queryFeatures and queryAds all key on a long hospitalId, while
     * queryNearByDoctor takes a map instead.
     */
    @Override
    public Flowable<HttpResult<List<HospitalDoctorResponse>>> queryDoctors(long hospitalId) {
        return httpApi.queryDoctors(hospitalId);
    }

    @Override
    public Flowable<HttpResult<List<FeatureResponse>>> queryFeatures(long hospitalId) {
        return httpApi.queryFeatures(hospitalId);
    }

    @Override
    public Flowable<HttpResult<List<AdResponse>>> queryAds(long hospitalId) {
        return httpApi.queryAds(hospitalId);
    }

    /**
     * Returns an untyped HttpResult, so callers get no typed list from this method, unlike
     * queryAds, which yields List<AdResponse>.
     */
    @Override
    public Flowable<HttpResult> queryCarousel(long districtId) {
        return httpApi.queryCarousel(districtId);
    }

    @Override
    public Flowable<HttpResult<List<ConfigResponse>>> queryByType(int type) {
        return httpApi.queryByType(type);
    }


    @Override
    public Flowable<HttpResult<AppointmentWrap>> queryAppointments(Map<String, Object> map) {
        return httpApi.queryAppointments(map);
    }

    /**
     * deleteAppointment and cancelAppointment take the same long appointmentId and differ only in
     * the HttpApi method they reach.
     */
    @Override
    public Flowable<HttpResult> deleteAppointment(long appointmentId) {
        return httpApi.deleteAppointment(appointmentId);
    }

    @Override
    public Flowable<HttpResult> addAppointment(AppointmentRequest appointmentRequest) {
        return httpApi.addAppointment(appointmentRequest);
    }

    @Override
    public Flowable<HttpResult> cancelAppointment(long appointmentId) {
        return httpApi.cancelAppointment(appointmentId);
    }

    @Override
    public Flowable<HttpResult<List<DoctorResponse>>> queryNearByDoctor(Map<String, Object> map) {
        return httpApi.queryNearByDoctor(map);
    }

    @Override
    public Flowable<HttpResult> addVisit(VisitRequest visitRequest) {
        return httpApi.addVisit(visitRequest);
    }

    @Override
    public Flowable<HttpResult<String>> addOrder(AddOrderRequest addOrderRequest) {
        return httpApi.addOrder(addOrderRequest);
    }

    @Override
    public Flowable<HttpResult<Version>> updateNoToken() {
        return httpApi.updateNoToken();
    }

    @Override
    public Flowable<HttpResult<WechatPayResponse>> wechatPay(Map<String, Object> map) {
        return httpApi.wechatPay(map);
    }

    @Override
    public Flowable<HttpResult> joinCompany(long userId, long companyId) {
        return httpApi.joinCompany(userId, companyId);
    }

    /**
     * Keyed by orderId alone, while joinCompany takes userId and companyId.
     */
    @Override
    public Flowable<HttpResult<String>> canUseCompany(long orderId) {
        return httpApi.canUseCompany(orderId);
    }

    @Override
    public Flowable<HttpResult<String>> aliPay(Map<String, Object> map) {
        return httpApi.aliPay(map);
    }

    /**
     * Three Strings in a row: token, userId, cardId. A misordered call is not caught by the
     * compiler.
     */
    @Override
    public Flowable<HttpResult<String>> useCard(String token, String userId, String cardId) {
        return httpApi.useCard(token,userId,cardId);
    }

    /**
     * The token and hospitalId have different types, so unlike useCard a swapped call fails to
     * compile.
     */
    @Override
    public Flowable<HttpResult<List<BannerInfoResponse>>> queryAlreadyBanner(String token, long hospitalId) {
        return httpApi.queryAlreadyBanner(token,hospitalId);
    }


}
