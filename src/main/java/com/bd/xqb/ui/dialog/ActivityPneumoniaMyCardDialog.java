/*
 * Shows the pneumonia action card, with labelled parent and student names, their avatars and the
 * group number from the stored problem result, at 90% of screen width. tvComplete opens a share
 * popup of type 2, made on the first tap and reused, and ivClose dismisses. Any dismissal starts
 * ActivityMainPneumoniaActivity.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.ActivityMainPneumoniaActivity;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.pop.SharePop;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ImageLoader;

public class ActivityPneumoniaMyCardDialog extends Dialog {
    @BindView(R.id.ivParent)
    public ImageView ivParent;
    @BindView(R.id.tvNameParent)
    public TextView tvNameParent;
    @BindView(R.id.ivStudent)
    public ImageView ivStudent;
    @BindView(R.id.tvNameStudent)
    public TextView tvNameStudent;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    /**
     * Held as a BaseActivity so fillCard can check isDestroyed and the popup gets its host.
     */
    private BaseActivity activity;
    private SharePop sharePop;

    public ActivityPneumoniaMyCardDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @OnClick(R.id.ivClose)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.tvComplete)
    public void complete() {
        if (sharePop == null) {
            // This dialog uses type 2 where ActivityMyCardDialog uses 1; the popup is created
            // once, so repeated taps reuse it.
            sharePop = new SharePop(activity, 2);
        }
        sharePop.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_pneumonia_my_card);
        // Must run before fillCard, which writes into the bound views.
        ButterKnife.bind(this);
        int width = DeviceUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (width * 0.9);
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        fillCard();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ActivityMainPneumoniaActivity.start(getContext());
            }
        });
    }

    private void fillCard() {
        // Skipped when the host is destroyed, which leaves the views with their layout content.
        if (!activity.isDestroyed()) {
            UserBean user = MyApp.getInstance().getUserBean();
            tvNameParent.setText("家长:" + user.par_name);
            tvNameStudent.setText("学生:" + user.nickname);
            ImageLoader.getInstance().loadImage(getContext(), user.getParAvatar(), ivParent);
            ImageLoader.getInstance().loadImage(getContext(), user.getAvatar(), ivStudent);
            // Turned into text so its length can size the span.
            String num = MyApp.getInstance().getProblemResult().no + "";
            String content = "恭喜你们成为第" + num + "组行动人!";
            SpannableString spannableString = new SpannableString(content);
            // The text before the number is 7 characters, so the span starts at 7 and ends right
            // after the digits. For no 12 it colors indices 7 to 9, the "12" alone.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FECC35")), 7, 7 + num.length() + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        }
    }
}
