/*
 * Shows a card notice at 70% of the screen width on a transparent window; ivClose and ivComplete
 * both end in dismiss, since close just calls complete.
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

public class ActivityGetCardDialog extends Dialog {

    public ActivityGetCardDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.ivClose)
    public void close(){
        complete();
    }

    @OnClick(R.id.ivComplete)
    public void complete(){
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_get_card);
        // Binding after setContentView is what attaches the two click handlers.
        ButterKnife.bind(this);
        int width = DeviceUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // On a 1080 px wide screen this gives 756 px; the cast drops any fraction.
        layoutParams.width = (int) (width * 0.7);
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
