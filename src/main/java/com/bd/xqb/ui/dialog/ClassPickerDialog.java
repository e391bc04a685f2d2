/*
 * Builds the picker's data once, in the constructor. GRADES form the first column, and each grade
 * gets its own list of class names "1班" to "20班" as the second. The picker is made with a library
 * builder, and the selection callback turns the two zero-based indexes into the reported text and
 * ids.
 */
package com.bd.xqb.ui.dialog;

import android.graphics.Color;
import android.view.View;

import com.bd.xqb.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-wheel picker of grade and class. Reports e.g. "三年级2班" with gradeId 3 and classId 2 (both
 * counted from 1).
 */
public class ClassPickerDialog {
    /**
     * gradeId is the position here plus 1, so 初一 is 7 and 高三 is 12.
     */
    private static final String[] GRADES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
            "初一", "初二", "初三", "高一", "高二", "高三"};
    /**
     * Each grade offers this many classes, named from "1班" up.
     */
    private static final int CLASS_COUNT = 20;

    private com.bigkoo.pickerview.view.a picker;

    public interface GradeSelectListener {
        void onSelected(String gradeClass, int gradeId, int classId);
    }

    public ClassPickerDialog(BaseActivity activity, GradeSelectListener listener) {
        final List<String> grades = new ArrayList<>();
        final List<List<String>> classes = new ArrayList<>();
        for (String grade : GRADES) {
            grades.add(grade);
            List<String> names = new ArrayList<>();
            for (int i = 1; i <= CLASS_COUNT; i++) {
                names.add(i + "班");
            }
            classes.add(names);
        }
        picker = new com.bigkoo.pickerview.b.a(activity, new com.bigkoo.pickerview.d.e() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                // Indexes count from 0: options1 9 and options2 0 report "高一1班" with gradeId 10
                // and classId 1.
                listener.onSelected(grades.get(options1) + classes.get(options1).get(options2), options1 + 1, options2 + 1);
            }
        })
                .b("年级班级")
                .a("确认")
                .e(Color.parseColor("#333333"))
                .b(Color.parseColor("#8E8E93"))
                .a(Color.parseColor("#4D97FF"))
                .d(20)
                .a();
        picker.a(grades, classes, null);
    }

    public void show(View view) {
        picker.d();
    }
}
