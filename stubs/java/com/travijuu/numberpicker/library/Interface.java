// Stand-in for the numberpicker library's listener holder.
package com.travijuu.numberpicker.library;

public class Interface {
    public interface ValueChangedListener {
        void valueChanged(int value, Enums.ActionEnum action);
    }
}
