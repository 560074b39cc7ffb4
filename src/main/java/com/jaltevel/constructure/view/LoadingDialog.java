/*
 * Builds a white rounded card in code, holding a spinner, a fixed wait text and a cancel button,
 * and sets it on a window whose own background is made transparent.
 */
package com.jaltevel.constructure.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A waiting dialog with a progress spinner and a cancel button. The button only reports to the
 * cancel listener; the caller decides when the dialog closes. Back and outside touches don't close it.
 */
public class LoadingDialog extends Dialog {
    private OnBtnCancelListener onBtnCancelListener;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, truncated, e.g. 40 at density 2; the wait text gets half of this above
        // and below.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // 8 dp corners, e.g. 16 px at density 2.
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        root.addView(new ProgressBar(context));

        TextView tip = new TextView(context);
        tip.setText("请稍候…");
        tip.setTextColor(Color.parseColor("#333333"));
        tip.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(tip);

        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so it may be set after construction;
                // without one, the button does nothing.
                if (onBtnCancelListener != null) {
                    onBtnCancelListener.onCancel();
                }
            }
        });
        root.addView(cancel);

        setContentView(root);
        // Clears the default window background so only the rounded card is seen; this step is
        // skipped if there is no window.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setOnBtnCancelListener(OnBtnCancelListener onBtnCancelListener) {
        this.onBtnCancelListener = onBtnCancelListener;
    }

    public interface OnBtnCancelListener {
        void onCancel();
    }
}
