/*
 * Holds the views of one list row that shows two round images, a name and a school text.
 * ButterKnife fills all five fields when the holder is built.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySpokesmanHolder extends BaseViewHolder {
    @BindView(R.id.parent)
    public LinearLayout parent;
    /**
     * Both images are CircleImageView, so the layout must declare that class at these ids or
     * binding fails.
     */
    @BindView(R.id.ivParent)
    public CircleImageView ivParent;
    @BindView(R.id.ivStudent)
    public CircleImageView ivStudent;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvSchool)
    public TextView tvSchool;

    public ActivitySpokesmanHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
