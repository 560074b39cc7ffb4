// Stand-in for Android-PickerView's time picker: the platform DatePickerDialog, answering the picked day at local midnight.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final DatePickerDialog dialog;

    public TimePickerView(Context context, String title, final OnTimeSelectListener listener) {
        Calendar now = Calendar.getInstance();
        // Only a day can be picked, given at local midnight, and the DatePicker is passed as the
        // view.
        dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            if (listener != null) {
                listener.onTimeSelect(picked.getTime(), view);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (title != null) {
            dialog.setTitle(title);
        }
    }

    public void show() {
        dialog.show();
    }
}
