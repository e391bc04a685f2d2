package com.bigkoo.pickerview.b;

import android.app.Activity;

import com.bigkoo.pickerview.d.g;

import java.util.Calendar;

/**
 * TimePickerBuilder under the short names the app calls.
 */
public class b extends TimePickerBuilder {
    public b(Activity activity, g listener) {
        super(activity, listener);
    }

    /** Which of year, month, day, hour, minute, second are shown. */
    public b a(boolean[] type) {
        setType(type);
        return this;
    }

    /** Title. */
    public b c(String title) {
        setTitleText(title);
        return this;
    }

    /** Submit button text. */
    public b a(String text) {
        setSubmitText(text);
        return this;
    }

    public b a(Calendar start, Calendar end) {
        setRangDate(start, end);
        return this;
    }

    /** Initially selected date. */
    public b a(Calendar date) {
        setDate(date);
        return this;
    }

    /** Submit button colour. */
    public b a(int color) {
        setSubmitColor(color);
        return this;
    }

    /** Cancel button colour. */
    public b b(int color) {
        setCancelColor(color);
        return this;
    }

    /** Item text size. */
    public b c(int size) {
        setItemTextSize(size);
        return this;
    }

    /** Colour of the selected row's text. */
    public b d(int color) {
        setTextColorCenter(color);
        return this;
    }

    public com.bigkoo.pickerview.view.b a() {
        return build();
    }
}
