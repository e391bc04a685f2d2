/* Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a NumberPicker-like wheel that holds a list of
   items and the current index. */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class WheelView extends NumberPicker {
    public enum DividerType {
        FILL
    }

    private List<?> items = Collections.emptyList();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows the items (String.valueOf each, plus an optional unit); the current index is kept if still in range. */
    public void setItems(List<?> items, String unit) {
        int current = getCurrentItem();
        this.items = items == null ? Collections.emptyList() : items;
        String[] labels = new String[Math.max(this.items.size(), 1)];
        labels[0] = "";
        for (int n = 0; n < this.items.size(); n++) {
            labels[n] = String.valueOf(this.items.get(n)) + (unit == null ? "" : unit);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
        setCurrentItem(current);
    }

    public List<?> getItems() {
        return items;
    }

    public int getCurrentItem() {
        return items.isEmpty() ? 0 : getValue();
    }

    public void setCurrentItem(int index) {
        setValue(Math.max(0, Math.min(index, getMaxValue())));
    }
}
