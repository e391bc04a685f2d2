/*
 * Looks up each of FollowReHolder's nine view fields in a source view and stores them on the
 * holder, then nulls them all again on unbind. Every lookup is required and typed, so a missing id
 * or a view of another class fails while the binding is being built. The stored target tells
 * whether the binding is still live.
 */
package com.bd.xqb.adpt.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FollowReHolder_ViewBinding<T extends FollowReHolder> implements Unbinder {
  protected T target;

  public FollowReHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // parent is looked up as a FrameLayout, so the item's view with this id must be a FrameLayout
    // or binding fails.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.llRefresh = finder.findRequiredViewAsType(source, R.id.llRefresh, "field 'llRefresh'", LinearLayout.class);
    target.rlVideo = finder.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideo = finder.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.ivRank = finder.findRequiredViewAsType(source, R.id.ivRank, "field 'ivRank'", ImageView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvRank = finder.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReView = finder.findRequiredViewAsType(source, R.id.tvReView, "field 'tvReView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.llRefresh = null;
    target.rlVideo = null;
    target.ivVideo = null;
    target.ivRank = null;
    target.tvCount = null;
    target.tvRank = null;
    target.tvTitle = null;
    target.tvReView = null;

    this.target = null;
  }
}
