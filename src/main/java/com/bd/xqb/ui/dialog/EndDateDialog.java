package com.bd.xqb.ui.dialog;

import android.graphics.Color;
import android.view.View;

import com.bd.xqb.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks the sign-up end: date and time to the minute, from the start date to a year after it.
 * Reports seconds since the epoch. onCancel is for a picker that reports cancelling; this one
 * only closes on cancel.
 */
public class EndDateDialog {

    private com.bigkoo.pickerview.view.b picker;

    public interface EndDateSelectListener {
        void onSelected(long endTime);

        void onCancel();
    }

    public EndDateDialog(BaseActivity activity, Date startDate, EndDateSelectListener listener) {
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(startDate);
        end.add(Calendar.YEAR, 1);
        picker = new com.bigkoo.pickerview.b.b(activity, new com.bigkoo.pickerview.d.g() {
            @Override
            public void a(Date date, View v) {
                listener.onSelected(date.getTime() / 1000);
            }
        }).a(new boolean[]{true, true, true, true, true, false})
                .c("报名结束时间")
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
