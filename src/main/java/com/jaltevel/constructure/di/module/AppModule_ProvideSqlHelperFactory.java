/*
 * Produces a SqlHelper from AppModule.provideSqlHelper, which takes no inputs, so this factory
 * holds only the module. Each get and each proxy call invokes the module method again. A null
 * result becomes a NullPointerException with the shown message.
 */
package com.jaltevel.constructure.di.module;

import com.jaltevel.constructure.model.sql.SqlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSqlHelperFactory implements Factory<SqlHelper> {
  private final AppModule module;

  public AppModule_ProvideSqlHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SqlHelper get() {
    return Preconditions.checkNotNull(
        module.provideSqlHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideSqlHelperFactory create(AppModule module) {
    return new AppModule_ProvideSqlHelperFactory(module);
  }

  /** Proxies {@link AppModule#provideSqlHelper()}. */
  public static SqlHelper proxyProvideSqlHelper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSqlHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
