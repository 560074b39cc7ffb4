/*
 * Wires presenters into the app's screens: each inject call takes an activity or fragment and
 * hands it a presenter through the matching base-class members injector. Dagger's Builder must
 * receive an AppComponent before build() returns a component, so the call order is builder(),
 * appComponent(...), build(), then one inject call per screen instance. The component keeps no
 * fields and no shared state. Each inject call fetches a presenter afresh from a factory's static
 * method, or with a constructor in one case. Four inject methods leave their argument untouched.
 */
package com.jaltevel.constructure.di.component;

import com.jaltevel.constructure.MainActivity;
import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.base.BaseMvpFragment_MembersInjector;
import com.jaltevel.constructure.di.module.ActivityModule;
import com.jaltevel.constructure.fragment.ActivityActivity;
import com.jaltevel.constructure.fragment.ArticleDetailActivity;
import com.jaltevel.constructure.fragment.BusinessAreaFragment;
import com.jaltevel.constructure.fragment.CartActivity;
import com.jaltevel.constructure.fragment.CaseActivity;
import com.jaltevel.constructure.fragment.ChannelFragment;
import com.jaltevel.constructure.fragment.CouponActivity;
import com.jaltevel.constructure.fragment.ForgetActivity;
import com.jaltevel.constructure.fragment.GoodsDetailActivity;
import com.jaltevel.constructure.fragment.IndexFragment;
import com.jaltevel.constructure.fragment.LoginActivity;
import com.jaltevel.constructure.fragment.LogisticsActivity;
import com.jaltevel.constructure.fragment.MainFragment;
import com.jaltevel.constructure.fragment.NewGoodsActivity;
import com.jaltevel.constructure.fragment.OrderActivity;
import com.jaltevel.constructure.fragment.PaymentActivity;
import com.jaltevel.constructure.fragment.PublishActivity;
import com.jaltevel.constructure.fragment.RegisterActivity;
import com.jaltevel.constructure.fragment.ScoreActivity;
import com.jaltevel.constructure.fragment.ScoreGoodsActivity;
import com.jaltevel.constructure.fragment.SearchActivity;
import com.jaltevel.constructure.fragment.SettingActivity;
import com.jaltevel.constructure.fragment.SplashActivity;
import com.jaltevel.constructure.fragment.address.AddAddressActivity;
import com.jaltevel.constructure.fragment.address.AddressActivity;
import com.jaltevel.constructure.fragment.appointment.DoctorAppointmentActivity;
import com.jaltevel.constructure.fragment.appointment.MyAppointmentActivity;
import com.jaltevel.constructure.fragment.appointment.VisitActivity;
import com.jaltevel.constructure.fragment.company.CompanyActivity;
import com.jaltevel.constructure.fragment.coupon.CouponFirstFragment;
import com.jaltevel.constructure.fragment.coupon.CouponSecondFragment;
import com.jaltevel.constructure.fragment.doctor.DoctorListActivity;
import com.jaltevel.constructure.fragment.goodsDetail.GoodsNoticeFragment;
import com.jaltevel.constructure.fragment.hospital.FeatureListActivity;
import com.jaltevel.constructure.fragment.hospital.HospitalDetailActivity;
import com.jaltevel.constructure.fragment.hospital.HospitalDoctorListActivity;
import com.jaltevel.constructure.fragment.hospital.HospitalFragment;
import com.jaltevel.constructure.fragment.hospital.HospitalMapActivity;
import com.jaltevel.constructure.fragment.oneKey.OneKeySeeDoctorActivity;
import com.jaltevel.constructure.fragment.order.CompleteFragment;
import com.jaltevel.constructure.fragment.order.DeliveryFragment;
import com.jaltevel.constructure.fragment.order.PaymentFragment;
import com.jaltevel.constructure.fragment.order.TakeDeliveryFragment;
import com.jaltevel.constructure.fragment.userInfo.ChangeAddressActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeBirthdayActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeBloodTypeActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeNameActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangePasswordActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeSignActivity;
import com.jaltevel.constructure.presenter.ActivityCouponPresenter_Factory;
import com.jaltevel.constructure.presenter.AddAddressPresenter_Factory;
import com.jaltevel.constructure.presenter.AddAppointmentPresenter_Factory;
import com.jaltevel.constructure.presenter.AddVisitPresenter_Factory;
import com.jaltevel.constructure.presenter.AddressPresenter_Factory;
import com.jaltevel.constructure.presenter.BusinessAreaPresenter_Factory;
import com.jaltevel.constructure.presenter.CartPresenter_Factory;
import com.jaltevel.constructure.presenter.CasePresenter_Factory;
import com.jaltevel.constructure.presenter.ChangePasswordPresenter_Factory;
import com.jaltevel.constructure.presenter.ChangeSignPresenter_Factory;
import com.jaltevel.constructure.presenter.ChangeUserNamePresenter_Factory;
import com.jaltevel.constructure.presenter.ChannelPresenter_Factory;
import com.jaltevel.constructure.presenter.CompanyPresenter_Factory;
import com.jaltevel.constructure.presenter.DoctorListPresenter_Factory;
import com.jaltevel.constructure.presenter.FeatureListPresenter_Factory;
import com.jaltevel.constructure.presenter.ForgetPresenter_Factory;
import com.jaltevel.constructure.presenter.GoodsDetailPresenter_Factory;
import com.jaltevel.constructure.presenter.GoodsNoticePresenter_Factory;
import com.jaltevel.constructure.presenter.HospitalDetailPresenter_Factory;
import com.jaltevel.constructure.presenter.HospitalDoctorListPresenter_Factory;
import com.jaltevel.constructure.presenter.HospitalPresenter_Factory;
import com.jaltevel.constructure.presenter.IndexPresenter_Factory;
import com.jaltevel.constructure.presenter.LoginPresenter_Factory;
import com.jaltevel.constructure.presenter.LogisticsPresenter_Factory;
import com.jaltevel.constructure.presenter.MyAppointmentPresenter_Factory;
import com.jaltevel.constructure.presenter.MyFirstCouponPresenter_Factory;
import com.jaltevel.constructure.presenter.MySecondCouponPresenter_Factory;
import com.jaltevel.constructure.presenter.NewGoodsPresenter_Factory;
import com.jaltevel.constructure.presenter.OneKeyPresenter_Factory;
import com.jaltevel.constructure.presenter.PaymentOrderPresenter_Factory;
import com.jaltevel.constructure.presenter.PaymentPresenter_Factory;
import com.jaltevel.constructure.presenter.PublishMomentPresenter_Factory;
import com.jaltevel.constructure.presenter.RealCommentPresenter_Factory;
import com.jaltevel.constructure.presenter.RegisterPresenter_Factory;
import com.jaltevel.constructure.presenter.ScoreGoodsPresenter_Factory;
import com.jaltevel.constructure.presenter.ScorePresenter;
import com.jaltevel.constructure.presenter.SearchPresenter_Factory;
import com.jaltevel.constructure.presenter.SettingPresenter_Factory;
import com.jaltevel.constructure.presenter.SplashPresenter_Factory;

