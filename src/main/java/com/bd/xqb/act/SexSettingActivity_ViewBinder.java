/*
 * Binds SexSettingActivity with ButterKnife by returning a SexSettingUnbinder built from the
 * target, finder and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SexSettingActivity_ViewBinder implements ViewBinder<SexSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SexSettingActivity target, Object source) {
    return new SexSettingUnbinder<>(target, finder, source);
  }
}
