/*
 * Popup with two actions on one phone number: dial it or copy it to the clipboard. The constructor
 * binds both text views and labels the call action with the number after a fixed prefix; click
 * dispatches by view id to DeviceUtils, and the popup stays open after either action.
 */
package com.bd.xqb.ui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ViewUtils;

public class PhonePop extends PopupWindow {
    private Context context;

    /**
     * The number shown in the call label and passed unchanged to both actions.
     */
    private String phone;

    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.tvCopy)
    TextView tvCopy;

    public PhonePop(Context context, String phone) {
        super(context);
        this.phone = phone;
        this.context = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(context).inflate(R.layout.p_phone, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        tvCall.setText("拨打" + phone);
    }

    public void show(View anchorView) {
        // The popup opens 100 dp to the right of the anchor's left edge and 20 dp higher than a
        // plain dropdown.
        PopupWindowCompat.showAsDropDown(this, anchorView, ViewUtils.dpToPx(context, 100), -ViewUtils.dpToPx(context, 20), 0);
    }

    @OnClick({R.id.tvCall, R.id.tvCopy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvCall:
                // Clicks from any other id fall through the switch and do nothing.
                DeviceUtils.dial(context, phone);
                break;
            case R.id.tvCopy:
                DeviceUtils.copyToClipboard(context, phone);
                break;
        }
    }
}
