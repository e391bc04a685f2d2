/*
 * Stores two required views on the target activity: a plain view and a title layout. Unbind nulls
 * both fields and may be called only once.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.TopTitleLayout;

public class RulePneumoniaActivityBinding<T extends ActivityRulePneumoniaActivity> implements Unbinder {
  protected T target;

  public RulePneumoniaActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView returns an untyped View, so no type check is made for this field. The next
    // lookup checks that the view is a TopTitleLayout.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.topTitleLayout = finder.findRequiredViewAsType(source, R.id.topTileLayout, "field 'topTitleLayout'", TopTitleLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.topTitleLayout = null;

    this.target = null;
  }
}
