/*
 * Fills a KeyValueLayout's icon, arrow, key text, value text and value image fields from views
 * found by id in source, and attaches no listeners. unbind nulls all five fields, then drops the
 * target so that a second unbind throws IllegalStateException.
 */
package com.bd.xqb.ui.layout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class KeyValueLayoutBinder<T extends KeyValueLayout> implements Unbinder {
  protected T target;

  public KeyValueLayoutBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks any of these five ids fails at bind time
    // instead of leaving a null field for later.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivArrow = finder.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvText = finder.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvValue = finder.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.ivValue = finder.findRequiredViewAsType(source, R.id.ivValue, "field 'ivValue'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.ivArrow = null;
    target.tvText = null;
    target.tvValue = null;
    target.ivValue = null;

    this.target = null;
  }
}
