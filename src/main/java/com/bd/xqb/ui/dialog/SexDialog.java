/*
 * A dialog with two choices that reports the user's pick as a boolean and then closes itself. Its
 * width is set to 95% of the screen in onCreate.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;

public class SexDialog extends Dialog {

    /**
     * Required: both click handlers call it without a null check.
     */
    private OnSexSelectedListener listener;

    public SexDialog(Context context,OnSexSelectedListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_sex);
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth *.95);
        getWindow().setAttributes(layoutParams);

        findViewById(R.id.tvMan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvMan reports true and tvWoman false; the listener runs before the dialog is
                // dismissed.
                listener.onSexSelected(true);
                dismiss();
            }
        });
        findViewById(R.id.tvWoman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSexSelected(false);
                dismiss();
            }
        });
    }

    public interface OnSexSelectedListener{
        void onSexSelected(boolean man);
    }
}