import dagger.internal.Preconditions;

/**
 * Implements every inject overload of ActivityComponent by delegating to a private helper of the
 * same screen type. Because there are no fields or cached providers, two inject calls on the same
 * screen each go through the factory again rather than sharing one presenter.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The builder is accepted only so that construction passes through Builder.build(). Nothing is
   * copied out of it, so the AppComponent check in build() is the only effect the builder has.
   */
  private DaggerActivityComponent(Builder builder) {  }
  
  /**
   * Sole way to get a Builder, since its constructor is private. A component is only reachable
   * through builder().appComponent(x).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Empty body: a MainActivity passed here gets no presenter from this component, so whatever its
   * base class holds stays as it was.
   */
  @Override
  public void inject(MainActivity activity) {
  
  }

  /**
   * Fragments go through BaseMvpFragment_MembersInjector and activities through
   * BaseMvpActivity_MembersInjector. Adding a screen means picking the helper that matches its
   * base class, or the presenter will not be set.
   */
  @Override
  public void inject(IndexFragment fragment) {
    injectIndexFragment(fragment);
  }

  @Override
  public void inject(DoctorListActivity activity) {
    injectDoctorListActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(ForgetActivity activity) {
    injectForgetActivity(activity);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {
    injectChangePasswordActivity(activity);
  }

  /**
   * ChangeNameActivity is paired with a presenter type named ChangeUserNamePresenter, so the
   * screen and presenter names do not line up one to one here.
   */
  @Override
  public void inject(ChangeNameActivity activity) {
    injectChangeNameActivity(activity);
  }

  @Override
  public void inject(AddAddressActivity activity) {
    injectAddAddressActivity(activity);
  }

  @Override
  public void inject(AddressActivity activity) {
    injectAddressActivity(activity);
  }

  /**
   * PublishActivity receives a PublishMomentPresenter, not a presenter named after the activity.
   */
  @Override
  public void inject(PublishActivity activity) {
    injectPublishActivity(activity);
  }

  @Override
  public void inject(BusinessAreaFragment fragment) {
    injectBusinessAreaFragment(fragment);
  }

  /**
   * This is the one screen whose presenter is built with a plain constructor rather than a factory
   * method, as its helper shows.
   */
  @Override
  public void inject(ScoreActivity activity) {
    injectScoreActivity(activity);
  }

  @Override
  public void inject(ChannelFragment fragment) {
    injectChannelFragment(fragment);
  }

  @Override
  public void inject(GoodsDetailActivity activity) {
    injectGoodsDetailActivity(activity);
  }

  @Override
  public void inject(CartActivity activity) {
    injectCartActivity(activity);
  }

  @Override
  public void inject(ChangeSignActivity activity) {
    injectChangeSignActivity(activity);
  }

  /**
   * ChangeBloodTypeActivity, ChangeBirthdayActivity and ChangeAddressActivity below all receive a
   * ChangeSignPresenter, the same presenter type as ChangeSignActivity. Changing that presenter's
   * behaviour therefore affects all four screens.
   */
  @Override
  public void inject(ChangeBloodTypeActivity activity) {
    injectChangeBloodTypeActivity(activity);
  }

  @Override
  public void inject(ChangeBirthdayActivity activity) {
    injectChangeBirthdayActivity(activity);
  }

  @Override
  public void inject(ChangeAddressActivity activity) {
    injectChangeAddressActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(NewGoodsActivity activity) {
    injectNewGoodsActivity(activity);
  }

  /**
   * The two coupon fragments each get their own presenter type, MyFirstCouponPresenter and
   * MySecondCouponPresenter, through the fragment injector.
   */
  @Override
  public void inject(CouponFirstFragment fragment) {
    injectCouponFirstFragment(fragment);
  }

  @Override
  public void inject(CouponSecondFragment fragment) {
    injectCouponSecondFragment(fragment);
  }

  /**
   * ActivityActivity is given an ActivityCouponPresenter.
   */
  @Override
  public void inject(ActivityActivity activity) {
    injectActivityActivity(activity);
  }

  @Override
  public void inject(PaymentActivity activity) {
    injectPaymentActivity(activity);
  }

  @Override
  public void inject(ScoreGoodsActivity activity) {
    injectScoreGoodsActivity(activity);
  }

  @Override
  public void inject(CaseActivity activity) {
    injectCaseActivity(activity);
  }

  /**
   * PaymentFragment, DeliveryFragment, TakeDeliveryFragment and CompleteFragment all receive a
   * PaymentOrderPresenter. Each call fetches its own presenter from the factory method, so no
   * instance is shared between the four tabs by this component.
   */
  @Override
  public void inject(PaymentFragment fragment) {
    injectPaymentFragment(fragment);
  }

  @Override
  public void inject(DeliveryFragment fragment) {
    injectDeliveryFragment(fragment);
  }

  @Override
  public void inject(TakeDeliveryFragment fragment) {
    injectTakeDeliveryFragment(fragment);
  }

  @Override
  public void inject(CompleteFragment fragment) {
    injectCompleteFragment(fragment);
  }

  @Override
  public void inject(LogisticsActivity activity) {
    injectLogisticsActivity(activity);
  }

  @Override
  public void inject(HospitalFragment fragment) {
    injectHospitalFragment(fragment);
  }

  /**
   * ArticleDetailActivity is paired with a RealCommentPresenter.
   */
  @Override
  public void inject(ArticleDetailActivity activity) {
    injectArticleDetailActivity(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void inject(GoodsNoticeFragment fragment) {
    injectGoodsNoticeFragment(fragment);
  }

  @Override
  public void inject(HospitalDetailActivity activity) {
    injectHospitalDetailActivity(activity);
  }

  @Override
  public void inject(HospitalDoctorListActivity activity) {
    injectHospitalDoctorListActivity(activity);
  }

  @Override
  public void inject(FeatureListActivity activity) {
    injectFeatureListActivity(activity);
  }

  /**
   * DoctorAppointmentActivity receives an AddAppointmentPresenter, while MyAppointmentActivity
   * below gets a MyAppointmentPresenter.
   */
  @Override
  public void inject(DoctorAppointmentActivity activity) {
    injectDoctorAppointmentActivity(activity);
  }

  @Override
  public void inject(MyAppointmentActivity activity) {
    injectMyAppointmentActivity(activity);
  }

  /**
   * VisitActivity receives an AddVisitPresenter.
   */
  @Override
  public void inject(VisitActivity activity) {
    injectVisitActivity(activity);
  }

  @Override
  public void inject(OneKeySeeDoctorActivity activity) {
    injectOneKeySeeDoctorActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * HospitalMapActivity uses the same HospitalPresenter type as HospitalFragment, but goes through
   * the activity injector rather than the fragment one.
   */
  @Override
  public void inject(HospitalMapActivity activity) {
    injectHospitalMapActivity(activity);
  }

  @Override
  public void inject(CompanyActivity activity) {
    injectCompanyActivity(activity);
  }

  /**
   * Each private helper follows the same two steps: fetch a presenter, then store it in the
   * instance through the base-class injector. The instance is returned, but the public inject
   * methods discard that return value.
   */
  private IndexFragment injectIndexFragment(IndexFragment instance) {
    // The fragment is passed first and the presenter second. This call is the only place the
    // fragment's base presenter is set by this component.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, IndexPresenter_Factory.newIndexPresenter());
    return instance;
  }

  private DoctorListActivity injectDoctorListActivity(DoctorListActivity instance) {
    // Same shape as the fragment helpers, but uses the activity injector because
    // DoctorListActivity is handled as a BaseMvpActivity subtype.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, DoctorListPresenter_Factory.newDoctorListPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, LoginPresenter_Factory.newLoginPresenter());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, RegisterPresenter_Factory.newRegisterPresenter());
    return instance;
  }

  private ForgetActivity injectForgetActivity(ForgetActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ForgetPresenter_Factory.newForgetPresenter());
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ChangePasswordPresenter_Factory.newChangePasswordPresenter());
    return instance;
  }

  private ChangeNameActivity injectChangeNameActivity(ChangeNameActivity instance) {
    // The helper name follows the activity, while the factory follows ChangeUserNamePresenter.
    // Both must be kept in step if either class is renamed.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ChangeUserNamePresenter_Factory.newChangeUserNamePresenter());
    return instance;
  }

  private AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, AddAddressPresenter_Factory.newAddAddressPresenter());
    return instance;
  }

  private AddressActivity injectAddressActivity(AddressActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, AddressPresenter_Factory.newAddressPresenter());
    return instance;
  }

  private PublishActivity injectPublishActivity(PublishActivity instance) {
    // PublishMomentPresenter_Factory supplies the presenter for PublishActivity.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, PublishMomentPresenter_Factory.newPublishMomentPresenter());
    return instance;
  }

  private BusinessAreaFragment injectBusinessAreaFragment(BusinessAreaFragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, BusinessAreaPresenter_Factory.newBusinessAreaPresenter());
    return instance;
  }

  private ScoreActivity injectScoreActivity(ScoreActivity instance) {
    // Constructed directly with new, so every call builds a distinct ScorePresenter. This is why
    // ScorePresenter itself, not a factory, is imported above.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, new ScorePresenter());
    return instance;
  }

  private ChannelFragment injectChannelFragment(ChannelFragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, ChannelPresenter_Factory.newChannelPresenter());
    return instance;
  }

  private GoodsDetailActivity injectGoodsDetailActivity(GoodsDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, GoodsDetailPresenter_Factory.newGoodsDetailPresenter());
    return instance;
  }

  private CartActivity injectCartActivity(CartActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, CartPresenter_Factory.newCartPresenter());
    return instance;
  }

  private ChangeSignActivity injectChangeSignActivity(ChangeSignActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ChangeSignPresenter_Factory.newChangeSignPresenter());
    return instance;
  }

  private ChangeBloodTypeActivity injectChangeBloodTypeActivity(ChangeBloodTypeActivity instance) {
    // Reuses ChangeSignPresenter_Factory, so the blood-type screen is handed a
    // ChangeSignPresenter.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ChangeSignPresenter_Factory.newChangeSignPresenter());
    return instance;
  }

  private ChangeBirthdayActivity injectChangeBirthdayActivity(ChangeBirthdayActivity instance) {
    // The birthday screen is also handed a ChangeSignPresenter from the same factory.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ChangeSignPresenter_Factory.newChangeSignPresenter());
    return instance;
  }

  private ChangeAddressActivity injectChangeAddressActivity(ChangeAddressActivity instance) {
    // The address-change screen is the fourth one wired to ChangeSignPresenter.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ChangeSignPresenter_Factory.newChangeSignPresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, SettingPresenter_Factory.newSettingPresenter());
    return instance;
  }

  private NewGoodsActivity injectNewGoodsActivity(NewGoodsActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, NewGoodsPresenter_Factory.newNewGoodsPresenter());
    return instance;
  }

  private CouponFirstFragment injectCouponFirstFragment(CouponFirstFragment instance) {
    // The first coupon fragment's presenter comes from MyFirstCouponPresenter_Factory.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, MyFirstCouponPresenter_Factory.newMyFirstCouponPresenter());
    return instance;
  }

  private CouponSecondFragment injectCouponSecondFragment(CouponSecondFragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, MySecondCouponPresenter_Factory.newMySecondCouponPresenter());
    return instance;
  }

  private ActivityActivity injectActivityActivity(ActivityActivity instance) {
    // ActivityCouponPresenter_Factory supplies the presenter for ActivityActivity.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ActivityCouponPresenter_Factory.newActivityCouponPresenter());
    return instance;
  }

  private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, PaymentPresenter_Factory.newPaymentPresenter());
    return instance;
  }

  private ScoreGoodsActivity injectScoreGoodsActivity(ScoreGoodsActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ScoreGoodsPresenter_Factory.newScoreGoodsPresenter());
    return instance;
  }

  private CaseActivity injectCaseActivity(CaseActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, CasePresenter_Factory.newCasePresenter());
    return instance;
  }

  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    // This is the first of four order fragments that all call
    // PaymentOrderPresenter_Factory.newPaymentOrderPresenter().
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, PaymentOrderPresenter_Factory.newPaymentOrderPresenter());
    return instance;
  }

  private DeliveryFragment injectDeliveryFragment(DeliveryFragment instance) {
    // Delivery tab: same factory call as the payment tab.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, PaymentOrderPresenter_Factory.newPaymentOrderPresenter());
    return instance;
  }

  private TakeDeliveryFragment injectTakeDeliveryFragment(TakeDeliveryFragment instance) {
    // Take-delivery tab: same factory call again.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, PaymentOrderPresenter_Factory.newPaymentOrderPresenter());
    return instance;
  }

  private CompleteFragment injectCompleteFragment(CompleteFragment instance) {
    // Completed-orders tab: same factory call, the last of the four.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, PaymentOrderPresenter_Factory.newPaymentOrderPresenter());
    return instance;
  }

  private LogisticsActivity injectLogisticsActivity(LogisticsActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, LogisticsPresenter_Factory.newLogisticsPresenter());
    return instance;
  }

  private HospitalFragment injectHospitalFragment(HospitalFragment instance) {
    // HospitalFragment gets its presenter from HospitalPresenter_Factory, which the map activity
    // below reuses.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, HospitalPresenter_Factory.newHospitalPresenter());
    return instance;
  }

  private ArticleDetailActivity injectArticleDetailActivity(ArticleDetailActivity instance) {
    // The article detail screen is wired to RealCommentPresenter_Factory.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, RealCommentPresenter_Factory.newRealCommentPresenter());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, SearchPresenter_Factory.newSearchPresenter());
    return instance;
  }

  private GoodsNoticeFragment injectGoodsNoticeFragment(GoodsNoticeFragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, GoodsNoticePresenter_Factory.newGoodsNoticePresenter());
    return instance;
  }

  private HospitalDetailActivity injectHospitalDetailActivity(HospitalDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, HospitalDetailPresenter_Factory.newHospitalDetailPresenter());
    return instance;
  }

  private HospitalDoctorListActivity injectHospitalDoctorListActivity(HospitalDoctorListActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, HospitalDoctorListPresenter_Factory.newHospitalDoctorListPresenter());
    return instance;
  }

  private FeatureListActivity injectFeatureListActivity(FeatureListActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, FeatureListPresenter_Factory.newFeatureListPresenter());
    return instance;
  }

  private DoctorAppointmentActivity injectDoctorAppointmentActivity(DoctorAppointmentActivity instance) {
    // The appointment form's presenter comes from AddAppointmentPresenter_Factory.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, AddAppointmentPresenter_Factory.newAddAppointmentPresenter());
    return instance;
  }

  private MyAppointmentActivity injectMyAppointmentActivity(MyAppointmentActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, MyAppointmentPresenter_Factory.newMyAppointmentPresenter());
    return instance;
  }

  private VisitActivity injectVisitActivity(VisitActivity instance) {
    // The visit screen's presenter comes from AddVisitPresenter_Factory.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, AddVisitPresenter_Factory.newAddVisitPresenter());
    return instance;
  }

  private OneKeySeeDoctorActivity injectOneKeySeeDoctorActivity(OneKeySeeDoctorActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, OneKeyPresenter_Factory.newOneKeyPresenter());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, SplashPresenter_Factory.newSplashPresenter());
    return instance;
  }

  private HospitalMapActivity injectHospitalMapActivity(HospitalMapActivity instance) {
    // Same factory as injectHospitalFragment, but the result is stored through
    // BaseMvpActivity_MembersInjector since the target is an activity.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, HospitalPresenter_Factory.newHospitalPresenter());
    return instance;
  }

  private CompanyActivity injectCompanyActivity(CompanyActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, CompanyPresenter_Factory.newCompanyPresenter());
    return instance;
  }

  /**
   * Empty body: CouponActivity is accepted by the interface but receives no presenter here.
   */
  @Override
  public void inject(CouponActivity activity) {
  
  }

  /**
   * Empty body: a MainFragment passed in is left unchanged.
   */
  @Override
  public void inject(MainFragment fragment) {
  
  }

  /**
   * Empty body: OrderActivity gets no presenter from this component.
   */
  @Override
  public void inject(OrderActivity activity) {
  
  }

  /**
   * Fluent builder: setters return this so calls can be chained. build() enforces that
   * appComponent was supplied before a component exists.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called. It is read only by the null check in build().
     */
    private AppComponent appComponent;
    
    /**
     * Private constructor, so DaggerActivityComponent.builder() is the only entry point.
     */
    private Builder() {
    }
    
    /**
     * Returns the interface type, so callers only see the inject methods.
     */
    public ActivityComponent build() {
      // Fails fast when appComponent(...) was never called. Calling build() straight after
      // builder() therefore throws IllegalStateException instead of returning a component.
      if (appComponent == null) {
        // The message uses the canonical class name of AppComponent, so it reads as that type's
        // fully qualified name followed by "must be set".
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder to a constructor that reads nothing from it. Each build() call yields a
      // separate component, but all of them behave the same way.
      return new DaggerActivityComponent(this);
    }
    
    /**
     * The module argument is only checked for null and then dropped. Calling this or skipping it
     * makes no difference to what build() returns, as long as the argument is non-null.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on null, so passing null
      // fails here even though the value is not kept.
      Preconditions.checkNotNull(activityModule);
      return this;
    }
    
    /**
     * Required before build(). The same builder can be called again, and the last non-null value
     * wins.
     */
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, before the field is touched, so the
      // field can only ever go from null to a non-null value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
