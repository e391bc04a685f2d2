/*
 * Holds the views of one list row that has a title, four choices and a tvParsing text. Each choice
 * is a container, an image and a text. ButterKnife fills every field in the constructor.
 */
package com.bd.xqb.adpt.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class ActivityProblemsHolder extends BaseViewHolder {
    @BindView(R.id.parent)
    public LinearLayout parent;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    /**
     * Choices One to Four each repeat the same trio of container, image and text, so code that
     * picks a choice by position has to use the matching three fields.
     */
    @BindView(R.id.llChoiceOne)
    public LinearLayout llChoiceOne;
    @BindView(R.id.ivChoiceOne)
    public ImageView ivChoiceOne;
    @BindView(R.id.tvChoiceOne)
    public TextView tvChoiceOne;
    @BindView(R.id.llChoiceTwo)
    public LinearLayout llChoiceTwo;
    @BindView(R.id.ivChoiceTwo)
    public ImageView ivChoiceTwo;
    @BindView(R.id.tvChoiceTwo)
    public TextView tvChoiceTwo;
    @BindView(R.id.llChoiceThree)
    public LinearLayout llChoiceThree;
    @BindView(R.id.ivChoiceThree)
    public ImageView ivChoiceThree;
    @BindView(R.id.tvChoiceThree)
    public TextView tvChoiceThree;
    @BindView(R.id.llChoiceFour)
    public LinearLayout llChoiceFour;
    @BindView(R.id.ivChoiceFour)
    public ImageView ivChoiceFour;
    @BindView(R.id.tvChoiceFour)
    public TextView tvChoiceFour;
    @BindView(R.id.tvParsing)
    public TextView tvParsing;

    public ActivityProblemsHolder(View itemView) {
        super(itemView);
        // All fifteen fields point into itemView once this returns. If any of the ids is missing,
        // binding fails here and not later when a field is used.
        ButterKnife.bind(this, itemView);
    }
}
