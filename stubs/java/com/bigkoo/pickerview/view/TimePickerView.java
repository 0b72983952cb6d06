// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): date/time wheels
// (year 1900-2100, month, day, hour, minute, second as setType chose) that give the chosen Date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * These bounds cannot be changed in this stub, while the library's TimePickerBuilder can set
     * its own start and end dates through setRangDate.
     */
    private static final int[][] RANGES = {{1900, 2100}, {0, 11}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    /**
     * Built here straight from a context and listeners, while the library builds it through
     * TimePickerBuilder.
     */
    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener,
                          OnTimeSelectChangeListener changeListener) {
        super(context);
        this.listener = listener;
        this.changeListener = changeListener;
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                if (TimePickerView.this.changeListener != null) {
                    TimePickerView.this.changeListener.onTimeSelectChanged(date.getTime());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            if (i < type.length && type[i]) {
                wheels[i] = addWheel(RANGES[i][0], RANGES[i][1]);
                wheels[i].setOnValueChangedListener(onChange);
            }
        }
        if (wheels[1] != null) {
            wheels[1].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.valueOf(value + 1);
                }
            });
        }
        fillWheels();
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        fillWheels();
    }

    @Override
    protected void onConfirm(View v) {
        readWheels();
        listener.onTimeSelect(date.getTime(), v);
    }

    private void fillWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                if (i == 2) {
                    wheels[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                wheels[i].setValue(date.get(FIELDS[i]));
            }
        }
    }

    private void readWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                if (i == 2) {
                    // The day wheel ends at the last day of the chosen month.
                    date.set(Calendar.DAY_OF_MONTH, 1);
                    wheels[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                date.set(FIELDS[i], wheels[i].getValue());
            }
        }
    }
}
