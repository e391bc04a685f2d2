/*
 * Row with an icon, a label and a dot that marks new messages. setNewMsg keeps the newMsg flag and
 * the dot's visibility in step, and getNewMsg reads the flag back.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;

public class MessageLayout extends RelativeLayout {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.vPoint)
    View vPoint;

    private boolean newMsg;

    public MessageLayout(Context context) {
        super(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getNewMsg() {
        return newMsg;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_message, this);
        ButterKnife.bind(this);
        // Called after binding, since it touches vPoint, so every row starts with the dot hidden.
        setNewMsg(false);
    }

    public void setView(int resId, String text) {
        ivIcon.setImageResource(resId);
        tvText.setText(text);
    }

    public void setNewMsg(boolean newMsg) {
        this.newMsg = newMsg;
        // INVISIBLE rather than GONE, so showing or hiding the dot does not shift the row's
        // layout.
        vPoint.setVisibility(newMsg ? VISIBLE : INVISIBLE);
    }
}
