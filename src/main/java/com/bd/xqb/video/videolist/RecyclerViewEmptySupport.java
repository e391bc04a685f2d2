/*
 * RecyclerView that switches between itself and an external empty view according to the adapter's
 * item count. `setAdapter` moves a shared data observer from the old adapter to the new one and
 * runs the check at once. After that, only full `onChanged` notifications rerun it. `setEmptyView`
 * does not run the check, so it should be called before `setAdapter` or before the next change
 * notification.
 */
package com.bd.xqb.video.videolist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView with a custom empty view.
 */
public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            RecyclerView.Adapter adapter = RecyclerViewEmptySupport.this.getAdapter();
            // With no adapter or no empty view, both visibilities are left as they are.
            if (adapter != null && RecyclerViewEmptySupport.this.emptyView != null) {
                // Item count 0 hides this list (GONE) and shows the empty view; any positive count
                // does the reverse.
                if (adapter.getItemCount() == 0) {
                    RecyclerViewEmptySupport.this.emptyView.setVisibility(View.VISIBLE);
                    RecyclerViewEmptySupport.this.setVisibility(View.GONE);
                } else {
                    RecyclerViewEmptySupport.this.emptyView.setVisibility(View.GONE);
                    RecyclerViewEmptySupport.this.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering keeps a replaced adapter's notifications from toggling visibility for
            // the new one.
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        // Syncs visibility immediately instead of waiting for the first notification; with a null
        // adapter this does nothing.
        dataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
