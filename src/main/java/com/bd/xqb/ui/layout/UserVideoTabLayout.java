/*
 * Tab strip of up to three labelled tabs, each made of a container, a text and an underline.
 * setTab decides which tabs appear from non-empty titles, and setTabUI highlights one by index. A
 * click on a container highlights that tab and reports its index, 0 to 2, to the registered
 * TabSelectListener. Views are bound in onFinishInflate, so every method here needs inflation to
 * have finished first.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;

public class UserVideoTabLayout extends LinearLayout {

    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.line3)
    View line3;
    public UserVideoTabLayout(Context context) {
        super(context);
    }

    public UserVideoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserVideoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * May stay null; clicks still update the highlight when no listener is set.
     */
    private TabSelectListener callBack;
    public interface TabSelectListener {
        public void onTabSelected(int pos);
    }

    public void setOnCallBack(TabSelectListener listener) {
        this.callBack = listener;
    }

    /**
     * Hides all three tabs and their underlines, so setTab starts from nothing and a previous
     * selection's underline is cleared.
     */
    private void resetTabs(){
        ll1.setVisibility(GONE);
        ll2.setVisibility(GONE);
        ll3.setVisibility(GONE);
        line1.setVisibility(INVISIBLE);
        line2.setVisibility(INVISIBLE);
        line3.setVisibility(INVISIBLE);
    }

    /**
     * A null or empty title leaves its tab hidden. For example, setTab("A", "", "C") shows the
     * first and third tabs, and clicking the third still reports index 2. Underlines stay hidden
     * until setTabUI runs.
     */
    public void setTab(String t1, String t2, String t3){
        resetTabs();
        if(TextUtils.isEmpty(t1)==false){
            tv1.setText(t1);
            ll1.setVisibility(VISIBLE);
        }
        if(TextUtils.isEmpty(t2)==false){
            tv2.setText(t2);
            ll2.setVisibility(VISIBLE);
        }
        if(TextUtils.isEmpty(t3)==false){
            tv3.setText(t3);
            ll3.setVisibility(VISIBLE);
        }
    }

    private void resetTabColors(){
        tv1.setTextColor(Color.parseColor("#8E8E93"));
        tv2.setTextColor(Color.parseColor("#8E8E93"));
        tv3.setTextColor(Color.parseColor("#8E8E93"));
        line1.setVisibility(INVISIBLE);
        line2.setVisibility(INVISIBLE);
        line3.setVisibility(INVISIBLE);
    }
    /**
     * Greys every title and hides every underline before marking one. A pos outside 0 to 2
     * therefore leaves no tab highlighted.
     */
    public void setTabUI(int pos){
        resetTabColors();
        switch (pos){
            case 0:
                tv1.setTextColor(Color.parseColor("#333333"));
                line1.setVisibility(VISIBLE);
                break;
            case 1:
                tv2.setTextColor(Color.parseColor("#333333"));
                line2.setVisibility(VISIBLE);
                break;
            case 2:
                tv3.setTextColor(Color.parseColor("#333333"));
                line3.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_user_video_tab, this);
        ButterKnife.bind(this);
    }

    /**
     * The highlight is updated before the listener is called, so the new selection is already set
     * on the views when it runs.
     */
    @OnClick(R.id.ll1)
    public void tab1(){
        setTabUI(0);
        if(callBack != null){
            callBack.onTabSelected(0);
        }
    }

    @OnClick(R.id.ll2)
    public void tab2(){
        setTabUI(1);
        if(callBack != null){
            callBack.onTabSelected(1);
        }
    }

    @OnClick(R.id.ll3)
    public void tab3(){
        setTabUI(2);
        if(callBack != null){
            callBack.onTabSelected(2);
        }
    }
}
