/*
 * Runtime-retained javax.inject qualifier that tells apart injected bindings of the same type.
 */
package com.jaltevel.constructure.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApiUrl {

}
