/*
 * Mutable holder for every picker setting, read and written through public fields by the builders
 * in this document. The constructor chooses only the layout resource, and all other values come
 * from field initializers. Fields without initializers stay null or 0 until a builder sets them.
 * Of the builders shown, `OptionsPickerBuilder` sets `optionsSelectListener` and
 * `TimePickerBuilder` sets `timeSelectListener`.
 */
package com.bigkoo.pickerview.c;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.d.d;
import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.d.f;
import com.bigkoo.pickerview.d.g;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public String unitYear;
    public String unitMonth;
    public String unitDay;
    public String unitHour;
    public String unitMinute;
    public String unitSecond;

    public int yearOffset;
    public int monthOffset;
    public int dayOffset;
    public int hourOffset;
    public int minuteOffset;
    public int secondOffset;

    public ViewGroup decorView; // 控件底部布局
    public Context context; // 上下文

    public String titleText; // 标题文本
    public String submitText; // 确定文本
    public String cancelText; // 取消文本

    /**
     * Each builder shown fills only its own select listener, so the other one stays null.
     */
    public e optionsSelectListener; //选项选择监听器
    public boolean isQueryable;
    public g timeSelectListener; //时间选择监听器
    public View.OnClickListener clickListener;
    public f optionsSelectChangeListener;
    public d timeSelectChangeListener;
    public com.bigkoo.pickerview.d.a customListener;

    public String prefixText;
    public String separatorText;
    public String suffixText;

    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public int selectedHour;
    public int selectedMinute;
    public int selectedSecond;

    /**
     * `date`, `startDate` and `endDate` are null unless `TimePickerBuilder` sets them.
     */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public int startYear;
    public int endYear;

    public boolean isCyclic = false; //是否循环滚动
    public boolean isCenterLabel = false; //是否只显示中间的 label
    public boolean isTitleVisible = false;
    public boolean isTitleBold = false;

    /**
     * One flag per column; by default the first three are shown and the last three hidden.
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};

    public boolean isDialog = false; //是否显示为对话框样式
    public boolean isOutsideCancelable = false;

    public int gravity = 17;

    /**
     * ARGB ints are stored signed, so opaque colors appear here as negative numbers.
     */
    public int submitColor = -16417281;
    public int cancelColor = -16417281;
    public int titleColor = -16777216;
    public int titleBgColor = -1;
    public int bgColor = -657931;
    public int textGravity = 17;
    public int titleTextSize = 18; // 标题字体大小
    public int itemTextSize = 18;
    public int textColorOut = -5723992; // 分割线以外的文字颜色
    public int textColorCenter = -14013910; // 分割线之间的文字颜色
    public int dividerColor = -2763307; // 分割线的颜色
    public int backgroundId = -1;

    /**
     * Float multiplier for item spacing; a larger value spreads the rows further apart.
     */
    public float lineSpacingMultiplier = 1.6F; //条目间距倍数
    public boolean isDividerVisible = true; // 显示分割线
    public boolean isAlphaGradient = false; // 透明度渐变
    public Typeface typeface = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;

    public int layoutRes; // 布局

    /**
     * `type` is compared only with 1, and the builders pass 1 for options and 2 for time.
     */
    public PickerOptions(int type) {
        // 1 selects the options layout, anything else the time layout
        if (type == 1) {
            layoutRes = R.layout.pickerview_options;
        } else {
            layoutRes = R.layout.pickerview_time;
        }
    }

}
