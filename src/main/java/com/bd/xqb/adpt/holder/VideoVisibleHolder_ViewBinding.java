/*
 * Assigns a VideoVisibleHolder's parent and text views at construction and nulls them in unbind.
 * After that, target is null and another unbind throws.
 */
package com.bd.xqb.adpt.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class VideoVisibleHolder_ViewBinding<T extends VideoVisibleHolder> implements Unbinder {
  protected T target;

  public VideoVisibleHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // The id looked up is tv, but the quoted text names the field tvName, so a lookup failure here
    // reports tvName.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv, "field 'tvName'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.tvName = null;

    this.target = null;
  }
}
