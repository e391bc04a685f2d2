/*
 * Shows whether a parent has finished an activity exercise, as a check icon plus a coloured status
 * label. The view inflates its own child layout once XML inflation finishes and then starts in the
 * not-finished state until a result is supplied.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.bean.ActicityProblemResultBean;

public class ActivityExercisesParentLayout extends LinearLayout {

    @BindView(R.id.ivCheck)      ImageView ivCheck;
    @BindView(R.id.tvCheck)      TextView  tvCheck;

    public ActivityExercisesParentLayout(Context context) {
        super(context);
    }

    public ActivityExercisesParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityExercisesParentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The child layout is added here rather than in a constructor, so the bound views exist only
     * after this runs; calling setCompletion earlier would hit unbound fields.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_activity_exercises_parent, this);
        ButterKnife.bind(this);
        setCompletion(null);
    }

    public void setCompletion(ActicityProblemResultBean resultBean) {
        // A null bean counts as not finished, so setCompletion(null) resets the view; only
        // par_pass == 1 means finished, so 0, 2 or any other value shows the unfinished icon,
        // colour and text.
        boolean complete = resultBean != null && resultBean.par_pass == 1;
        ivCheck.setImageResource(complete ? R.drawable.icon_check_act_p : R.drawable.icon_check_act_n_red);
        tvCheck.setTextColor(complete ? ContextCompat.getColor(getContext(), R.color.app_activity_color) : Color.parseColor("#FE4F64"));
        tvCheck.setText(complete ? "已完成" : "未完成");
    }

}
