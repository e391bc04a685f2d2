/*
 * Lists local videos so that at most one can be chosen: toggleSelection sets or clears the single
 * selected position and rebinds, and getSelectedItem returns that item, or null when nothing is
 * selected.
 */
package com.bd.xqb.adpt;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.VideoHolder;
import com.bd.xqb.bean.VideoBeanSd;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoAdapter extends BaseAdapter {
    /**
     * -1 means nothing is selected; getSelectedItem checks for values below zero before indexing.
     */
    private int selectedPosition = -1;

    public VideoAdapter(){
        super(R.layout.h_video);
    }
    public VideoBeanSd getSelectedItem() {
        return selectedPosition < 0 ? null : (VideoBeanSd) mData.get(selectedPosition);
    }

    public void toggleSelection(int position) {
        // Tapping the selected position again clears it; for example, selecting 2 and then 2 again
        // leaves -1.
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        notifyDataSetChanged();
    }


    protected void bindVideoItem(VideoHolder holder, VideoBeanSd bean){

        ImageLoader.getInstance().loadVideoImage(mContext, bean.getThumbPath(), holder.ivVideo);

        // indexOf gives the position of the first equal item, which is compared with
        // selectedPosition to pick the check icon.
        int pos = mData.indexOf(bean);
        boolean isSelected = (pos == selectedPosition);
        holder.ivCheck.setImageResource(isSelected ? R.drawable.icon_check_p : R.drawable.icon_check_n);
    }


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindVideoItem((VideoHolder) holder,(VideoBeanSd) o);
    }
}
