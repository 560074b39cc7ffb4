// Stand-in for the version checker's callback that builds the app's own "download failed" dialog.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadFailedListener {
    Dialog getCustomDownloadFailedDialog(Context context, UIData versionBundle);
}
