/*
 * Gives ButterKnife the binding for PersonalInfoProtectDialog by building a
 * PersonalInfoProtectDialogUnbinder from the finder and source.
 */
package com.bd.xqb.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoProtectDialog_ViewBinder implements ViewBinder<PersonalInfoProtectDialog> {

  @Override
  public Unbinder bind(Finder finder, PersonalInfoProtectDialog target,
      Object source) {
    return new PersonalInfoProtectDialogUnbinder<>(target, finder, source);
  }
}
