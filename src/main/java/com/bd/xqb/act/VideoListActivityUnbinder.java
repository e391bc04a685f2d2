/*
 * Binds a VideoListActivity's llBottom, rvVideo and tvCollection views to its fields and sends
 * debounced tvCollection taps to collection. unbind clears the three fields, removes the one
 * listener and drops the target, and it throws if called again.
 */
package com.bd.xqb.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class VideoListActivityUnbinder<T extends VideoListActivity> implements Unbinder {
  protected T target;

  private View tvCollectionView;

  public VideoListActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llBottom = finder.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.rvVideo = finder.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
    // tvCollection is both a field and a click target, so it is found once and cast to TextView,
    // and the raw view is kept in tvCollectionView for unbinding.
    view = finder.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'collection'");
    target.tvCollection = finder.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collection();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBottom = null;
    target.rvVideo = null;
    target.tvCollection = null;

    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    this.target = null;
  }
}
