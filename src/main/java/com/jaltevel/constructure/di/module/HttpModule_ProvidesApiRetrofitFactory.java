/*
 * Dagger factory for providesApiRetrofit. get pulls a builder and a client from their providers
 * and calls the module. create builds the factory, and proxyProvidesApiRetrofit calls the method
 * with values the caller already holds. Both paths reject a null result.
 */
package com.jaltevel.constructure.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the API Retrofit from a builder and a client pulled on each get(); sharing one Retrofit
 * relies on DoubleCheck in the caller.
 */
public final class HttpModule_ProvidesApiRetrofitFactory implements Factory<Retrofit> {
  /**
   * Kept so the provides method runs on this module instance.
   */
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvidesApiRetrofitFactory(
      HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // A null return from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesApiRetrofit(builderProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvidesApiRetrofitFactory create(
      HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvidesApiRetrofitFactory(module, builderProvider, clientProvider);
  }

  /** Proxies {@link HttpModule#providesApiRetrofit(Retrofit.Builder, OkHttpClient)}. */
  public static Retrofit proxyProvidesApiRetrofit(
      HttpModule instance, Retrofit.Builder builder, OkHttpClient client) {
    // Skips the providers, so no builder or client is pulled.
    return Preconditions.checkNotNull(
        instance.providesApiRetrofit(builder, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
