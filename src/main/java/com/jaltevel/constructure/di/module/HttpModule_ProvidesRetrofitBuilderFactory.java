/*
 * Supplies a Retrofit.Builder from HttpModule.providesRetrofitBuilder, holding only the module
 * since the method takes no inputs. Every get or proxy call invokes the method again and rejects a
 * null with NullPointerException. In the component the result is cached and passed, along with the
 * OkHttpClient, to the factory that produces the Retrofit.
 */
package com.jaltevel.constructure.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpModule_ProvidesRetrofitBuilderFactory
    implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  public HttpModule_ProvidesRetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(
        module.providesRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvidesRetrofitBuilderFactory create(HttpModule module) {
    return new HttpModule_ProvidesRetrofitBuilderFactory(module);
  }

  /** Proxies {@link HttpModule#providesRetrofitBuilder()}. */
  public static Retrofit.Builder proxyProvidesRetrofitBuilder(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
