/*
 * Assigns a VideoHolder's three views from source when constructed and clears them in unbind,
 * which also drops target, so a second call throws.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class VideoHolder_ViewBinding<T extends VideoHolder> implements Unbinder {
  protected T target;

  public VideoHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail at once if the layout lacks an id or holds a different view class;
    // ivVideo and ivCheck must both be ImageViews.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.ivVideo = finder.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.ivCheck = finder.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivVideo = null;
    target.ivCheck = null;

    this.target = null;
  }
}
