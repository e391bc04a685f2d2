/*
 * Draws a two-item header in which position 0 sits on rlFollow and position 1 on rlActivity.
 * Clicking either item calls setSelPosition, which gives the chosen title the highlight colour,
 * shows its underline view and dims the other item. The listener is then told the position.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;

public class FindTopLayout extends FrameLayout {

    @BindView(R.id.rlFollow)     public RelativeLayout rlFollow;
    @BindView(R.id.rlActivity)   public RelativeLayout rlActivity;

    @BindView(R.id.tvTitleFollow)   public TextView tvTitleFollow;
    @BindView(R.id.tvTitleActivity) public TextView tvTitleActivity;

    @BindView(R.id.leverFollow)     public View leverFollow;
    @BindView(R.id.leverActivity)   public View leverActivity;

    private OnItemCheckListener listener;

    public interface OnItemCheckListener {
        void onItemChecked(int position);
    }

    public FindTopLayout(Context context) {
        super(context);
    }

    public FindTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This initial selection runs before any listener can be set, so no listener is told about it.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_find_top, this);
        ButterKnife.bind(this);
        setSelPosition(0);
    }

    @OnClick(R.id.rlFollow)
    public void follow() {
        setSelPosition(0);
    }

    @OnClick(R.id.rlActivity)
    public void activity() {
        setSelPosition(1);
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Positions other than 0 and 1 leave both items unchanged but still reach the listener. A
     * click on the item that is already selected notifies the listener again.
     */
    public void setSelPosition(int position) {
        switch (position) {
            case 0:
                tvTitleFollow.setTextColor(Color.parseColor("#FFFFFF"));
                leverFollow.setVisibility(VISIBLE);
                tvTitleActivity.setTextColor(Color.parseColor("#B5CFFF"));
                leverActivity.setVisibility(INVISIBLE);
                break;
            case 1:
                tvTitleFollow.setTextColor(Color.parseColor("#B5CFFF"));
                leverFollow.setVisibility(INVISIBLE);
                tvTitleActivity.setTextColor(Color.parseColor("#FFFFFF"));
                leverActivity.setVisibility(VISIBLE);
                break;
        }
        if (listener != null) {
            listener.onItemChecked(position);
        }
    }

}
