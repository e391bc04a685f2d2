/*
 * Shows up to three top-ranked users and an all entry in a row, each sized to a quarter of the
 * row's width. onFinishInflate inflates the row and binds its views, then posts adjustAllWidth so
 * the width is read after layout. setData fills the user slots from a list and reuses the width
 * computed there.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.bean.UserBean;

import java.util.List;

public class RankingHotTopLayout extends LinearLayout {

    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.rhUser1)
    RankingHotUserLayout rhUser1;
    @BindView(R.id.rhUser2)
    RankingHotUserLayout rhUser2;
    @BindView(R.id.rhUser3)
    RankingHotUserLayout rhUser3;
    @BindView(R.id.rhAll)
    RankingHotUserLayout rhAll;

    private LayoutParams layoutParams;

    public RankingHotTopLayout(Context context) {
        super(context);
    }

    public RankingHotTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingHotTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_ranking_hot_top, this);
        ButterKnife.bind(this);
        // Posting defers the width read until llUser has been laid out; read directly here,
        // getWidth would still return 0.
        llUser.post(new Runnable() {
            @Override
            public void run() {
                adjustAllWidth();
            }
        });
    }

    private void adjustAllWidth() {
        rhAll.setAll();

        // For example, a 1080-pixel row gives each entry 270 pixels, room for three users plus the
        // all entry.
        int width = (int) (llUser.getWidth() / 4f);
        layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        rhAll.setLayoutParams(layoutParams);
    }

    public void setData(List<UserBean> list) {
        // Slots beyond the list size keep their content; layoutParams is assigned only by
        // adjustAllWidth, so this expects that posted step to have run.
        if (list.size() > 0) {
            rhUser1.setUser(list.get(0));
            rhUser1.setLayoutParams(layoutParams);
        }
        if (list.size() > 1) {
            rhUser2.setUser(list.get(1));
            rhUser2.setLayoutParams(layoutParams);
        }
        if (list.size() > 2) {
            rhUser3.setUser(list.get(2));
            rhUser3.setLayoutParams(layoutParams);
        }
    }
}
