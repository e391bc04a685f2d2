/*
 * Shows the pneumonia campaign prompt at 80% of screen width. The vClose view only dismisses,
 * while ivComplete records usage 3 in the shared ActivityBean, opens the pneumonia page through
 * ActivityNavigator and dismisses. Any dismissal then stores the activity_entry_first_pneumonia
 * flag as true.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bd.xqb.R;
import com.bd.xqb.bean.ActivityBean;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.ActivityNavigator;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.PreferenceUtils;

public class ActivityMainPneumoniaDialog extends Dialog {

    public ActivityMainPneumoniaDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_main_pneumonia);
        int width = DeviceUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (width * 0.8);
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Looked up as a plain View with no cast, so any view type with this id can take the
        // click.
        findViewById(R.id.vClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((ImageView) findViewById(R.id.ivComplete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Usage 3 makes ActivityNoCardDialog show its alternate text and open
                // ActivityRulePneumoniaActivity.
                MyApp.getInstance().setActivityBean(new ActivityBean(3));
                ActivityNavigator.openPneumoniaPage(getContext());
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This is the same key ActivityMainDialog writes, so either dialog sets the one
                // flag.
                PreferenceUtils.putBoolean(getContext(), "activity_entry_first_pneumonia", true);
            }
        });
    }
}
