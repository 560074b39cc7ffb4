// Stand-in for the RichText renderer: shows HTML in a TextView through android.text.Html,
// rendered after the caller returns (posted to the view), as the library renders in the background.
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;

public class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    /** Creates the cache folder under the app's cache dir (nothing is cached: pictures are not fetched). */
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.post(() -> render(textView));
    }

    @SuppressWarnings("deprecation")
    private void render(TextView textView) {
        String source = html == null ? "" : html;
        textView.setText(Build.VERSION.SDK_INT >= 24
                ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(source));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
