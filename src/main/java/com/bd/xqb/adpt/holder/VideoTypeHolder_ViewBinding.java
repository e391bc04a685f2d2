/*
 * Assigns a VideoTypeHolder's tvType and ivArrow through required lookups when built, and unbind
 * nulls both fields and then target.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class VideoTypeHolder_ViewBinding<T extends VideoTypeHolder> implements Unbinder {
  protected T target;

  public VideoTypeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvType = finder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.ivArrow = finder.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.ivArrow = null;

    this.target = null;
  }
}
