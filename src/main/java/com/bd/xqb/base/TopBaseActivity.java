/*
 * Abstract activity base that places subclass content under a shared title bar. onCreate installs
 * the a_top_base frame and then looks up the content container and the TopTitleLayout.
 * setContentView then inflates a subclass layout into that container instead of replacing the
 * whole window. Every title helper forwards to the TopTitleLayout, so they work only after
 * onCreate has run.
 */
package com.bd.xqb.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.TopTitleLayout;

/**
 * 顶部标题的基类
 */
public abstract class TopBaseActivity extends BaseActivity {

    FrameLayout parentLayout;
    TopTitleLayout titleLayout;

    /**
     * Must run after the a_top_base frame is installed, or both lookups return null and the
     * listener call throws.
     */
    private void onReset() {
        parentLayout = (FrameLayout) findViewById(R.id.parent_layout);
        titleLayout = (TopTitleLayout) findViewById(R.id.topTileLayout);

        // Tapping empty space in the content area hides the soft keyboard.
        parentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboardFromFocus();
            }
        });
    }

    /**
     * 获取标题内容
     */
    public String getTitleText() {
        return titleLayout.getTopTitle();
    }

    public void enableBack() {
        // Passes the activity itself to setBack, in contrast to setBackListener, which passes a
        // caller's listener.
        titleLayout.setBack(this);
    }

    public void setRightButton(int resId, View.OnClickListener listener) {
        titleLayout.setRightBt(resId, listener);
    }

    public void setBackListener(View.OnClickListener listener) {
        titleLayout.setBack(listener);
    }

    public void setRightTextButton(String text, int resId, View.OnClickListener listener) {
        titleLayout.setRightBtTv(text, resId, listener);
    }

    public void setRightText(String desc, View.OnClickListener listener) {
        titleLayout.setRightTv(desc, listener);
    }

    public void setRightTextListener(View.OnClickListener listener) {
        titleLayout.setRightTv(listener);
    }

    public void setRightTextVisible(boolean isVisible) {
        titleLayout.setRightTv(isVisible);
    }

    public void setTopTitle(String title) {
        titleLayout.setTopTitle(title);
    }

    public void setRightTextValue(String desc) {
        titleLayout.setRightTv(desc);
    }

    public void setTitleBgColor(int colorResId) {
        titleLayout.setBgColor(colorResId);
    }

    public void setBackIcon(int resId) {
        // Back is enabled first, then the icon is set.
        enableBack();
        titleLayout.setBack(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame layout must be in place before onReset looks up its views.
        setContentLayout(R.layout.a_top_base);
        onReset();
    }

    /**
     * Subclasses call this after super.onCreate, because parentLayout is set only then. The layout
     * is inflated with attachToRoot false, then added with explicit MATCH_PARENT params that
     * override its own root size. ButterKnife binds against this subtree only.
     */
    @Override
    public void setContentView(int layoutResID) {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(layoutResID,
                parentLayout, false);
        ButterKnife.bind(this, view);
        parentLayout.addView(view, layoutParams);
    }

}
