/*
 * Fills OrderTeacherHolder's six view fields from a source view through required, typed lookups
 * and keeps the holder as target. unbind nulls those fields and then target, and a second call
 * throws because target is already gone.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class OrderTeacherHolder_ViewBinding<T extends OrderTeacherHolder> implements Unbinder {
  protected T target;

  public OrderTeacherHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in field order, so if one id is missing the fields before it are already set
    // when the exception leaves.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvRank = finder.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivAvatar = null;
    target.tvRank = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvState = null;

    this.target = null;
  }
}
