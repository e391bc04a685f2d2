/*
 * Builds a horizontal tab bar in code. Each addTab call inflates one tab view from a TabItem and
 * records the tab's index as the view's tag. A click reads that tag and asks the
 * OnTabCheckListener; the icons and text colours switch to the selected style only when the
 * listener returns true. When the bar is attached to a window every tab is given an equal share of
 * the screen width, and each tab has a point view that can be shown or hidden by index.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bd.xqb.R;

import java.util.ArrayList;
import java.util.List;

public class CustomTabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * The two lists stay parallel: index i of tabViews is the view built from index i of tabItems,
     * and both are appended together in addTab.
     */
    private List<View>                       tabViews;
    private List<TabItem>                    tabItems;

    private OnTabCheckListener tabCheckListener;
    private int currentItem;

    /**
     * A value of 0 for an icon or colour means it is unset, and updateTabStyles then leaves that
     * part of the tab unchanged.
     */
    public static class TabItem {
        private int    normalIcon;
        private int    selectedIcon;

        private int    normalTextColor;
        private int    selectedTextColor;

        private String title;

        public TabItem setNormalIcon(int normalIcon) {
            this.normalIcon = normalIcon;
            return this;
        }

        public TabItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public TabItem setSelectedIcon(int selectedIcon) {
            this.selectedIcon = selectedIcon;
            return this;
        }

        public TabItem setNormalTextColor(int normalTextColor) {
            this.normalTextColor = normalTextColor;
            return this;
        }

        public TabItem setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }
    }

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTabBar();
    }

    private void initTabBar() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        tabViews = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    /**
     * Nothing is restyled when no tabs exist or when the tab at position has an empty title, so
     * tabs that show only an icon never change style through this method. Otherwise the tab at
     * position gets its selected icon and colour and every other tab its normal ones.
     */
    private void updateTabStyles(int position) {
        if (tabItems.isEmpty() || TextUtils.isEmpty(tabItems.get(position).title)) return;
        for (int i=0; i<tabViews.size(); i++){
            View tabView = tabViews.get(i);
            ImageView iv_tab = (ImageView) tabView.findViewById(R.id.iv_tab);
            TextView tv_tab = (TextView) tabView.findViewById(R.id.tv_tab);
            if (i == position){
                int selectedIcon = tabItems.get(i).selectedIcon;
                int selectedTextColor = tabItems.get(i).selectedTextColor;
                if (selectedIcon != 0) iv_tab.setImageResource(selectedIcon);
                if (selectedTextColor != 0) tv_tab.setTextColor(selectedTextColor);

            }else {
                int normalIcon = tabItems.get(i).normalIcon;
                int normalTextColor = tabItems.get(i).normalTextColor;
                if (normalIcon != 0) iv_tab.setImageResource(normalIcon);
                if (normalTextColor != 0) tv_tab.setTextColor(normalTextColor);
            }
        }
    }

    public void addTab(TabItem tabItem) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.i_tab, null);
        ImageView iv_tab = (ImageView) tabView.findViewById(R.id.iv_tab);
        TextView tv_tab = (TextView) tabView.findViewById(R.id.tv_tab);
        View vPoint = tabView.findViewById(R.id.vPoint);
        // The normal icon is set even when it is 0, unlike the text colour below, which is applied
        // only when non-zero.
        iv_tab.setImageResource(tabItem.normalIcon);
        vPoint.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(tabItem.title)){
            tv_tab.setVisibility(GONE);
        }else {
            tv_tab.setText(tabItem.title);
            if (tabItem.normalTextColor != 0) {
                tv_tab.setTextColor(tabItem.normalTextColor);
            }
        }
        // The tag is the index the tab will have once added, for example 2 for the third tab;
        // onClick reads this tag back as the position.
        tabView.setTag(tabViews.size());
        tabView.setOnClickListener(this);

        tabViews.add(tabView);
        tabItems.add(tabItem);
        addView(tabView);
    }

    public void showTabPoint(int position) {
        // position must be a valid tab index, or get throws IndexOutOfBoundsException.
        tabViews.get(position).findViewById(R.id.vPoint).setVisibility(View.VISIBLE);
    }

    public void hideTabPoint(int position) {
        tabViews.get(position).findViewById(R.id.vPoint).setVisibility(View.INVISIBLE);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // give every tab an equal share of the screen width
        for (int i=0; i<tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            // Width is split by the screen width, not by this view's own width: 4 tabs on a 1080px
            // screen get 270px each. Tabs added after attachment keep their inflated size.
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels);
            LayoutParams lp = new LayoutParams(screenWidth / tabItems.size(), LinearLayout.LayoutParams.MATCH_PARENT);
            tabView.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        boolean interceptCheck = tabCheckListener != null && tabCheckListener.onTabCheck(v, position);
        // The styles change only when a listener exists and returns true; currentItem is not
        // updated on a click.
        if (!interceptCheck) return;
        updateTabStyles(position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * An out-of-range position falls back to 0. performClick runs onClick and so the listener, and
     * the styles are then applied again whatever the listener returned, which makes the selection
     * look right even if the listener declined it.
     */
    public void setCurrentItem(int position) {
        if (position >= tabItems.size() || position < 0) position = 0;
        if (tabViews.isEmpty()) return;
        tabViews.get(position).performClick();
        updateTabStyles(position);
        currentItem = position;
    }

    public void setOnTabCheckListener(OnTabCheckListener tabCheckListener) {
        this.tabCheckListener = tabCheckListener;
    }

    public interface OnTabCheckListener {
        boolean onTabCheck(View v, int position);
    }

}
