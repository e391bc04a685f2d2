/*
 * A dialog that shows the level explanation layout at 80% of the screen width and closes from its
 * close icon.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;

public class LevelExplainDialog extends Dialog {
    public LevelExplainDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_level_explain);

        //获取当前屏幕的宽
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        //获取当前Dialog的窗口属性
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Width is truncated to int. For example, a 1080 px wide screen gives 864 px.
        wl.width = (int) (screenWidth * 0.8);
        getWindow().setAttributes(wl);

        // Dismissing from the icon is the only close action wired here.
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
