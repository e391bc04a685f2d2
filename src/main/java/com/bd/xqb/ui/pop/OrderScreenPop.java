/*
 * Three-choice popup whose labels come from the caller's items array. Tapping a choice colours it
 * with the app colour, sets the other two to dark grey and passes that label to the listener. The
 * popup stays open and keeps its colours between shows, so the last choice stays highlighted.
 */
package com.bd.xqb.ui.pop;

import android.content.Context;
import android.graphics.Color;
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
import com.bd.xqb.util.ViewUtils;

public class OrderScreenPop extends PopupWindow {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    private Context context;
    private OnScreenSelectedListener listener;
    /**
     * Only the first three entries are used; an array with fewer than three throws when the
     * constructor sets the labels.
     */
    private String[] items;

    public OrderScreenPop(Context context, String[] items, OnScreenSelectedListener listener) {
        super(context);
        this.items = items;
        this.context = context;
        this.listener = listener;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(context).inflate(R.layout.p_order_screen, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The labels can be set only after ButterKnife.bind has filled tv1 to tv3.
        tv1.setText(items[0]);
        tv2.setText(items[1]);
        tv3.setText(items[2]);
    }

    public void show(View anchorView) {
        // The popup drops below the anchor, raised by 3 dp so it slightly overlaps the anchor's
        // lower edge.
        PopupWindowCompat.showAsDropDown(this, anchorView, 0, -ViewUtils.dpToPx(context, 3), 0);
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3})
    public void click(View view) {
        // Each branch resets all three colours, so exactly one label is highlighted after any tap.
        switch (view.getId()) {
            case R.id.tv1:
                tv1.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.app_color));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#333333"));
                // The label string, not its position, is passed on, so two equal labels cannot be
                // told apart by the listener.
                listener.onSelected(items[0]);
                break;
            case R.id.tv2:
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.app_color));
                tv3.setTextColor(Color.parseColor("#333333"));
                listener.onSelected(items[1]);
                break;
            case R.id.tv3:
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.app_color));
                listener.onSelected(items[2]);
                break;
        }
    }

    /**
     * Receives the chosen item's text each time a choice is tapped, even if it was already
     * selected.
     */
    public interface OnScreenSelectedListener {
        void onSelected(String item);
    }
}
