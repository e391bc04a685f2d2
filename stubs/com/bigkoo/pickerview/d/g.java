/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the obfuscated OnTimeSelectListener `d.g`. */
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g {
    void a(Date date, View v);
}
