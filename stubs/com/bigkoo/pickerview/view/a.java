/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the obfuscated OptionsPickerView `view.a` - up to three
   linked option wheels (options1..3 in R.layout.pickerview_options); a(List...) = setPicker, a(int,int,int) =
   setSelectOptions, d() = show. Submit reports the three indexes to PickerOptions.optionsSelectListener. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.c.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class a<T> extends BasePickerView {
    private final WheelView w1, w2, w3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public a(PickerOptions options) {
        super(options);
        w1 = wheel(R.id.options1);
        w2 = wheel(R.id.options2);
        w3 = wheel(R.id.options3);
        w1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                link();
            }
        });
        w2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                link();
            }
        });
    }

    public void a(List<T> options1) {
        a(options1, null, null);
    }

    public void a(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        w1.setItems(options1, null);
        w2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        w3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        link();
    }

    public void a(int option1, int option2, int option3) {
        w1.setCurrentItem(option1);
        link();
        w2.setCurrentItem(option2);
        link();
        w3.setCurrentItem(option3);
    }

    /** Refills the second and third wheels from the current choice of the ones before. */
    private void link() {
        int i1 = w1.getCurrentItem();
        if (items2 != null) w2.setItems(i1 < items2.size() ? items2.get(i1) : null, null);
        int i2 = w2.getCurrentItem();
        if (items3 != null) {
            List<List<T>> level = i1 < items3.size() ? items3.get(i1) : null;
            w3.setItems(level != null && i2 < level.size() ? level.get(i2) : null, null);
        }
    }

    public void d() {
        show(null);
    }

    @Override
    void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener != null && items1 != null && !items1.isEmpty()) {
            mPickerOptions.optionsSelectListener.a(w1.getCurrentItem(), w2.getCurrentItem(), w3.getCurrentItem(), clickView);
        }
    }
}
