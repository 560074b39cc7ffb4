/*
 * Four distinct int constants, implicitly public static final interface fields.
 */
package com.jaltevel.constructure.model.http;

public interface HttpCode {
    int ERROR = 1;
    int SUCCESS = 0;
    int TOKEN_ERROR = 2;
    int HTTP_RESULTS = 6;
}
