/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the obfuscated CustomListener `d.a`, named only as a
   PickerOptions field type. */
package com.bigkoo.pickerview.d;

public interface a {
}
