/*
 * Hint bubble shown near an anchor view. The constructor inflates and measures the content so its
 * width is known before show; show places the bubble and then stores a preference flag as false on
 * every call.
 */
package com.bd.xqb.ui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.util.ViewUtils;

public class MakeVideoHintPop extends PopupWindow {
    private Context context;

    public MakeVideoHintPop(Context context) {
        super(context);
        // Only the application context is kept, for dp conversion and preferences; inflation uses
        // the context passed in.
        this.context = context.getApplicationContext();
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(context).inflate(R.layout.p_make_video_hint, null, false);
        // Measuring now makes getMeasuredWidth valid in show, which runs before the popup has been
        // laid out.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    public void show(View anchorView) {
        // The x offset centres the bubble on the anchor: a 300 px anchor and 200 px content give
        // 150 - 100 = 50 px. The y offset raises it 170 dp.
        PopupWindowCompat.showAsDropDown(this, anchorView, anchorView.getWidth() / 2 - getContentView().getMeasuredWidth() / 2, -ViewUtils.dpToPx(context, 170), 0);
        // The flag is written each time the bubble is shown, not only on the first show.
        PreferenceUtils.putBoolean(context, "IS_FIRST_MYVIDEO_ISEMPTY", false);
    }
}
