/*
 * Sets each view field of an ActivityHolder by looking up its id in source through the Finder, and
 * sets the fields back to null on unbind. Every lookup is required, so a missing id or a view of
 * the wrong class makes the constructor fail.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ActivityHolder_ViewBinding<T extends ActivityHolder> implements Unbinder {
  protected T target;

  public ActivityHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the error raised when this id is missing or its view has
    // another class.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvPeopleNum = finder.findRequiredViewAsType(source, R.id.tvPeopleNum, "field 'tvPeopleNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws. Each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvPeopleNum = null;

    // Dropping the holder reference is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
