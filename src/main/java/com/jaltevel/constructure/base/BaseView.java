/*
 * Screen callbacks a presenter drives: tip messages, loading indicator, closing and invalid-token
 * handling.
 */
package com.jaltevel.constructure.base;

import android.support.annotation.StringRes;

public interface  BaseView {
    void showTipMsg(String msg);
    void showTipMsg(@StringRes int stringRes);
    void showLoading();
    void hideLoading();
    void myFinish();
    void invalidToken();
}
