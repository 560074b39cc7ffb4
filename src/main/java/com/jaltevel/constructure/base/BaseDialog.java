/*
 * Dialog that sets a given layout as its content on construction and ignores touches outside it.
 */
package com.jaltevel.constructure.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    private int res;

    public BaseDialog(Context context, int themeResId,int res) {
        super(context, themeResId);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }


}
