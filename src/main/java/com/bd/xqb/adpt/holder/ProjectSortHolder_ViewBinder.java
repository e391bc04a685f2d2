/*
 * Factory used by ButterKnife's finder-based path to create a ProjectSortHolder_ViewBinding for a
 * given holder and source.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectSortHolder_ViewBinder implements ViewBinder<ProjectSortHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectSortHolder target, Object source) {
    return new ProjectSortHolder_ViewBinding<>(target, finder, source);
  }
}
