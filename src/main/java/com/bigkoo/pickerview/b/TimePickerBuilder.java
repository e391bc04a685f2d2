/*
 * Fluent builder that fills a `PickerOptions` created with type 2 and passes it to the
 * `com.bigkoo.pickerview.view.b` constructor in `build`. Setters each write one or two fields and
 * return `this` for chaining. They cover the selection listener, the initial date, the allowed
 * range, which columns show, and text and colors. Anything left unset keeps its `PickerOptions`
 * default, for example `date`, `startDate` and `endDate` stay null.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.c.PickerOptions;
import com.bigkoo.pickerview.d.g;

import java.util.Calendar;

public class TimePickerBuilder {
    private PickerOptions options;

    /**
     * @param context Context
     * @param listener 时间选择监听器
     */
    public TimePickerBuilder(Context context, g listener){
        // Any value other than 1 selects the time layout; 2 is the value used here.
        options = new PickerOptions(2);
        options.context = context;
        options.timeSelectListener = listener;
    }

    /**
     * 确定按钮的颜色
     * @param color 颜色
     */

    public TimePickerBuilder setSubmitColor(int color){
        options.submitColor = color;
        return this;
    }

    /**
     * @param listener 布局点击事件监听
     */
    public TimePickerBuilder setLayoutClickListener(View.OnClickListener listener){
        // Stored in `clickListener`, separate from the time selection listener given to the
        // constructor.
        options.clickListener = listener;
        return this;
    }

    /**
     * 时间选择器 标题
     * @param textContentTitle
     */
    public TimePickerBuilder setTitleText(String textContentTitle){
        options.titleText = textContentTitle;
        return this;
    }

    /**
     * 设置时间选择器的默认时间
     * @param date
     */
    public TimePickerBuilder setDate(Calendar date){
        // The `Calendar` reference itself is stored; this builder makes no copy.
        options.date = date;
        return this;
    }

    /**
     * 设置时间选择器的时间范围
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate){
        // Both ends are written in one call; this builder does not check that start precedes end.
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /**
     * 设置是否显示年月日时分秒
     * @param type
     */
    public TimePickerBuilder setType(boolean[] type){
        // Replaces the six-flag default where only the first three are true; the array is stored
        // as given, without a length check.
        options.type = type;
        return this;
    }

    /**
     * 返回时间选择对象
     */

    public com.bigkoo.pickerview.view.b build() {
        // Returns a new view over the options gathered so far; later setter calls still write to
        // the same options object.
        return new com.bigkoo.pickerview.view.b(options);
    }

    /**
     * 取消按钮颜色
     */

    public TimePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    /**
     * 确定按钮文字
     */
    public TimePickerBuilder setSubmitText(String submitText) {
        // Sets only the submit label; `submitText` stays null unless this is called.
        options.submitText = submitText;
        return this;
    }

    /**
     * 条目文字大小
     */
    public TimePickerBuilder setItemTextSize(int itemTextSize) {
        options.itemTextSize = itemTextSize;
        return this;
    }

    /**
     * 取消按钮文字
     */
    public TimePickerBuilder setCancelText(String cancelText) {
        options.cancelText = cancelText;
        return this;
    }

    /**
     * 中间文字颜色
     */
    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }


}
