/*
 * Binds a SearchBaseActivity's views by passing target, finder and source to a SearchBaseUnbinder,
 * which is returned.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchBaseActivity_ViewBinder implements ViewBinder<SearchBaseActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchBaseActivity target, Object source) {
    return new SearchBaseUnbinder<>(target, finder, source);
  }
}
