/*
 * Declares the singleton root Dagger component built from AppModule and HttpModule, exposing
 * DataHelper so that dependent components can inject it.
 */
package com.jaltevel.constructure.di.component;

import com.jaltevel.constructure.di.module.AppModule;
import com.jaltevel.constructure.di.module.HttpModule;
import com.jaltevel.constructure.model.DataHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
    DataHelper getDataHelper();
}
