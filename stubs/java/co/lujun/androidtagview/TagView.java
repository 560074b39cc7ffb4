// Stand-in for AndroidTagView's tag: a text chip that reports clicks and long clicks.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        // Look is fixed here; in the library, TagContainerLayout sets each tag's colours, text
        // size and padding.
        setTextColor(Color.DKGRAY);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFEEEEEE);
        background.setCornerRadius(pad * 2);
        setBackground(background);
    }
}
