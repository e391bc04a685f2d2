/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the obfuscated TimePickerView `view.b` - year..second wheels
   (year, month, day, hour, min, second in R.layout.pickerview_time) shown by PickerOptions.type, limited to
   startDate..endDate and starting at PickerOptions.date; a(View) = show(View). Submit reports the date to
   PickerOptions.timeSelectListener. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.c.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class b extends BasePickerView {
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start, end;

    public b(PickerOptions options) {
        super(options);
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                link(values());
            }
        };
        for (int n = 0; n < 6; n++) {
            wheels[n] = wheel(ids[n]);
            wheels[n].setVisibility(options.type != null && n < options.type.length && options.type[n] ? View.VISIBLE : View.GONE);
            wheels[n].setOnValueChangedListener(relink);
        }
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        link(new int[]{date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)});
    }

    public void a(View v) {
        show(v);
    }

    private int[] values() {
        int[] values = new int[6];
        for (int n = 0; n < 6; n++) values[n] = (Integer) wheels[n].getItems().get(wheels[n].getCurrentItem());
        return values;
    }

    /** Refills the wheels for the wanted year..second, keeping year, month and day inside startDate..endDate. */
    private void link(int[] wanted) {
        int sy = start.get(Calendar.YEAR), sm = start.get(Calendar.MONTH) + 1, sd = start.get(Calendar.DAY_OF_MONTH);
        int ey = end.get(Calendar.YEAR), em = end.get(Calendar.MONTH) + 1, ed = end.get(Calendar.DAY_OF_MONTH);
        int y = fill(0, sy, ey, wanted[0], mPickerOptions.unitYear, "年");
        int m = fill(1, y == sy ? sm : 1, y == ey ? em : 12, wanted[1], mPickerOptions.unitMonth, "月");
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(2, y == sy && m == sm ? sd : 1, y == ey && m == em ? Math.min(ed, days) : days, wanted[2], mPickerOptions.unitDay, "日");
        fill(3, 0, 23, wanted[3], mPickerOptions.unitHour, "时");
        fill(4, 0, 59, wanted[4], mPickerOptions.unitMinute, "分");
        fill(5, 0, 59, wanted[5], mPickerOptions.unitSecond, "秒");
    }

    private int fill(int wheel, int from, int to, int wanted, String unit, String defaultUnit) {
        to = Math.max(from, to);
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) values.add(v);
        int value = Math.max(from, Math.min(to, wanted));
        wheels[wheel].setItems(values, unit != null ? unit : defaultUnit);
        wheels[wheel].setCurrentItem(value - from);
        return value;
    }

    @Override
    void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener == null) return;
        int[] v = values();
        mPickerOptions.timeSelectListener.a(new GregorianCalendar(v[0], v[1] - 1, v[2], v[3], v[4], v[5]).getTime(), clickView);
    }
}
