/*
 * Builds the one DataHelper this component exposes by chaining providers. HttpModule supplies a
 * Retrofit builder and an OkHttp client builder, which combine into an OkHttpClient, a Retrofit
 * and an HttpApi. AppModule turns the API helper into an HttpHelper, adds a SqlHelper, and joins
 * both into a DataHelper. A Builder collects the two modules, and the constructor then runs
 * initialize once to create every provider. All providers except the RetrofitHelper one are
 * wrapped in DoubleCheck, so each of those objects is created at most once per component and
 * shared by every later get.
 */
package com.jaltevel.constructure.di.component;

import com.jaltevel.constructure.di.module.AppModule;
import com.jaltevel.constructure.di.module.AppModule_ProvideDataHelperFactory;
import com.jaltevel.constructure.di.module.AppModule_ProvideHttpHelperFactory;
import com.jaltevel.constructure.di.module.AppModule_ProvideSqlHelperFactory;
import com.jaltevel.constructure.di.module.HttpModule;
import com.jaltevel.constructure.di.module.HttpModule_ProvideApiFactory;
import com.jaltevel.constructure.di.module.HttpModule_ProvideClientFactory;
import com.jaltevel.constructure.di.module.HttpModule_ProvidesApiRetrofitFactory;
import com.jaltevel.constructure.di.module.HttpModule_ProvidesOkHttpHelperFactory;
import com.jaltevel.constructure.di.module.HttpModule_ProvidesRetrofitBuilderFactory;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.HttpHelper;
import com.jaltevel.constructure.model.http.RetrofitHelper_Factory;
import com.jaltevel.constructure.model.http.api.HttpApi;
import com.jaltevel.constructure.model.sql.SqlHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

  private Provider<okhttp3.OkHttpClient.Builder> providesOkHttpHelperProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> providesApiRetrofitProvider;

  private Provider<HttpApi> provideApiProvider;

  private RetrofitHelper_Factory retrofitHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<SqlHelper> provideSqlHelperProvider;

  private Provider<DataHelper> provideDataHelperProvider;

  /**
   * Private, so instances come only from Builder.build, which has already made sure appModule is
   * set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory keeps the provider fields
   * passed to it when it is created. Moving a line above one it depends on would hand that factory
   * a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.providesRetrofitBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvidesRetrofitBuilderFactory.create(builder.httpModule));

    this.providesOkHttpHelperProvider =
        DoubleCheck.provider(
            HttpModule_ProvidesOkHttpHelperFactory.create(builder.httpModule));

    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(
                builder.httpModule, providesOkHttpHelperProvider));

    this.providesApiRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvidesApiRetrofitFactory.create(
                builder.httpModule, providesRetrofitBuilderProvider, provideClientProvider));

    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                builder.httpModule, providesApiRetrofitProvider));

    // Left unwrapped, so this factory is not cached here. The HttpHelper built from it is cached
    // by the next provider, and nothing else in this component uses it.
    this.retrofitHelperProvider = RetrofitHelper_Factory.create(provideApiProvider);

    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(
                builder.appModule, retrofitHelperProvider));

    this.provideSqlHelperProvider =
        DoubleCheck.provider(AppModule_ProvideSqlHelperFactory.create(builder.appModule));

    this.provideDataHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataHelperFactory.create(
                builder.appModule, provideHttpHelperProvider, provideSqlHelperProvider));
  }

  @Override
  public DataHelper getDataHelper() {
    // The first call builds the whole chain down to the OkHttp client builder, and later calls
    // return the same DataHelper.
    return provideDataHelperProvider.get();
  }

  public static final class Builder {
    private HttpModule httpModule;

    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // An unset HttpModule is replaced with a default-constructed one, so supplying one is
      // optional.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      // AppModule has no such default, so building without it fails with IllegalStateException
      // naming the module's class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here with NullPointerException, not later at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
