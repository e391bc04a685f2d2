/*
 * Draws a row of CategoryBean tabs in h_main_top through MainTopHolder. The tab at the selected
 * index gets the first configured colour and all other tabs get the second. setSelected rebinds
 * every tab, while setShowLever and setColors only store values that take effect on the next bind.
 */
package com.bd.xqb.adpt;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.MainTopHolder;
import com.bd.xqb.bean.CategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainTopAdapter extends BaseQuickAdapter {

    /**
     * Index 0 is the selected colour and index 1 the unselected one; both must be strings that
     * Color.parseColor accepts.
     */
    private String[] colors = new String[]{"#FFFFFF", "#B5CFFF"};
    private int selected = 0;
    private boolean showLever;
    /**
     * A value of zero or less keeps the layout's own text size; only a positive value overrides
     * it, in sp.
     */
    private int textSize;

    public MainTopAdapter(List datas) {
        super(R.layout.h_main_top, datas);
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    protected void bindTab(MainTopHolder holder, CategoryBean bean) {
        boolean select = mData.indexOf(bean) == selected;

        // The lever shows only when enabled and on the selected tab; every other tab hides it.
        if (showLever) {
            holder.lever.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.lever.setVisibility(View.INVISIBLE);
        }

        int color = Color.parseColor(select ? colors[0] : colors[1]);
        holder.tvTitle.setTextColor(color);
        holder.tvTitle.setText(bean.title);
        if (textSize > 0) {
            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setShowLever(boolean showLever) {
        this.showLever = showLever;
    }

    public void setColors(String[] colors, int textSize) {
        this.colors = colors;
        this.textSize = textSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTab((MainTopHolder) helper, (CategoryBean) item);
    }
}
