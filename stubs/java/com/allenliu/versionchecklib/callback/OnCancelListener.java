// Stand-in for the version checker's cancel callback (the user declined the update).
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
