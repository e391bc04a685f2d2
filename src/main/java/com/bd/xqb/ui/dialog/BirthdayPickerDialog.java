/*
 * Wraps a date picker that lets the user choose a day between 1 January 1970 and today, and hands
 * the choice to the listener as whole seconds since the epoch. The constructor builds and
 * configures the picker once, and show only displays it, so one instance can be shown again.
 */
package com.bd.xqb.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class BirthdayPickerDialog {

    private com.bigkoo.pickerview.view.b picker;

    public interface OnBirthdaySelectedListener {
        void onDateSelected(long dateTimestamp);
    }

    public BirthdayPickerDialog(Activity activity, OnBirthdaySelectedListener adapter) {
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based, so (1970, 0, 1) is 1 January 1970; the other fields keep
        // the current time of day.
        start.set(1970, 0, 1);
        picker = new com.bigkoo.pickerview.b.b(activity, new com.bigkoo.pickerview.d.g() {
            // Integer division drops the milliseconds, e.g. 1000999 ms becomes 1000 seconds.
            @Override
            public void a(Date date, View v) {
                // seconds since the epoch
                adapter.onDateSelected(date.getTime() / 1000);
            }
        }).a(new boolean[]{true, true, true, false, false, false})
                .c("出生日期")
                .a("确认")
                .a(start, now)
                .a(now)
                .d(Color.parseColor("#333333"))
                .b(Color.parseColor("#8E8E93"))
                .a(Color.parseColor("#4D97FF"))
                .d(Color.BLACK)
                .c(20)
                .a();
    }

    public void show(View view) {
        picker.a(view);
    }
}
