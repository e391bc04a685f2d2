/*
 * Factory used by ButterKnife's finder-based path to create a ProjectHolder_ViewBinding for a
 * given holder and source.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectHolder_ViewBinder implements ViewBinder<ProjectHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectHolder target, Object source) {
    return new ProjectHolder_ViewBinding<>(target, finder, source);
  }
}
