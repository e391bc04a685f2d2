/*
 * Shows a grid of class photos in which an empty string marks the add slot. The add slot shows the
 * add-cover button and hides the image and delete control, while any other string is loaded as an
 * image with its delete control visible. Taps on the add button hand the row's image view to the
 * activity's image chooser, and delete taps go through the child-click callback.
 */
package com.bd.xqb.adpt;

import android.text.TextUtils;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.ClassAddPhotoHolder;
import com.bd.xqb.base.PhotoActivity;
import com.bd.xqb.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

public class ClassAddPhotoAdapter extends BaseAdapter {

    private PhotoActivity activity;

    public ClassAddPhotoAdapter(PhotoActivity activity) {
        super(R.layout.h_class_add_photo);
        this.activity = activity;
    }

    protected void bind(final ClassAddPhotoHolder holder, final String bean) {
        holder.addOnClickListener(R.id.llDel);
        if(TextUtils.isEmpty(bean)){
            holder.ivCover.setVisibility(View.GONE);
            holder.llDel.setVisibility(View.GONE);
            holder.rlAddCover.setVisibility(View.VISIBLE);
        }else {
            ImageLoader.getInstance().displayImage(mContext, bean, R.drawable.bg_error_activity, holder.ivCover);
            holder.ivCover.setVisibility(View.VISIBLE);
            holder.llDel.setVisibility(View.VISIBLE);
            holder.rlAddCover.setVisibility(View.GONE);
        }

        // Set on every row, but the button is visible only on the add slot.
        holder.rlAddCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showImageChooser(holder.ivCover);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        ClassAddPhotoHolder h = (ClassAddPhotoHolder) holder;
        bind(h, (String) item);
    }

}
