/*
 * Binds a SettingActivity's views by passing target, finder and source to a SettingUnbinder, which
 * is returned.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingUnbinder<>(target, finder, source);
  }
}
