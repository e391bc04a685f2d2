/*
 * Label row with an optional icon, a value shown either as text or as an image, and an arrow,
 * inflated from its own layout and bound by ButterKnife. setValue and setImage switch which value
 * view is visible, while the setView variants fill the icon, label and text value.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bumptech.glide.Glide;

public class KeyValueLayout extends RelativeLayout {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.ivValue)
    ImageView ivValue;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;


    public KeyValueLayout(Context context) {
        super(context);
    }

    public KeyValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyValueLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getValue() {
        // Returns the text value trimmed, even while setImage has that text view hidden.
        return tvValue.getText().toString().trim();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_key_value, this);
        ButterKnife.bind(this);
    }

    public void setImage(String url) {
        tvValue.setVisibility(GONE);
        // The image view is hidden for a null url, but the load below still runs with that url.
        ivValue.setVisibility(url != null ? VISIBLE : GONE);
        Glide.with(getContext()).load(
                url).into(ivValue);
    }


    public void setValue(String value) {
        ivValue.setVisibility(GONE);
        tvValue.setVisibility(VISIBLE);
        tvValue.setText(value);
    }

    /**
     * Leaves every visibility as it is and passes value to setText unchanged, unlike the two
     * variants below, which map null to an empty string.
     */
    public void setView(int resId, String text, String value) {
        ivIcon.setImageResource(resId);
        tvText.setText(text);
        tvValue.setText(value);
    }

    public void setView(String text, String value) {
        ivIcon.setVisibility(GONE);
        tvText.setText(text);
        tvValue.setText(value == null ? "" : value);
    }

    public void setViewNoArrow(CharSequence text, String value) {
        ivIcon.setVisibility(GONE);
        // Also hides the arrow, and takes a CharSequence so that styled text keeps its spans.
        ivArrow.setVisibility(GONE);
        tvText.setText(text);
        tvValue.setText(value == null ? "" : value);
    }
}
