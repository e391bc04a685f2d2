/*
 * Abstract activity base whose header has two tab titles, each with an underline view, above a
 * content container. onCreate installs a_top_base_tab, looks up the header views, and selects the
 * left tab. The title setters attach click handlers that switch the selection before calling the
 * caller's listener. setContentView inflates subclass layouts into the container instead of
 * replacing the window.
 */
package com.bd.xqb.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bd.xqb.R;

/**
 * 两个Tab的基类
 */
public abstract class TopBaseTabActivity extends BaseActivity {

    FrameLayout parentLayout;
    ImageView leftButton;
    RelativeLayout leftLayout, rightLayout;
    TextView leftTitle, rightTitle;
    View leftLever, rightLever;

    private void initViews() {
        // Every later method uses these fields, so this must follow setContentLayout and precede
        // selectTab in onCreate.
        parentLayout = (FrameLayout) findViewById(R.id.parent_layout);
        leftButton = (ImageView) findViewById(R.id.btLeft);
        leftLayout = (RelativeLayout) findViewById(R.id.llLeft);
        rightLayout = (RelativeLayout) findViewById(R.id.llRight);
        leftTitle = (TextView) findViewById(R.id.tvTitleLeft);
        rightTitle = (TextView) findViewById(R.id.tvTitleRight);
        leftLever = findViewById(R.id.leverLeft);
        rightLever = findViewById(R.id.leverRight);
        // Tapping empty content space hides the soft keyboard.
        parentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboardFromFocus();
            }
        });
    }

    public void setLeftTitle(String name, View.OnClickListener listener) {
        leftTitle.setText(name);
        // An empty or null name hides the left tab, though its click handler is still attached.
        if (TextUtils.isEmpty(name)) {
            leftLayout.setVisibility(View.GONE);
        }
        // The listener is called after the tab switch, so it sees the new selection.
        leftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTab(true);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * The selected tab gets white text and a visible underline; the other gets the lighter blue
     * and an invisible one. INVISIBLE keeps the underline's space, so the header does not shift
     * between tabs.
     */
    public void selectTab(boolean isSelectLeft) {
        leftLever.setVisibility(isSelectLeft ? View.VISIBLE : View.INVISIBLE);
        leftTitle.setTextColor(Color.parseColor(isSelectLeft ? "#FFFFFF"
                : "#B5CFFF"));
        rightLever.setVisibility(isSelectLeft ? View.INVISIBLE : View.VISIBLE);
        rightTitle.setTextColor(Color.parseColor(isSelectLeft ? "#B5CFFF"
                : "#FFFFFF"));

        // When a subclass turns underlines off, both are hidden after the colors are applied, so
        // only the text color marks the selection.
        if (!isLeverVisible()) {
            leftLever.setVisibility(View.INVISIBLE);
            rightLever.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightTitle(String name, View.OnClickListener listener) {
        rightTitle.setText(name);
        // Same rule as the left tab: an empty name hides the right tab.
        if (TextUtils.isEmpty(name)) {
            rightLayout.setVisibility(View.GONE);
        }
        rightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTab(false);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    protected boolean isLeverVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.a_top_base_tab);
        initViews();
        // The left tab is the default selection.
        selectTab(true);
    }

    public void onReset() {
        // The back button finishes the activity only after this has been called.
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * parentLayout exists only after onCreate has run. Explicit MATCH_PARENT params replace the
     * inflated root's own size, and ButterKnife binds against this subtree only.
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
