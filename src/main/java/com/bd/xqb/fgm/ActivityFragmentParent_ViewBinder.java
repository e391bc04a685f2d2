/*
 * Links ButterKnife's binder interface to ActivityFragmentUnbinder, returning a new one built from
 * target, finder and source.
 */
package com.bd.xqb.fgm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityFragmentParent_ViewBinder implements ViewBinder<ActivityFragmentParent> {
  @Override
  public Unbinder bind(Finder finder, ActivityFragmentParent target, Object source) {
    return new ActivityFragmentUnbinder<>(target, finder, source);
  }
}
