package com.jaltevel.constructure.pojo.base;

/**
 * Envelope of the login answer; same shape as HttpResult.
 */
public class HttpResultToken<T> extends HttpResult<T> {
}
