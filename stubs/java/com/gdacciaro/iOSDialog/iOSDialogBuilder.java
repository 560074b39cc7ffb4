// Stand-in for the iOSDialog library's builder.
package com.gdacciaro.iOSDialog;

import android.app.AlertDialog;
import android.content.Context;

public class iOSDialogBuilder {

    private final Context context;
    private String title;
    private String subtitle;
    private boolean boldPositive;
    private boolean cancelable = true;
    private String positiveLabel;
    private iOSDialogClickListener positiveListener;
    private String negativeLabel;
    private iOSDialogClickListener negativeListener;

    public iOSDialogBuilder(Context context) {
        this.context = context;
    }

    public iOSDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public iOSDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public iOSDialogBuilder setBoldPositiveLabel(boolean bold) {
        this.boldPositive = bold;
        return this;
    }

    public iOSDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public iOSDialogBuilder setPositiveListener(String label, iOSDialogClickListener listener) {
        this.positiveLabel = label;
        this.positiveListener = listener;
        return this;
    }

    public iOSDialogBuilder setNegativeListener(String label, iOSDialogClickListener listener) {
        this.negativeLabel = label;
        this.negativeListener = listener;
        return this;
    }

    public iOSDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(subtitle)
                .setCancelable(cancelable);
        final iOSDialog[] result = new iOSDialog[1];
        if (positiveLabel != null) {
            // AlertDialog closes itself after either button is pressed, so this dialog is gone
            // even when the listener never calls dismiss(), whereas the library's own dialog stays
            // open until its listener dismisses it.
            builder.setPositiveButton(positiveLabel, (d, which) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(result[0]);
                }
            });
        }
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, (d, which) -> {
                if (negativeListener != null) {
                    negativeListener.onClick(result[0]);
                }
            });
        }
        result[0] = new iOSDialog(builder.create(), boldPositive);
        return result[0];
    }
}
