/*
 * Shows a student's two activity videos, each with a cover image, a play button and a finished or
 * unfinished status. After XML inflation the view inflates its child layout, sizes both covers and
 * resets both statuses. setVideoList then stores the videos and loads their thumbnails, and the
 * two play buttons open the video player for the first or second entry of that stored list. Only
 * the first two videos are ever used.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.ActivityVideoPlayActivity;
import com.bd.xqb.bean.ActicityProblemResultBean;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.ViewUtils;

import java.util.List;

public class ActivityExercisesStudentLayout extends LinearLayout {

    @BindView(R.id.ivCover1) ImageView ivCover1;
    @BindView(R.id.ivCover2) ImageView ivCover2;

    @BindView(R.id.ivCheckVideo1) ImageView ivCheckVideo1;
    @BindView(R.id.ivCheckVideo2) ImageView ivCheckVideo2;

    @BindView(R.id.tvCheckVideo1) TextView tvCheckVideo1;
    @BindView(R.id.tvCheckVideo2) TextView tvCheckVideo2;

    @BindView(R.id.ivVideoPlay1) ImageView ivVideoPlay1;
    @BindView(R.id.ivVideoPlay2) ImageView ivVideoPlay2;

    private List<VideoBean> videoList;

    public ActivityExercisesStudentLayout(Context context) {
        super(context);
    }

    public ActivityExercisesStudentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityExercisesStudentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.l_activity_exercises_student, this);
        ButterKnife.bind(this);
        setupCovers();
    }

    /**
     * The covers are 100dp wide with a height of width / 0.75, so the width-to-height ratio is
     * 3:4; at 300px wide, th = (int)(300 / 0.75) = 400px. Both covers share one LayoutParams
     * object.
     */
    private void setupCovers() {
        int tw = ViewUtils.dpToPx(getContext(), 100);
        int th = (int) (tw / 0.75f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tw, th);
        ivCover1.setLayoutParams(params);
        ivCover2.setLayoutParams(params);

        setCompletion(null);
    }

    /**
     * Each video has its own flag, stu_video_one or stu_video_two, and only the value 1 counts as
     * finished; a null bean marks both as unfinished.
     */
    public void setCompletion(ActicityProblemResultBean resultBean) {
        boolean complete1 = resultBean != null && resultBean.stu_video_one == 1;
        boolean complete2 = resultBean != null && resultBean.stu_video_two == 1;

        ivCheckVideo1.setImageResource(complete1 ? R.drawable.icon_check_act_p : R.drawable.icon_check_act_n_red);
        tvCheckVideo1.setTextColor(complete1 ? ContextCompat.getColor(getContext(), R.color.app_activity_color) : Color.parseColor("#FE4F64"));
        tvCheckVideo1.setText(complete1 ? "已完成" : "未完成");

        ivCheckVideo2.setImageResource(complete2 ? R.drawable.icon_check_act_p : R.drawable.icon_check_act_n_red);
        tvCheckVideo2.setTextColor(complete2 ? ContextCompat.getColor(getContext(), R.color.app_activity_color) : Color.parseColor("#FE4F64"));
        tvCheckVideo2.setText(complete2 ? "已完成" : "未完成");
    }

    /**
     * The list must not be null, since isEmpty is called on it. It is stored before the early
     * return, so the play buttons still work when the thumbnails are skipped because the list is
     * empty or the hosting activity is already destroyed.
     */
    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
        if (videoList.isEmpty() || ViewUtils.isActivityDestroyed(getContext())) return;
        VideoBean firstVideo = videoList.get(0);
        ImageLoader.getInstance().loadImage(getContext(), firstVideo.getThumb(), ivCover1);
        // A one-item list leaves the second cover without an image; entries after index 1 are
        // ignored.
        if (videoList.size() >= 2) {
            VideoBean secondVideo = videoList.get(1);
            ImageLoader.getInstance().loadImage(getContext(), secondVideo.getThumb(), ivCover2);
        }
    }

    @OnClick(R.id.ivVideoPlay1)
    public void toVideoPlay1() {
        if (videoList == null || videoList.isEmpty() || videoList.isEmpty()) return;
        // The player is told the index (0 here, 1 for the second button) together with that
        // video's id and URL.
        ActivityVideoPlayActivity.start(getContext(), 0, videoList.get(0).id, videoList.get(0).video_url);
    }

    @OnClick(R.id.ivVideoPlay2)
    public void toVideoPlay2() {
        // Clicks before setVideoList, or with fewer than two videos, do nothing.
        if (videoList == null || videoList.isEmpty() || videoList.size() < 2) return;
        ActivityVideoPlayActivity.start(getContext(), 1, videoList.get(1).id, videoList.get(1).video_url);
    }

}
