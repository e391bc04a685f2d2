package com.bd.xqb.video.videolist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a full-screen video list: each page shows the video's cover until AlivcVideoListView
 * puts its player into the page's root view. The list itself belongs to AlivcVideoListView.
 */
public abstract class BaseVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<VideoBean> list = new ArrayList<>();

    public BaseVideoListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VideoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<VideoBean> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Shows the cover, and the "under review" label only for unreviewed videos.
     */
    public void bindHolder(VideoHolder holder, int position) {
        VideoBean video = list.get(position);
        ImageView thumb = holder.getThumbView();
        if (thumb != null) {
            thumb.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadVideoImage(context, video.getThumb(), thumb);
        }
        if (holder.getReViewText() != null) {
            holder.getReViewText().setVisibility(video.unReview() ? View.VISIBLE : View.GONE);
        }
    }

    public abstract static class VideoHolder extends RecyclerView.ViewHolder {
        public VideoHolder(View itemView) {
            super(itemView);
        }

        public abstract ImageView getThumbView();

        /** The view the player's surface is added to. */
        public abstract ViewGroup getRootView();

        public abstract TextView getReViewText();
    }
}
