/*
 * Reusable title bar that inflates l_top_title into itself after XML inflation and binds its left,
 * title and right views with ButterKnife. The setters switch each side between an image button and
 * a text button by toggling visibility. They also set icons, text and click listeners, and recolor
 * the bar. Every setter reads the bound fields, so none may run before onFinishInflate has
 * completed.
 */
package com.bd.xqb.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;

public class TopTitleLayout extends LinearLayout {

    @BindView(R.id.bt_left)
    ImageView bt_left;
    @BindView(R.id.bt_right)
    ImageView bt_right;
    @BindView(R.id.bt_right_c)
    ImageView bt_right_c;
    @BindView(R.id.llRight)
    LinearLayout llRight;

    @BindView(R.id.title_layout)
    ViewGroup title_layout;

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title_top)
    TextView tv_title_top;

    public TopTitleLayout(Context ctx) {
        super(ctx);
    }

    public TopTitleLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public TopTitleLayout(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }

    /**
     * Returns the bound container, the same view whose background setBgColor changes.
     */
    public ViewGroup getLayout() {
        return title_layout;
    }

    public ImageView getRightBtn() {
        return bt_right;
    }

    /**
     * Reads the shown title text and trims surrounding whitespace.
     */
    public String getTopTitle() {
        return tv_title_top.getText().toString().trim();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_top_title, this);
        ButterKnife.bind(this);
    }

    /**
     * Shows an icon on the left in place of the text button but attaches no listener, so any
     * listener set earlier on bt_left stays in effect.
     */
    public void setBack(int resID) {
        tv_left.setVisibility(View.GONE);
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setImageResource(resID);

    }

    /**
     * Unlike the int overload, this leaves tv_left's visibility unchanged and uses the white back
     * icon. A click finishes the given activity.
     */
    public void setBack(final Activity activity) {
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setImageResource(R.drawable.icon_back_white);
        bt_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    public void setBack(OnClickListener listener) {
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setImageResource(R.drawable.icon_back_white);
        bt_left.setOnClickListener(listener);
    }

    /**
     * color is a color resource id, resolved through ContextCompat against this view's context,
     * not an ARGB value.
     */
    public void setBgColor(int color) {
        title_layout.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    public void setLeftBt(int resID, OnClickListener listener) {
        tv_left.setVisibility(View.GONE);
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setImageResource(resID);
        bt_left.setOnClickListener(listener);
    }

    /**
     * Keeps whatever icon bt_left already shows and only makes it visible with the new listener.
     */
    public void setLeftBt(OnClickListener listener) {
        tv_left.setVisibility(View.GONE);
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setOnClickListener(listener);
    }

    public void setLeftTv(int resID, OnClickListener listener) {
        bt_left.setVisibility(View.GONE);
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setText(resID);
        tv_left.setOnClickListener(listener);
    }

    public void setRightBt(int resID) {
        tv_right.setVisibility(View.GONE);
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setImageResource(resID);
    }

    /**
     * This overload shows bt_right_c, not bt_right, and hides tv_right without changing bt_right's
     * visibility.
     */
    public void setRightBt(int resID, OnClickListener listener) {
        tv_right.setVisibility(View.GONE);
        bt_right_c.setVisibility(View.VISIBLE);
        bt_right_c.setImageResource(resID);
        bt_right_c.setOnClickListener(listener);
    }

    public void setRightBt(OnClickListener listener) {
        tv_right.setVisibility(View.GONE);
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setOnClickListener(listener);
    }

    /**
     * Shows icon and text together. The listener goes on their llRight container rather than on
     * bt_right or tv_right.
     */
    public void setRightBtTv(String text, int resID, OnClickListener listener) {
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setImageResource(resID);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(text);
        llRight.setOnClickListener(listener);
    }

    public void setRightTv(int resID, OnClickListener listener) {
        bt_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(resID);
        tv_right.setOnClickListener(listener);
    }

    public void setRightTv(OnClickListener listener) {
        bt_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(listener);
    }

    public void setRightTv(String text) {
        bt_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(text);
    }

    public void setRightTv(String text, OnClickListener listener) {
        bt_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(text);
        tv_right.setOnClickListener(listener);
    }

    /**
     * Enables or disables only the right text button; its visibility and listener are unchanged.
     */
    public void setRightTv(boolean flag) {
        tv_right.setEnabled(flag);
    }

    public void setTopTitle(int stringID) {
        tv_title_top.setText(stringID);
    }

    /**
     * Only attaches a click listener to the title; its text and visibility are unchanged.
     */
    public void setTopTitle(OnClickListener listener) {
        tv_title_top.setOnClickListener(listener);
    }

    /**
     * Unlike the resource-id overload, this also forces the title visible.
     */
    public void setTopTitle(String string) {
        tv_title_top.setVisibility(VISIBLE);
        tv_title_top.setText(string);
    }
}
