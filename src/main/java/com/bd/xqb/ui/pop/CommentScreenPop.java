/*
 * Builds its own content, four TextViews in a white vertical LinearLayout, then lets ButterKnife
 * bind the tv fields and the click handler to them by id. A tap repaints every row so that only
 * the tapped one shows the app colour, then passes that row's text from items to the listener. The
 * selection survives only as text colour; nothing stores the chosen index.
 */
package com.bd.xqb.ui.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.util.ViewUtils;

/**
 * Four-option filter list dropped below its anchor. The chosen option turns app colour and is
 * reported by its text; the caller dismisses the popup.
 */
public class CommentScreenPop extends PopupWindow {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    private Context context;
    private OnScreenSelectListener listener;
    private String[] items;

    /**
     * items must hold four strings, shown in tv1 to tv4.
     */
    public CommentScreenPop(Context context, String[] items, OnScreenSelectListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.listener = listener;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // The background is transparent but non-null; together with outside touchable and
        // focusable, taps outside the popup and the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        // built in code: four rows with the ids the binding looks up
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        int[] ids = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        int padding = ViewUtils.dpToPx(context, 12);
        for (int i = 0; i < ids.length; i++) {
            TextView tv = new TextView(context);
            tv.setId(ids[i]);
            // items[i] requires items to hold at least four entries; fewer throws
            // ArrayIndexOutOfBoundsException here.
            tv.setText(items[i]);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(padding, padding, padding, padding);
            view.addView(tv);
        }
        setContentView(view);
        // Runs after the rows carry their ids, which @BindView and @OnClick look up in view.
        ButterKnife.bind(this, view);
    }

    public void show(View anchorView) {
        PopupWindowCompat.showAsDropDown(this, anchorView, 0, 0, 0);
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4})
    public void click(View view) {
        TextView[] views = {tv1, tv2, tv3, tv4};
        for (int i = 0; i < views.length; i++) {
            boolean chosen = views[i] == view;
            // Every row is repainted, so tapping tv3 turns it the app colour, greys the other
            // three, and reports items[2].
            views[i].setTextColor(chosen ? ContextCompat.getColor(context, R.color.app_color) : Color.parseColor("#333333"));
            if (chosen) {
                // The listener is called while the loop is still running, so rows after the chosen
                // one are repainted after it returns.
                listener.onSelect(items[i]);
            }
        }
    }

    public interface OnScreenSelectListener {
        void onSelect(String item);
    }
}
