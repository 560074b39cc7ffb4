/*
 * Produces an HttpHelper by passing a RetrofitHelper, taken from the held provider, to
 * AppModule.provideHttpHelper. create and the constructor only store references, so nothing is
 * built until get runs. The proxy method calls the same module method with a RetrofitHelper
 * supplied by the caller. Both paths turn a null return into a NullPointerException.
 */
package com.jaltevel.constructure.di.module;

import com.jaltevel.constructure.model.http.HttpHelper;
import com.jaltevel.constructure.model.http.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AppModule_ProvideHttpHelperFactory(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public HttpHelper get() {
    // The RetrofitHelper provider is asked on every call, so repeated gets can see different
    // helpers unless that provider or the caller caches.
    return Preconditions.checkNotNull(
        module.provideHttpHelper(retrofitHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideHttpHelperFactory create(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
  }

  /** Proxies {@link AppModule#provideHttpHelper(RetrofitHelper)}. */
  public static HttpHelper proxyProvideHttpHelper(
      AppModule instance, RetrofitHelper retrofitHelper) {
    return Preconditions.checkNotNull(
        instance.provideHttpHelper(retrofitHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
