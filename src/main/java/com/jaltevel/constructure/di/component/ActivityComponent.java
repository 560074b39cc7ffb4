/*
 * Declares the activity-level Dagger component that injects dependencies into the app's activities
 * and fragments. It is built on AppComponent, so besides what ActivityModule provides, it can draw
 * only on what AppComponent exposes, which is DataHelper. Each inject overload makes Dagger
 * generate code that fills the @Inject members of one screen type when an instance of that type is
 * passed in. Activities and fragments sit together in one list, since Dagger needs no grouping.
 */
package com.jaltevel.constructure.di.component;

import com.jaltevel.constructure.MainActivity;
import com.jaltevel.constructure.di.module.ActivityModule;
import com.jaltevel.constructure.di.scope.ActivityScope;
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

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface ActivityComponent {

  void inject(MainActivity target);

  void inject(MainFragment target);

  void inject(ChannelFragment target);

  void inject(IndexFragment target);

  void inject(BusinessAreaFragment target);

  void inject(HospitalFragment target);

  void inject(GoodsDetailActivity target);

  void inject(HospitalDetailActivity target);

  void inject(FeatureListActivity target);

  void inject(HospitalDoctorListActivity target);

  void inject(DoctorListActivity target);

  void inject(VisitActivity target);

  void inject(DoctorAppointmentActivity target);

  void inject(MyAppointmentActivity target);

  void inject(HospitalMapActivity target);

  void inject(ActivityActivity target);

  void inject(CaseActivity target);

  void inject(ArticleDetailActivity target);

  void inject(PublishActivity target);

  void inject(CartActivity target);

  void inject(AddressActivity target);

  void inject(AddAddressActivity target);

  void inject(CouponActivity target);

  void inject(CouponFirstFragment target);

  void inject(CouponSecondFragment target);

  void inject(OrderActivity target);

  void inject(PaymentFragment target);

  void inject(DeliveryFragment target);

  void inject(TakeDeliveryFragment target);

  void inject(CompleteFragment target);

  void inject(PaymentActivity target);

  void inject(LoginActivity target);

  void inject(LogisticsActivity target);

  void inject(ScoreActivity target);

  void inject(SettingActivity target);

  void inject(RegisterActivity target);

  void inject(ForgetActivity target);

  void inject(NewGoodsActivity target);

  /* 引导页 */

  void inject(SplashActivity target);

  /* 搜索 */

  void inject(SearchActivity target);

  /**
   * ScoreGoodsActivity and SearchActivity each need their own overload, because Dagger treats them
   * as unrelated types even though their contracts declare the same paging callbacks.
   */
  void inject(ScoreGoodsActivity target);

  void inject(OneKeySeeDoctorActivity target);

  void inject(GoodsNoticeFragment target);

  void inject(ChangeNameActivity target);

  void inject(ChangeBloodTypeActivity target);

  void inject(ChangeBirthdayActivity target);

  void inject(ChangeSignActivity target);

  void inject(ChangePasswordActivity target);

  void inject(ChangeAddressActivity target);

  void inject(CompanyActivity target);
}
