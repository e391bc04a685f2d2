/*
 * Binding entry for ActivityPneumoniaMyCardDialog: bind passes straight to bindTarget, which
 * returns a new ActivityPneumoniaMyCardDialogUnbinder built from the target, finder and source.
 */
package com.bd.xqb.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityPneumoniaMyCardDialog_ViewBinder implements ViewBinder<ActivityPneumoniaMyCardDialog> {
  @Override
  public Unbinder bind(Finder finder, ActivityPneumoniaMyCardDialog target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, ActivityPneumoniaMyCardDialog target, Object source) {
    return new ActivityPneumoniaMyCardDialogUnbinder<>(target, finder, source);
  }
}
