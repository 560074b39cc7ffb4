/*
 * Holds app-wide constants; the single key's value equals its name.
 */
package com.jaltevel.constructure.common;

public class Constant {

    public static final String AGREEN_AGREEMENT_KEY = "AGREEN_AGREEMENT_KEY";


}
