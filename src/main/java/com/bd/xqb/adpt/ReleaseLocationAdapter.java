/*
 * Lists map search points of interest (PoiInfo), showing each one's name and address next to a
 * grey dot; the adapter registers itself as its own item-click listener when it is built.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.ReleaseLocationHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReleaseLocationAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    public ReleaseLocationAdapter(List data) {
        super(R.layout.h_release_location, data);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    protected void bindLocation(ReleaseLocationHolder holder, PoiInfo bean) {
        mData.indexOf(bean);
        // Every row gets the same grey dot background, whatever its position.
        holder.vPoint.setBackgroundResource(R.drawable.bg_oval_8e8e93);

        holder.tvName.setText(bean.name);
        holder.tvPlace.setText(bean.address);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindLocation((ReleaseLocationHolder) holder, (PoiInfo) o);
    }
}
