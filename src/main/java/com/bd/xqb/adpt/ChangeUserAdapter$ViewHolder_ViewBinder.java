/*
 * Lets Butter Knife bind a ChangeUserAdapter.ViewHolder by creating a ChangeUserViewHolderBinding,
 * which fills its fields and serves as the Unbinder.
 */
package com.bd.xqb.adpt;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeUserAdapter$ViewHolder_ViewBinder implements ViewBinder<ChangeUserAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChangeUserAdapter.ViewHolder target, Object source) {
    return new ChangeUserViewHolderBinding<>(target, finder, source);
  }
}
