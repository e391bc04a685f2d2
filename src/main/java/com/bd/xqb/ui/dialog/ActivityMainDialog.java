/*
 * Shows the campaign entry prompt at 80% of screen width. Close only dismisses, while tvComplete
 * records usage 1 in the shared ActivityBean, hands navigation to
 * ActivityNavigator.openMainOrCover and dismisses. Every dismissal, the back key included, then
 * stores the activity_entry_first_pneumonia flag as true.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.bean.ActivityBean;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.ActivityNavigator;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.PreferenceUtils;

public class ActivityMainDialog extends Dialog {

    public ActivityMainDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_main);
        //设置对话框的宽度
        int width = DeviceUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // With a 1080 px screen the window becomes 864 px wide.
        layoutParams.width = (int) (width * 0.8);
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((ImageView) findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.tvComplete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Usage 1 is one of the values ActivityNoCardDialog switches on; it makes that
                // dialog open ActivityRuleActivity.
                MyApp.getInstance().setActivityBean(new ActivityBean(1));
                ActivityNavigator.openMainOrCover(getContext());
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // ActivityMainPneumoniaDialog writes the same key, so closing either dialog sets
                // one shared flag.
                PreferenceUtils.putBoolean(getContext(), "activity_entry_first_pneumonia", true);
            }
        });
    }
}
