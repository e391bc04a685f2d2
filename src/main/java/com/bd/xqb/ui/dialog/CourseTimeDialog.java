/*
 * Builds one picker in the constructor, bounded by the sign-up end, and reuses it on every show;
 * the chosen Date goes back to the listener in whole seconds.
 */
package com.bd.xqb.ui.dialog;

import android.graphics.Color;
import android.view.View;

import com.bd.xqb.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks the course time: date and time to the minute, from the sign-up end (seconds) to a year
 * after it. Reports seconds since the epoch.
 */
public class CourseTimeDialog {

    private com.bigkoo.pickerview.view.b picker;

    public interface TimestampSelectListener {
        void onSelected(long courseTime);
    }

    public CourseTimeDialog(BaseActivity activity, long endTime, TimestampSelectListener listener) {
        Calendar start = Calendar.getInstance();
        // endTime is in seconds while Calendar takes milliseconds, so it is scaled by 1000; start
        // and end are separate instances, so adding the year moves only end.
        start.setTimeInMillis(endTime * 1000);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTime * 1000);
        end.add(Calendar.YEAR, 1);
        picker = new com.bigkoo.pickerview.b.b(activity, new com.bigkoo.pickerview.d.g() {
            @Override
            public void a(Date date, View v) {
                // Integer division drops the milliseconds, so 90,500 ms is reported as 90.
                listener.onSelected(date.getTime() / 1000);
            }
        }).a(new boolean[]{true, true, true, true, true, false})
                .c("上课时间")
                .a("确认")
                .a(start, end)
                .a(start)
                .d(Color.BLACK)
                .b(Color.parseColor("#8E8E93"))
                .a(Color.parseColor("#4D97FF"))
                .c(20)
                .a();
    }

    public void show(View view) {
        picker.a(view);
    }
}
