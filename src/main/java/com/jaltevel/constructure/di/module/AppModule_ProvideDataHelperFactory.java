/*
 * Produces a DataHelper by asking AppModule.provideDataHelper to combine an HttpHelper and a
 * SqlHelper, both drawn from the providers it holds on each get. The static proxy does the same
 * with objects the caller already has. Both paths reject a null result with a NullPointerException
 * carrying the shown message.
 */
package com.jaltevel.constructure.di.module;

import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.HttpHelper;
import com.jaltevel.constructure.model.sql.SqlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataHelperFactory implements Factory<DataHelper> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<SqlHelper> sqlHelperProvider;

  public AppModule_ProvideDataHelperFactory(
      AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<SqlHelper> sqlHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.sqlHelperProvider = sqlHelperProvider;
  }

  @Override
  public DataHelper get() {
    // Both dependency providers are called on every get, so whether the same helpers come back
    // depends on their caching, as the component's DoubleCheck wrappers provide.
    return Preconditions.checkNotNull(
        module.provideDataHelper(httpHelperProvider.get(), sqlHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideDataHelperFactory create(
      AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<SqlHelper> sqlHelperProvider) {
    return new AppModule_ProvideDataHelperFactory(module, httpHelperProvider, sqlHelperProvider);
  }

  /** Proxies {@link AppModule#provideDataHelper(HttpHelper, SqlHelper)}. */
  public static DataHelper proxyProvideDataHelper(
      AppModule instance, HttpHelper httpHelper, SqlHelper sqlHelper) {
    return Preconditions.checkNotNull(
        instance.provideDataHelper(httpHelper, sqlHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
