/*
 * Binds the viewPager field of a RecordActivity from the given source and clears it in unbind,
 * which throws if called a second time because it nulls target last.
 */
package com.bd.xqb.act;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class RecordUnbinder<T extends RecordActivity> implements Unbinder {
  protected T target;

  public RecordUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
