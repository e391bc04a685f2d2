/*
 * Binds SafeSkillFragment's views through ButterKnife by returning a SafeSkillFragmentUnbinder
 * built from the target, finder and source.
 */
package com.bd.xqb.fgm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SafeSkillFragment_ViewBinder implements ViewBinder<SafeSkillFragment> {
  @Override
  public Unbinder bind(Finder finder, SafeSkillFragment target, Object source) {
    return new SafeSkillFragmentUnbinder<>(target, finder, source);
  }
}
