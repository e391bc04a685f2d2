/*
 * Binding entry for ActivityPneumoniaGetCardDialog: bind passes straight to bindTarget, which
 * returns a new ActivityPneumoniaGetCardDialogUnbinder built from the target, finder and source.
 */
package com.bd.xqb.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityPneumoniaGetCardDialog_ViewBinder implements ViewBinder<ActivityPneumoniaGetCardDialog> {
  @Override
  public Unbinder bind(Finder finder, ActivityPneumoniaGetCardDialog target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, ActivityPneumoniaGetCardDialog target, Object source) {
    return new ActivityPneumoniaGetCardDialogUnbinder<>(target, finder, source);
  }
}
