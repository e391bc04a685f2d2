package com.bigkoo.pickerview.b;

import android.app.Activity;

import com.bigkoo.pickerview.d.e;

/**
 * OptionsPickerBuilder under the short names the app calls.
 */
public class a extends OptionsPickerBuilder {
    public a(Activity activity, e listener) {
        super(activity, listener);
    }

    /** Title. */
    public a b(String title) {
        setTitleText(title);
        return this;
    }

    /** Submit button text. */
    public a a(String text) {
        options.submitText = text;
        return this;
    }

    /** Submit button colour. */
    public a a(int color) {
        setSubmitColor(color);
        return this;
    }

    /** Cancel button colour. */
    public a b(int color) {
        setCancelColor(color);
        return this;
    }

    /** Background colour. */
    public a c(int color) {
        setBgColor(color);
        return this;
    }

    /** Item text size. */
    public a d(int size) {
        setItemTextSize(size);
        return this;
    }

    /** Colour of the selected row's text. */
    public a e(int color) {
        setTextColorCenter(color);
        return this;
    }

    public <T> com.bigkoo.pickerview.view.a<T> a() {
        return build();
    }
}
