/*
 * Links ButterKnife's binder interface to DarenFragmentUnbinder, returning a new one built from
 * target, finder and source.
 */
package com.bd.xqb.fgm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DarenFragmentParent_ViewBinder implements ViewBinder<DarenFragmentParent> {
  @Override
  public Unbinder bind(Finder finder, DarenFragmentParent target, Object source) {
    return new DarenFragmentUnbinder<>(target, finder, source);
  }
}
