// Stand-in for the iOSDialog library's button listener.
package com.gdacciaro.iOSDialog;

public interface iOSDialogClickListener {
    void onClick(iOSDialog dialog);
}
