// Stand-in for the numberpicker library's enums.
package com.travijuu.numberpicker.library;

public class Enums {
    public enum ActionEnum {
        INCREMENT, DECREMENT
    }
}
