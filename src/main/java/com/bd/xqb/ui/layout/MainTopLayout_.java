/*
 * Fixed header with three tabs, Follow, Find and Daren, plus safe and search buttons that open
 * activities. Tab clicks and setSelPosition both go through updateTabs, which restyles all three
 * tabs and, for clicks only, reports the position to the TabCheckListener. setActivity must run
 * before the safe or search buttons are tapped, or they pass a null activity to the start methods.
 */
package com.bd.xqb.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.SafeActivity;
import com.bd.xqb.act.SearchVideoActivity;

public class MainTopLayout_ extends FrameLayout {


    @BindView(R.id.tvTitleFollow)
    public TextView tvTitleFollow;
    @BindView(R.id.leverFollow)
    public View leverFollow;
    @BindView(R.id.rlFollow)
    public RelativeLayout rlFollow;
    @BindView(R.id.tvTitleDaren)
    public TextView tvTitleDaren;
    @BindView(R.id.leverDaren)
    public View leverDaren;
    @BindView(R.id.rlDaren)
    public RelativeLayout rlDaren;
    @BindView(R.id.tvTitleFind)
    public TextView tvTitleFind;
    @BindView(R.id.leverFind)
    public View leverFind;
    @BindView(R.id.rlFind)
    public RelativeLayout rlFind;

    private TabCheckListener checkListener;

    private Activity activity;


    public MainTopLayout_(Context context) {
        super(context);
    }

    public MainTopLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTopLayout_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every tab is first reset to 15 sp, the unselected color and a hidden lever view, so
     * afterwards only the chosen tab is highlighted.
     */
    private void updateTabs(int position, boolean callback) {
        tvTitleFollow.setTextColor(Color.parseColor("#B5CFFF"));
        leverFollow.setVisibility(INVISIBLE);

        tvTitleDaren.setTextColor(Color.parseColor("#B5CFFF"));
        leverDaren.setVisibility(INVISIBLE);

        tvTitleFind.setTextColor(Color.parseColor("#B5CFFF"));
        leverFind.setVisibility(INVISIBLE);

        tvTitleFollow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitleDaren.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitleFind.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // Position order differs from the field order: 1 is Find and 2 is Daren; any other value
        // leaves all three tabs unselected.
        switch (position) {
            case 0:
                tvTitleFollow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvTitleFollow.setTextColor(Color.parseColor("#FFFFFF"));
                leverFollow.setVisibility(VISIBLE);
                break;
            case 1:
                tvTitleFind.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvTitleFind.setTextColor(Color.parseColor("#FFFFFF"));
                leverFind.setVisibility(VISIBLE);
                break;
            case 2:
                tvTitleDaren.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvTitleDaren.setTextColor(Color.parseColor("#FFFFFF"));
                leverDaren.setVisibility(VISIBLE);
                break;
        }

        // callback is false for setSelPosition, so setting the tab from outside does not echo back
        // to the listener.
        if (callback && checkListener != null) {
            checkListener.onTabChecked(position);
        }
    }


    @OnClick(R.id.rlFollow)
    public void follow() {
        updateTabs(0, true);
    }

    @OnClick(R.id.rlFind)
    public void find() {
        updateTabs(1, true);
    }

    @OnClick(R.id.rlDaren)
    public void daRen() {
        updateTabs(2, true);
    }

    @OnClick(R.id.ivSafe)
    public void safe() {
        SafeActivity.start(activity);
    }

    @OnClick(R.id.ivSearch)
    public void search() {
        SearchVideoActivity.start(activity);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_main_top_, this);
        ButterKnife.bind(this);
        // Starts with tab 0 highlighted; the listener is notified only if one is already set at
        // this point.
        updateTabs(0, true);
    }

    public void setOnItemCheckListener(TabCheckListener itemCheckListener) {
        checkListener = itemCheckListener;
    }

    public void setSelPosition(int position) {
        updateTabs(position, false);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Receives 0, 1 or 2 from the tab clicks, in the order used by updateTabs.
     */
    public interface TabCheckListener {
        void onTabChecked(int position);
    }

}
