/*
 * Dagger bindings for the data layer, each kept as a singleton in its component: HttpHelper is
 * served by the injected RetrofitHelper, SqlHelper is constructed directly, and DataHelper is
 * built from those two.
 */
package com.jaltevel.constructure.di.module;

import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.HttpHelper;
import com.jaltevel.constructure.model.http.RetrofitHelper;
import com.jaltevel.constructure.model.sql.SqlHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the data layer: HTTP access, the local store and the DataHelper joining them.
 */
@Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    SqlHelper provideSqlHelper() {
        return new SqlHelper();
    }

    @Provides
    @Singleton
    DataHelper provideDataHelper(HttpHelper httpHelper, SqlHelper sqlHelper) {
        // Receives the same HttpHelper and SqlHelper instances that the other provides methods
        // cache.
        return new DataHelper(httpHelper, sqlHelper);
    }
}
