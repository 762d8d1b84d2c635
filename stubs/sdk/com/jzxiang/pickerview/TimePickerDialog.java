// Stand-in for the jzxiang pickerview library's TimePickerDialog (not served on Maven Central): a
// dialog with year and month (and day) wheels between the Builder's min and max times. 确定 tells
// the OnDateSetListener the picked time, the first moment of the picked month (or day), kept
// within min and max.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Builds year, month and optionally day NumberPicker wheels from the Builder's min, max and
 * current times, narrows the month and day ranges through limit() on each year or month change,
 * and on 确定 stores the clamped pick in the Builder before calling the listener. The jzxiang
 * library draws its own wheel views instead of NumberPicker.
 */
public class TimePickerDialog extends DialogFragment {
    private Builder mBuilder;
    private NumberPicker mYear, mMonth, mDay;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar cur = calendar(mBuilder.current);
        LinearLayout row = new LinearLayout(getActivity());
        row.setGravity(Gravity.CENTER);
        mYear = picker(row, calendar(mBuilder.min).get(Calendar.YEAR),
                calendar(mBuilder.max).get(Calendar.YEAR), cur.get(Calendar.YEAR));
        mMonth = picker(row, 1, 12, cur.get(Calendar.MONTH) + 1);
        mDay = mBuilder.type == Type.YEAR_MONTH ? null
                : picker(row, 1, 31, cur.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener limit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limit();
            }
        };
        mYear.setOnValueChangedListener(limit);
        mMonth.setOnValueChangedListener(limit);
        limit();
        return new AlertDialog.Builder(getActivity())
                .setTitle(mBuilder.title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBuilder.current = picked();
                        if (mBuilder.callBack != null) {
                            mBuilder.callBack.onDateSet(TimePickerDialog.this, mBuilder.current);
                        }
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBuilder.themeColor != 0) {
            AlertDialog dialog = (AlertDialog) getDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mBuilder.themeColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mBuilder.themeColor);
        }
    }

    private NumberPicker picker(LinearLayout row, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // NumberPicker has one text colour, so the selected item's colour is used.
        if (mBuilder.selectorColor != 0 && Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(mBuilder.selectorColor);
        }
        row.addView(picker);
        return picker;
    }

    /**
     * Keeps the month range inside min and max for the picked year, and the day range inside the
     * picked month.
     */
    private void limit() {
        Calendar min = calendar(mBuilder.min);
        Calendar max = calendar(mBuilder.max);
        int year = mYear.getValue();
        mMonth.setMinValue(year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1);
        mMonth.setMaxValue(year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12);
        mYear.setWrapSelectorWheel(mBuilder.cyclic);
        mMonth.setWrapSelectorWheel(mBuilder.cyclic);
        if (mDay != null) {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(year, mMonth.getValue() - 1, 1);
            mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            mDay.setWrapSelectorWheel(mBuilder.cyclic);
        }
    }

    private long picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, mDay == null ? 1 : mDay.getValue());
        return Math.max(mBuilder.min, Math.min(mBuilder.max, c.getTimeInMillis()));
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private Type type = Type.YEAR_MONTH_DAY;
        private boolean cyclic = true;
        private String title;
        private long min = 0;
        private long max = 4102444800000L; // 2100-01-01
        private long current = System.currentTimeMillis();
        private int normalColor;
        private int selectorColor;
        private int themeColor;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setMinMillseconds(long min) {
            this.min = min;
            return this;
        }

        public Builder setMaxMillseconds(long max) {
            this.max = max;
            return this;
        }

        public Builder setCurrentMillseconds(long current) {
            this.current = current;
            return this;
        }

        /**
         * The normal colour is stored but never read here, so unselected items keep NumberPicker's
         * default colour, whereas the library paints unselected wheel items with it.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            this.normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.selectorColor = color;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
