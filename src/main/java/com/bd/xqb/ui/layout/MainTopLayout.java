/*
 * Horizontal strip of category tabs backed by MainTopAdapter. setShowTabLine and setTextColorSize
 * only store options; setData takes the categories and builds the adapter, reading those options
 * once, so they must be set before it. Item clicks go to the ItemCheckListener, and setSelPosition
 * scrolls near a position and marks it selected.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.adpt.MainTopAdapter;
import com.bd.xqb.bean.CategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainTopLayout extends FrameLayout {

    @BindView(R.id.parent)
    public FrameLayout parent;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private MainTopAdapter adapter;
    /**
     * Replaced by the list reference given to setData; the adapter is built on whichever list is
     * current at that moment.
     */
    private List<CategoryBean> categories = new ArrayList<>();

    private ItemCheckListener checkListener;
    private boolean showTabLine = true;
    /**
     * Two color strings, from and to; null until setTextColorSize is called, in which case
     * setupAdapter skips setColors and textSize is unused.
     */
    private String[] textColors;
    private int textSize;

    public MainTopLayout(Context context) {
        super(context);
    }

    public MainTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Each setData builds a fresh adapter and registers the click handler again, so repeated
        // calls replace the previous adapter.
        adapter = new MainTopAdapter(categories);
        adapter.setShowLever(showTabLine);
        if (textColors != null) {
            adapter.setColors(textColors, textSize);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Clicks are dropped while no listener is set; the listener gets the clicked view
                // and its adapter position.
                if (checkListener != null) {
                    checkListener.onItemChecked(view, i);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_main_top, this);
        ButterKnife.bind(this);
    }

    public void setData(List<CategoryBean> categories) {
        this.categories = categories;
        setupAdapter();
    }

    public void setOnItemCheckListener(ItemCheckListener itemCheckListener) {
        checkListener = itemCheckListener;
    }

    /**
     * Needs setData first, because the adapter is null before it. The target is offset by two in
     * the direction of travel and kept within the item range before being passed to b; e.g. with
     * 1 selected, position 5 gives 7, and position 0 gives 0.
     */
    public void setSelPosition(int position) {
        int pos;
        // A position equal to the current selection counts as moving back; e.g. with 3 selected,
        // position 3 aims at 1.
        if (position > adapter.getSelected()) {
            pos = position + 2;
        } else {
            pos = position - 2;
        }
        // e.g. with 4 items a target of 7 becomes 3, which keeps scrollToPosition inside the list.
        pos = Math.max(0, Math.min(pos, adapter.getItemCount() - 1));
        recyclerView.scrollToPosition(pos);
        // The selection changes after the direction test, so the next call compares against this
        // position.
        adapter.setSelected(position);
    }


    public void setShowTabLine(boolean showTabLine) {
        this.showTabLine = showTabLine;
    }

    public void setTextColorSize(String fromColor, String to, int size) {
        textColors = new String[]{fromColor, to};
        textSize = size;
    }

    public interface ItemCheckListener {
        void onItemChecked(View view, int position);
    }

}
