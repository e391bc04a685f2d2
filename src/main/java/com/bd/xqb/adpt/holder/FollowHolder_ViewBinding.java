/*
 * Fills the thirteen public view fields of a FollowHolder from a source view and clears them again
 * later. The constructor keeps the holder in target and looks up each id through the ButterKnife
 * Finder, which fails if a view is missing or has another class. unbind nulls the same fields and
 * then target, so a binding can be released only once.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FollowHolder_ViewBinding<T extends FollowHolder> implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, and that is what the second-call
   * check tests.
   */
  protected T target;

  public FollowHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup passes a field description for the error text when the id is absent, so a layout
    // change that drops or retypes one of these views fails here rather than at its first use.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.llUser = finder.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.llShare = finder.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rlVideo = finder.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideo = finder.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvForwardCount = finder.findRequiredViewAsType(source, R.id.tvForwardCount, "field 'tvForwardCount'", TextView.class);
    target.tvCommentCount = finder.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.tvPraiseCount = finder.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvReView = finder.findRequiredViewAsType(source, R.id.tvReView, "field 'tvReView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.llUser = null;
    target.llShare = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.rlVideo = null;
    target.ivVideo = null;
    target.tvTitle = null;
    target.tvForwardCount = null;
    target.tvCommentCount = null;
    target.tvPraiseCount = null;
    target.tvDate = null;
    target.tvReView = null;

    // Cleared last, after every field, so the holder is no longer reachable from this binding.
    this.target = null;
  }
}
