/*
 * Tells the user that no action card is held yet and routes by the shared ActivityBean usage: 1
 * opens ActivityRuleActivity, 3 opens ActivityRulePneumoniaActivity, and any other value only
 * dismisses. Its texts also follow usage, and the window is 90% of the screen width.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.ActivityRuleActivity;
import com.bd.xqb.act.ActivityRulePneumoniaActivity;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.DeviceUtils;

/**
 * @work 未获得行动卡
 */
public class ActivityNoCardDialog extends Dialog {

    public ActivityNoCardDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.ivClose)
    public void close(){
        dismiss();
    }

    @OnClick(R.id.tvComplete)
    public void complete(){
        // Usage 1 and 3 match the values that ActivityMainDialog and ActivityMainPneumoniaDialog
        // store, and the dialog closes after the switch whatever the value.
        switch (MyApp.getInstance().getActivityBean().usage) {
            case 1:
                ActivityRuleActivity.start(getContext());
                break;
            case 3:
                ActivityRulePneumoniaActivity.start(getContext());
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_no_card);
        ButterKnife.bind(this);
        //设置对话框的宽度
        int width = DeviceUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (width * 0.9);
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView hintText = (TextView) findViewById(R.id.tvNoCrad);
        TextView completeText = (TextView) findViewById(R.id.tvComplete);
        // Only usage 3 rewrites the hint and button text; other values keep the layout's own text.
        switch (MyApp.getInstance().getActivityBean().usage) {
            case 3:
                hintText.setText("您暂未获得行动卡");
                completeText.setText("怎么获得行动卡？");
                break;
        }

    }
}
