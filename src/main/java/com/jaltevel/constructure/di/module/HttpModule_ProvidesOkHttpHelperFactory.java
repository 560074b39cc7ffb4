/*
 * Supplies an OkHttpClient.Builder from HttpModule.providesOkHttpHelper, a no-argument method, so
 * the module is the only state kept. get and the static proxy both call it afresh and turn a null
 * return into a NullPointerException. In the component this builder feeds the client factory.
 */
package com.jaltevel.constructure.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvidesOkHttpHelperFactory
    implements Factory<okhttp3.OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvidesOkHttpHelperFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public okhttp3.OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        module.providesOkHttpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvidesOkHttpHelperFactory create(HttpModule module) {
    return new HttpModule_ProvidesOkHttpHelperFactory(module);
  }

  /** Proxies {@link HttpModule#providesOkHttpHelper()}. */
  public static okhttp3.OkHttpClient.Builder proxyProvidesOkHttpHelper(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.providesOkHttpHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
