/*
 * Stores the required indexable list layout on the target activity, and unbind nulls that single
 * field. The lookup throws if the layout is absent from the source, and a second unbind throws.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityListActivityBinding<T extends CityListActivity> implements Unbinder {
  protected T target;

  public CityListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.indexableLayout = finder.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indexableLayout = null;

    this.target = null;
  }
}
