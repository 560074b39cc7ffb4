/*
 * Turns an OkHttpClient.Builder into an OkHttpClient through HttpModule.provideClient. get obtains
 * the builder from its provider at call time, so the builder is requested only when a client is
 * needed. The proxy accepts a builder directly. Both paths reject a null client with a
 * NullPointerException.
 */
package com.jaltevel.constructure.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<okhttp3.OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideClientFactory(
      HttpModule module, Provider<okhttp3.OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // In the component this runs only once, because its provider there is wrapped in DoubleCheck
    // and the builder provider it reads is cached as well.
    return Preconditions.checkNotNull(
        module.provideClient(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideClientFactory create(
      HttpModule module, Provider<okhttp3.OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideClientFactory(module, builderProvider);
  }

  /** Proxies {@link HttpModule#provideClient(okhttp3.OkHttpClient.Builder)}. */
  public static OkHttpClient proxyProvideClient(
      HttpModule instance, okhttp3.OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(
        instance.provideClient(builder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
