/*
 * Builds RetrofitHelper for Dagger: get() asks the provider for an HttpApi and constructs a new
 * RetrofitHelper on each call with no caching here, while create and newRetrofitHelper are static
 * shortcuts.
 */
package com.jaltevel.constructure.model.http;

import com.jaltevel.constructure.model.http.api.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<HttpApi> httpApiProvider;

  public RetrofitHelper_Factory(Provider<HttpApi> httpApiProvider) {
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public RetrofitHelper get() {
    return newRetrofitHelper(httpApiProvider.get());
  }

  public static RetrofitHelper_Factory create(Provider<HttpApi> httpApiProvider) {
    return new RetrofitHelper_Factory(httpApiProvider);
  }

  public static RetrofitHelper newRetrofitHelper(HttpApi httpApi) {
    return new RetrofitHelper(httpApi);
  }
}
