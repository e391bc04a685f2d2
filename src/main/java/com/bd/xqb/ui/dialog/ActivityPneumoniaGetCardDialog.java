/*
 * Shows the pneumonia card notice at 70% of screen width on a transparent window; its only click
 * handler, on ivComplete, dismisses it.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;

public class ActivityPneumoniaGetCardDialog extends Dialog {

    public ActivityPneumoniaGetCardDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.ivComplete)
    public void close(){
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_pneumonia_get_card);
        // Binding after setContentView attaches the ivComplete handler.
        ButterKnife.bind(this);
        int width = DeviceUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A 1080 px wide screen gives a window 756 px wide.
        layoutParams.width = (int) (width * 0.7);
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
