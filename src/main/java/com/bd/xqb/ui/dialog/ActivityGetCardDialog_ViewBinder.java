/*
 * Binding entry for ActivityGetCardDialog: bind passes straight to bindTarget, which returns a new
 * GetCardDialogUnbinder made from the target, finder and source.
 */
package com.bd.xqb.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityGetCardDialog_ViewBinder implements ViewBinder<ActivityGetCardDialog> {
  @Override
  public Unbinder bind(Finder finder, ActivityGetCardDialog target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, ActivityGetCardDialog target, Object source) {
    return new GetCardDialogUnbinder<>(target, finder, source);
  }
}
