/*
 * Shows the report reasons in a single-column picker and returns the chosen reason's id and text
 * to the listener. reasonNames is built from the same list in the same order, so the picked index
 * points straight at the matching bean.
 */
package com.bd.xqb.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bd.xqb.bean.ReportReasonBean;

import java.util.ArrayList;
import java.util.List;

public class ReportReasonPicker {


    /**
     * Same order as reasons; the picker shows these strings.
     */
    private ArrayList<String> reasonNames = new ArrayList<>();

    private com.bigkoo.pickerview.view.a picker;
    private List<ReportReasonBean> reasons;

    public interface OnReportReasonSelectedListener {
        void onReasonSelected(int id, String reportReason);
    }

    public ReportReasonPicker(Activity activity, List<ReportReasonBean> reports, OnReportReasonSelectedListener listener) {
        this.reasons = reports;
        buildReasonNames();
        picker = new com.bigkoo.pickerview.b.a(activity, new com.bigkoo.pickerview.d.e() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                // Only the first index is used; the other two are ignored for a one-column list.
                int id = reasons.get(options1).id;
                String report_reason = reasons.get(options1).report_reason;
                listener.onReasonSelected(id, report_reason);
            }
        })
                .b("选择举报类型")
                .c(Color.parseColor("#FFFFFF"))
                .e(Color.parseColor("#333333"))
                .b(Color.parseColor("#8E8E93"))
                .a(Color.parseColor("#4D97FF"))
                .a("确认")
                .e(Color.BLACK)
                .d(20)
                .a();
        picker.a(reasonNames);
    }

    /**
     * reports must not be null, because the loop walks it directly.
     */
    private void buildReasonNames() {
        for (ReportReasonBean bean : reasons) {
            reasonNames.add(bean.report_reason);
        }
    }
    public void show(){
        picker.d();
    }
}
