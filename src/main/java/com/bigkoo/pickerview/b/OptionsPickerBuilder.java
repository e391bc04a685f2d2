/*
 * Fluent builder that fills a `PickerOptions` created with type 1 and passes it to the
 * `com.bigkoo.pickerview.view.a` constructor in `build`. Every setter writes one field and returns
 * `this`, so calls chain. Fields that are never set keep the defaults from `PickerOptions`'s
 * initializers.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.c.PickerOptions;
import com.bigkoo.pickerview.d.e;

public class OptionsPickerBuilder {
    protected PickerOptions options;

    /**
     * @param context Context.
     * @param listener  选项选择监听器.
     */
    public OptionsPickerBuilder(Context context, e listener) {
        // Type 1 makes `PickerOptions` choose the options layout resource.
        options = new PickerOptions(1);
        options.context = context;
        options.optionsSelectListener = listener;
    }

    /**
     * 确定按钮的颜色
     *
     * @param color 颜色
     */

    public OptionsPickerBuilder setSubmitColor(int color) {
        // Colors are packed ARGB ints, the same form as the defaults in `PickerOptions`.
        options.submitColor = color;
        return this;
    }

    /**
     * 选项选择器 标题
     *
     * @param textContentTitle
     */

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        options.titleText = textContentTitle;
        return this;
    }

    /**
     * Create OptionsPickerView
     *
     * @return OptionsPickerView.
     */
    @SuppressWarnings("unchecked")
    public <T> com.bigkoo.pickerview.view.a<T> build() {
        // Each call builds a new view from the same options object, so `build` can be called more
        // than once.
        return new com.bigkoo.pickerview.view.a<>(options);
    }

    /**
     * 取消按钮颜色
     */
    public OptionsPickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    /**
     * 取消按钮文字
     */
    public OptionsPickerBuilder setCancelText(String text) {
        options.cancelText = text;
        return this;
    }

    /**
     * @param color 整体背景颜色
     */
    public OptionsPickerBuilder setBgColor(int color) {
        options.bgColor = color;
        return this;
    }

    /**
     * 条目文字大小
     */
    public OptionsPickerBuilder setItemTextSize(int itemTextSize) {
        // Overrides the default `itemTextSize` of 18.
        options.itemTextSize = itemTextSize;
        return this;
    }

    /**
     * 中间文字颜色
     *
     */
    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }


}
