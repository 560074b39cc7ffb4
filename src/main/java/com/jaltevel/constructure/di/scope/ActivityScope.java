/*
 * Runtime-retained javax.inject scope; a component annotated with it keeps one instance per scoped
 * binding.
 */
package com.jaltevel.constructure.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope{}
