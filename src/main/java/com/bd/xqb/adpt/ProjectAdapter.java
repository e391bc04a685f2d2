/*
 * Binds project cards in a list: each card has an avatar, a title block and up to three video
 * thumbnails, and its behaviour depends on the integer type given at construction. convert hands
 * each item to bindProject, which sets the action button, the owner rows and the title click, then
 * fills the video slots in order from the first three entries of the project's video list. The
 * shared type field decides which web page a title tap opens, how the action button looks, whether
 * owner rows show and whether a played video is treated as the owner's. Types 0 to 8 are handled;
 * for any other value a title tap does nothing and the button is not touched.
 */
package com.bd.xqb.adpt;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.act.PlayActivity;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.adpt.holder.ProjectHolder;
import com.bd.xqb.bean.ProjectBean;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.util.FastClickChecker;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProjectAdapter extends BaseAdapter<ProjectBean, ProjectHolder> {

    /**
     * Screen mode fixed at construction; navigation treats it in groups of three (0–2, 3–5, 6–8),
     * while playback treats 0, 3 and 6 as the owner case.
     */
    private int type;

    public ProjectAdapter(int type) {
        super(R.layout.h_project);
        this.type = type;
    }

    /**
     * The type parameter here is a video's owner_video value, not the adapter mode: 1 selects the
     * yellow icon, yellow text and the second label, and any other value keeps the white defaults,
     * so every bind fully resets a recycled slot.
     */
    private void bindVideoLabel(ImageView iv, TextView tv, int type) {
        int resId = R.drawable.icon_video_white;
        String text = "挑战者视频";
        String colorStr = "#FFFFFF";
        if (type == 1) {
            resId = R.drawable.icon_video_yellow;
            text = "擂主视频";
            colorStr = "#FFB506";
        }
        iv.setImageResource(resId);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(colorStr));
    }

    /**
     * Modes 6 to 8 hide all three owner rows; other modes show them, which also restores rows
     * hidden by an earlier bind of a recycled holder.
     */
    private void updateOwnerLayout(ProjectHolder holder) {
        boolean isMy = isMyType();
        holder.llOwner1.setVisibility(isMy? View.GONE : View.VISIBLE);
        holder.llOwner2.setVisibility(isMy? View.GONE : View.VISIBLE);
        holder.llOwner3.setVisibility(isMy? View.GONE : View.VISIBLE);
    }

    /**
     * Modes 0–2 open the project, 3–5 open the project page with 1 as the extra argument, and 6–8
     * open the intro; other values do nothing.
     */
    private void openProject(ProjectBean bean) {
        switch (type) {
            case 0:
            case 1:
            case 2:
                WebActivity.startProject(mContext,bean.id);
                break;
            case 3:
            case 4:
            case 5:
                WebActivity.startProjectPage(mContext,bean.id,1);
                break;
            case 6:
            case 7:
            case 8:
                WebActivity.startProjectIntro(mContext,bean.id);
                break;
        }
    }

    private void playVideo(VideoBean bean, long projectId) {
        // Taps that FastClickChecker reports as too quick are dropped, so a double tap starts the
        // player once.
        if (FastClickChecker.isFastClick()) {
            return;
        }
        // The owner flag comes from the mode, not from the video: it is true for 0, 3 and 6, the
        // first value of each group of three.
        boolean isOwner = type == 0 || type == 3 || type == 6;
        PlayActivity.startProjectVideos(mContext, bean.id, projectId, type, isOwner);
    }

    private boolean isMyType() {
        return type == 6 || type == 7 || type == 8;
    }

    /**
     * Modes 0, 3, 6 and 7 show the text and white arrow on the blue background; 1 and 4 show a
     * different text with no arrow; 2, 5 and 8 hide both. The bean argument is not read.
     */
    private void bindActionButton(ProjectHolder holder, ProjectBean bean) {
        switch (type) {
            case 0:
            case 3:
            case 6:
            case 7:
                holder.llCount.setBackgroundResource(R.drawable.bg_rectangle_4d97ff_radius20);
                holder.ivArrow.setImageResource(R.drawable.icon_arrow_white);
                holder.tvCount.setText("查看详情");
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.ivArrow.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 4:
                holder.tvCount.setText("开始挑战");
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.ivArrow.setVisibility(View.GONE);
                break;

            case 2:
            case 5:
            case 8:
                holder.tvCount.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                break;
        }
    }

    protected void bindProject(final ProjectHolder holder, final ProjectBean bean) {
        bindActionButton(holder, bean);

        ImageLoader.getInstance().loadImage(mContext, bean.getUserAvatar(), holder.ivAvatar);
        holder.tvProject.setText(bean.name);
        holder.tvDescribe.setText(bean.project_name);
        setUserClickListener(holder.ivAvatar, bean.user_id);


        // The title tap reads the type field when clicked, so it follows the adapter mode rather
        // than anything stored on the holder.
        holder.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProject(bean);
            }
        });
        updateOwnerLayout(holder);
        // With no videos, all three slots become INVISIBLE so they keep their space in the layout,
        // and binding stops here, so no thumbnails, labels or listeners are set.
        if (bean.videos == null || bean.videos.isEmpty()) {
            holder.rlVideo1.setVisibility(View.INVISIBLE);
            holder.rlVideo2.setVisibility(View.INVISIBLE);
            holder.rlVideo3.setVisibility(View.INVISIBLE);
            return;
        }
        // Slot i is filled only when the list has more than i entries; for example, two videos
        // fill slots one and two and make slot three invisible.
        if (bean.videos.size() > 0) {
            final VideoBean bean1 = bean.videos.get(0);
            ImageLoader.getInstance().loadVideoImage(mContext, bean1.getThumb(), holder.ivVideo1);
            holder.rlVideo1.setVisibility(View.VISIBLE);
            holder.ivVideo1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    playVideo(bean1, bean.id);
                }
            });
            // The review tag shows only when unReview() is true and is hidden otherwise, so a
            // recycled row doesn't keep an old tag.
            holder.tvReView1.setVisibility(bean1.unReview()? View.VISIBLE: View.GONE);

            bindVideoLabel(holder.ivOwner1, holder.tvOwner1, bean1.owner_video);
        } else {
            holder.rlVideo1.setVisibility(View.INVISIBLE);
        }

        if (bean.videos.size() > 1) {
            final VideoBean bean2 = bean.videos.get(1);
            ImageLoader.getInstance().loadVideoImage(mContext, bean2.getThumb(), holder.ivVideo2);
            holder.rlVideo2.setVisibility(View.VISIBLE);
            holder.ivVideo2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    playVideo(bean2, bean.id);
                }
            });
            holder.tvReView2.setVisibility(bean2.unReview()? View.VISIBLE: View.GONE);

            bindVideoLabel(holder.ivOwner2, holder.tvOwner2, bean2.owner_video);
        } else {
            holder.rlVideo2.setVisibility(View.INVISIBLE);
        }

        if (bean.videos.size() > 2) {
            final VideoBean bean3 = bean.videos.get(2);
            ImageLoader.getInstance().loadVideoImage(mContext, bean3.getThumb(), holder.ivVideo3);
            holder.rlVideo3.setVisibility(View.VISIBLE);
            holder.ivVideo3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    playVideo(bean3, bean.id);
                }
            });
            holder.tvReView3.setVisibility(bean3.unReview()? View.VISIBLE: View.GONE);

            bindVideoLabel(holder.ivOwner3, holder.tvOwner3, bean3.owner_video);
        } else {
            holder.rlVideo3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void convert(ProjectHolder holder, ProjectBean o) {
        bindProject((ProjectHolder) holder, (ProjectBean) o);
    }

}
