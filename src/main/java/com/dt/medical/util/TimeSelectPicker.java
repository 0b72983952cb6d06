/*
 * Builds, in its constructor, a bottom dialog holding a top bar and four NumberPicker columns:
 * start hour, start minute, end hour and end minute, with "至" between the pairs. Minute columns
 * hold indexes into labels spaced by the Builder's minute step, and date turns an hour and a
 * minute index back into a time on the range's start day, clamped to the range. create only builds
 * the picker; the caller shows it through getPickerDialog, and confirm passes both times to the
 * listener.
 */
package com.dt.medical.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.jaaksi.pickerview.topbar.DefaultTopBar;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom dialog to choose a start and an end time of day (hour and minute columns for each); the
 * confirm button reports both to the OnTimeSelectListener.
 */
public class TimeSelectPicker {
    private Builder mBuilder;
    private Dialog mPickerDialog;
    private DefaultTopBar mTopBar;
    private NumberPicker[] mColumns = new NumberPicker[4];

    private TimeSelectPicker(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mTopBar = new DefaultTopBar(context);
        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        // minuteOffset must be above 0; 60 divided by it gives the entry count, e.g. 15 gives 4
        // entries from 00 to 45, and 7 gives 8 entries from 00 to 49.
        int steps = 60 / builder.minuteOffset;
        String[] minutes = new String[steps];
        for (int i = 0; i < steps; i++) {
            minutes[i] = String.format("%02d", i * builder.minuteOffset);
        }
        for (int i = 0; i < 4; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(0);
            // Even columns are hours 0 to 23; odd columns hold a minute index from 0 to steps - 1.
            picker.setMaxValue(i % 2 == 0 ? 23 : steps - 1);
            if (i % 2 == 1) picker.setDisplayedValues(minutes);
            mColumns[i] = picker;
            columns.addView(picker);
            if (i == 1) {
                TextView to = new TextView(context);
                to.setText("至");
                // Padding is in raw pixels, not dp.
                to.setPadding(24, 0, 24, 0);
                columns.addView(to);
            }
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(mTopBar);
        root.addView(columns);
        mPickerDialog = new Dialog(context);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(root);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Spans the full width at the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mTopBar.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
            }
        });
        mTopBar.getBtnConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the Builder must be given one.
                mPickerDialog.dismiss();
                mBuilder.listener.onTimeSelect(TimeSelectPicker.this, date(0), date(2));
            }
        });
    }

    /**
     * The chosen time on the day the range starts (today without a range), kept inside the range
     * when the range is a real one (end after start).
     */
    private Date date(int column) {
        Calendar calendar = Calendar.getInstance();
        // A rangeStart of 0 or less means today's date; otherwise the picked time lands on the day
        // of rangeStart.
        if (mBuilder.rangeStart > 0) calendar.setTimeInMillis(mBuilder.rangeStart);
        calendar.set(Calendar.HOUR_OF_DAY, mColumns[column].getValue());
        // The minute column holds an index: index 3 with a step of 15 is minute 45.
        calendar.set(Calendar.MINUTE, mColumns[column + 1].getValue() * mBuilder.minuteOffset);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long time = calendar.getTimeInMillis();
        // With only a start set, rangeEnd is 0 and nothing is clamped.
        if (mBuilder.rangeEnd > mBuilder.rangeStart) {
            long last = mBuilder.containsEndDate ? mBuilder.rangeEnd : mBuilder.rangeEnd - 1;
            // E.g. with a range of 09:00 to 18:00 and the end excluded, 20:30 becomes 17:59:59.999
            // and 08:00 becomes 09:00.
            time = Math.max(mBuilder.rangeStart, Math.min(time, last));
        }
        return new Date(time);
    }

    public Dialog getPickerDialog() {
        // The dialog is built but not shown; the caller calls show on it.
        return mPickerDialog;
    }

    public DefaultTopBar getTopBar() {
        return mTopBar;
    }

    public static class Builder {
        private Context context;
        private OnTimeSelectListener listener;
        /**
         * The default step of 1 gives 60 minute entries, containsEndDate true allows the end
         * itself, and a zero range means no range.
         */
        private int minuteOffset = 1;
        private boolean containsEndDate = true;
        private long rangeStart;
        private long rangeEnd;

        /**
         * @param type kind of picker; callers use 2, start and end time of day
         */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Whether the end of the range may itself be chosen.
         */
        public Builder setContainsEndDate(boolean containsEndDate) {
            this.containsEndDate = containsEndDate;
            return this;
        }

        /**
         * Minutes between two entries of the minute columns (30 gives 00 and 30).
         */
        public Builder setTimeMinuteOffset(int minuteOffset) {
            this.minuteOffset = minuteOffset;
            return this;
        }

        /**
         * Times are epoch milliseconds; end must be greater than start for date to clamp.
         */
        public Builder setRangDate(long start, long end) {
            this.rangeStart = start;
            this.rangeEnd = end;
            return this;
        }

        public TimeSelectPicker create() {
            return new TimeSelectPicker(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimeSelectPicker picker, Date startTime, Date endTime);
    }
}
