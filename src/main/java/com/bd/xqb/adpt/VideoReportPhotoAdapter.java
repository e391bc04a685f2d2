/*
 * Shows the photo slots of a report form. An empty string marks an open slot, which shows the
 * picker view and a count label; a path shows its loaded image and a delete button. Tapping the
 * picker passes the slot's ImageView to the PhotoActivity chooser, and taps on delete reach the
 * item-child click listener.
 */
package com.bd.xqb.adpt;

import android.text.TextUtils;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.VideoReportPhotoHolder;
import com.bd.xqb.base.PhotoActivity;
import com.bd.xqb.util.ImageLoader;

public class VideoReportPhotoAdapter extends BaseAdapter<String, VideoReportPhotoHolder> {

    private PhotoActivity activity;

    public VideoReportPhotoAdapter(PhotoActivity photoActivity) {
        super(R.layout.h_video_report_photo);
        this.activity = photoActivity;
    }

    protected void bindPhoto(final VideoReportPhotoHolder holder, final String virtual_path) {
        holder.addOnClickListener(R.id.llDel);
        if (TextUtils.isEmpty(virtual_path)) {
            // indexOf finds the first empty entry, so with ["a","b",""] the label reads 2/4.
            int index = mData.indexOf(virtual_path);
            holder.tvCount.setText(index +"/4");
            holder.ivCover.setVisibility(View.GONE);//图片
            holder.llDel.setVisibility(View.GONE);//删除按钮
            holder.llNor.setVisibility(View.VISIBLE);//选择图片的视图
        } else {
            ImageLoader.getInstance().loadVideoImage(mContext,virtual_path, holder.ivCover);//图片
            holder.ivCover.setVisibility(View.VISIBLE);
            holder.llDel.setVisibility(View.VISIBLE);
            holder.llNor.setVisibility(View.GONE);//选择图片的视图
        }

        holder.llNor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showImageChooser(holder.ivCover);
            }
        });
    }

    @Override
    protected void convert(VideoReportPhotoHolder helper, String item) {
        bindPhoto(helper, item);
    }
}
