/* Stand-in for Android-PickerView (com.bigkoo.pickerview) BasePickerView: shows PickerOptions.layoutRes in a bottom
   dialog with its title bar (tvTitle, btnCancel, btnSubmit); submit reports the pick and closes. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.c.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final View contentView;
    private Dialog dialog;
    private View clickView;

    BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
        contentView.setBackgroundColor(options.bgColor);
        contentView.findViewById(R.id.rv_topbar).setBackgroundColor(options.titleBgColor);
        TextView title = (TextView) contentView.findViewById(R.id.tvTitle);
        title.setText(options.titleText == null ? "" : options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleTextSize);
        TextView submit = (TextView) contentView.findViewById(R.id.btnSubmit);
        submit.setText(options.submitText == null ? "确定" : options.submitText);
        submit.setTextColor(options.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(clickView);
                dismiss();
            }
        });
        TextView cancel = (TextView) contentView.findViewById(R.id.btnCancel);
        cancel.setText(options.cancelText == null ? "取消" : options.cancelText);
        cancel.setTextColor(options.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Reports the current pick to the listener in PickerOptions. */
    abstract void returnData(View clickView);

    WheelView wheel(int id) {
        WheelView wheel = (WheelView) contentView.findViewById(id);
        wheel.setTextColor(mPickerOptions.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.itemTextSize,
                contentView.getResources().getDisplayMetrics()));
        wheel.setWrapSelectorWheel(mPickerOptions.isCyclic);
        return wheel;
    }

    /**
     * This stub always shows the picker in a Dialog at the bottom, unlike Android-PickerView,
     * which by default adds it to the activity's decor view and uses a dialog only when asked to.
     */
    void show(View clickView) {
        this.clickView = clickView;
        if (dialog == null) {
            dialog = new Dialog(mPickerOptions.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(mPickerOptions.isOutsideCancelable);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
