/*
 * Gives ButterKnife the binding for UserPopHonorDialog by building a UserPopHonorDialogBinding
 * from the finder and source.
 */
package com.bd.xqb.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserPopHonorDialog_ViewBinder implements ViewBinder<UserPopHonorDialog> {

  @Override
  public Unbinder bind(Finder finder, UserPopHonorDialog target, Object source) {
    return new UserPopHonorDialogBinding<>(target, finder, source);
  }
}
