/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the obfuscated OnOptionsSelectChangeListener `d.f`, named only as a
   PickerOptions field type. */
package com.bigkoo.pickerview.d;

public interface f {
}
