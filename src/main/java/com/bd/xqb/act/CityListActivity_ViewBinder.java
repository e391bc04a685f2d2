/*
 * Butter Knife binder whose bind delegates to createUnbinder, which wraps the target activity,
 * finder and source in a CityListActivityBinding.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class CityListActivity_ViewBinder implements ViewBinder<CityListActivity> {
  @Override
  public Unbinder bind(Finder finder, CityListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CityListActivity target, Object source) {
    return new CityListActivityBinding(target, finder, source);
  }
}
