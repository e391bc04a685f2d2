/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the obfuscated OnTimeSelectChangeListener `d.d`, named only as a
   PickerOptions field type. */
package com.bigkoo.pickerview.d;

public interface d {
}
