/*
 * Adapter that inflates `item_view_pager` for every row and wraps it in an `ItemHolder`, whose
 * getters hand the review text, thumbnail and root views to `BaseVideoListAdapter`. Binding
 * arrives either from RecyclerView's `onBindViewHolder` or from the base class's `bindHolder`, and
 * both paths go through `bindItemHolder`, which runs the base class's binding logic. Holder
 * creation likewise goes through `createItemHolder`.
 */
package com.bd.xqb.video.videolist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bd.xqb.R;

public class LittleVideoListAdapter extends BaseVideoListAdapter{
    public static final String TAG = LittleVideoListAdapter.class.getSimpleName();

    public LittleVideoListAdapter(Context context) {
        super(context);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because RecyclerView attaches item views itself; the parent is
        // passed only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void bindHolder(BaseVideoListAdapter.VideoHolder holder, int position) {
        // The cast assumes every holder came from `createItemHolder`; any other `VideoHolder` type
        // throws `ClassCastException` here.
        bindItemHolder((ItemHolder) holder, position);
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        // Must call `super.bindHolder`; a plain `bindHolder` call would hit the override above and
        // recurse without end.
        super.bindHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public final class ItemHolder extends BaseVideoListAdapter.VideoHolder {
        private TextView reViewText;
        private ImageView thumbView;
        private ViewGroup rootView;

        ItemHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder so the getters return cached references during
            // recycling.
            thumbView = (ImageView) itemView.findViewById(R.id.img_thumb);
            rootView = (ViewGroup) itemView.findViewById(R.id.root_view);
            reViewText = (TextView)itemView.findViewById(R.id.tvReView);
        }

        @Override
        public TextView getReViewText() {
            return reViewText;
        }

        @Override
        public ImageView getThumbView() {
            return thumbView;
        }

        @Override
        public ViewGroup getRootView() {
            return rootView;
        }
    }
}
