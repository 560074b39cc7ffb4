// Stand-in for the iOSDialog library's dialog: a plain AlertDialog with a title, a message and two buttons.
package com.gdacciaro.iOSDialog;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.widget.Button;

public class iOSDialog {

    private final AlertDialog dialog;
    private final boolean boldPositive;

    iOSDialog(AlertDialog dialog, boolean boldPositive) {
        this.dialog = dialog;
        this.boldPositive = boldPositive;
    }

    public void show() {
        dialog.show();
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (boldPositive && positive != null) {
            positive.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
