/*
 * One entry in the ranking row. After inflation it shows the avatar and the placeholder name "**".
 * setAll turns it into the "全部" entry, with a separate icon, that opens the ranking screen.
 * setUser loads a user's avatar and name and opens that user's page on tap.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.act.RankingHotActivity;
import com.bd.xqb.act.UserIndexActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.util.ImageLoader;

public class RankingHotUserLayout extends LinearLayout {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivAll)
    ImageView ivAll;
    @BindView(R.id.tvName)
    TextView tvName;

    public RankingHotUserLayout(Context context) {
        super(context);
    }

    public RankingHotUserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingHotUserLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_ranking_hot_user, this);
        ButterKnife.bind(this);
        showDefault();
    }

    private void showDefault() {
        ivAvatar.setVisibility(View.VISIBLE);
        ivAll.setVisibility(View.GONE);
        tvName.setText("**");
    }

    public void setAll() {
        ivAvatar.setVisibility(View.GONE);
        ivAll.setVisibility(View.VISIBLE);
        tvName.setText("全部");
        // Each call replaces the whole view's click listener, so whichever of setAll or setUser
        // ran last decides where a tap goes.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RankingHotActivity.start(getContext());
            }
        });
    }

    public void setUser(UserBean user) {
        // setUser does not hide ivAll or show ivAvatar again, so it relies on the state set by
        // showDefault.
        ImageLoader.getInstance().loadImage(getContext(), user.getAvatar(), ivAvatar);
        tvName.setText(user.nickname);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIndexActivity.launch(getContext(), user.id);
            }
        });
    }
}
