/*
 * Lists LocationBean places in h_place through PlaceHolder, in one of two modes fixed at
 * construction. In non-editable mode the edit icon becomes icon_hook_blue and shows only on the
 * row whose index equals selectedPosition. In editable mode the icon is left as it is, and a click
 * on it opens MapActivity for that location.
 */
package com.bd.xqb.adpt;

import android.app.Activity;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.act.MapActivity;
import com.bd.xqb.adpt.holder.PlaceHolder;
import com.bd.xqb.bean.LocationBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlaceAdapter extends BaseAdapter {

    /**
     * -1 matches no index, so nothing is marked until setSelectedPosition is called. That setter
     * does not rebind, so callers must notify the adapter themselves.
     */
    private int selectedPosition = -1;
    private boolean editable;
    private Activity activity;

    public PlaceAdapter(Activity activity, boolean editable) {
        super(R.layout.h_place);
        this.editable = editable;
        this.activity = activity;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected void bindPlace(PlaceHolder holder, final LocationBean location) {
        holder.tvName.setText(location.name);
        holder.tvPlace.setText(location.path);

        if (!editable) {
            holder.ivEdit.setVisibility(View.INVISIBLE);
            holder.ivEdit.setImageResource(R.drawable.icon_hook_blue);
            if (mData.indexOf(location) == selectedPosition) {
                holder.ivEdit.setVisibility(View.VISIBLE);
            }
        }
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set in both modes, but it acts only when the adapter is
                // editable.
                if (editable) {
                    MapActivity.startForPosition(activity, location.id);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPlace((PlaceHolder) helper, (LocationBean) item);
    }

}
