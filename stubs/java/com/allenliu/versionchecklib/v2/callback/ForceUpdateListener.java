// Stand-in for the version checker's force-update callback (the user declined a forced update).
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
