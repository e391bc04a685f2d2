package com.bd.xqb.ui.dialog;

import android.graphics.Color;
import android.view.View;

import com.bd.xqb.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks the sign-up start: date and time to the minute, from now to a year ahead. Reports seconds
 * since the epoch and the Date itself (the end-date picker starts from it).
 */
public class StartDateDialog {

    private com.bigkoo.pickerview.view.b picker;

    public interface StartDateSelectListener {
        void onSelected(long startTime, Date date);
    }

    public StartDateDialog(BaseActivity activity, StartDateSelectListener listener) {
        Calendar now = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        picker = new com.bigkoo.pickerview.b.b(activity, new com.bigkoo.pickerview.d.g() {
            @Override
            public void a(Date date, View v) {
                listener.onSelected(date.getTime() / 1000, date);
            }
        }).a(new boolean[]{true, true, true, true, true, false})
                .c("报名开始时间")
                .a("确认")
                .a(now, end)
                .a(now)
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
