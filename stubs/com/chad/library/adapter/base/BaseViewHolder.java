/* Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder (com.chad.library.adapter.base): a RecyclerView holder
   whose registered child views report clicks to its adapter's OnItemChildClickListener. */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        View view = itemView.findViewById(viewId);
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A click is dropped while the holder has no adapter position, whereas BRVAH
                    // 2.x reports the layout position less the header count.
                    if (adapter == null || position == RecyclerView.NO_POSITION) return;
                    BaseQuickAdapter.OnItemChildClickListener listener = adapter.childClickListener;
                    if (listener != null) listener.onItemChildClick(adapter, v, position - adapter.getHeaderLayoutCount());
                }
            });
        }
        return this;
    }
}
