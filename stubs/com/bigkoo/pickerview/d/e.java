/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the obfuscated OnOptionsSelectListener `d.e`
   (the three selected indexes and the view the picker was shown for). */
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e {
    void a(int options1, int options2, int options3, View v);
}
