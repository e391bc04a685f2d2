/*
 * Factory used by ButterKnife's finder-based path to create a ReleaseLocationHolder_ViewBinding
 * for a given holder and source.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseLocationHolder_ViewBinder implements ViewBinder<ReleaseLocationHolder> {
  @Override
  public Unbinder bind(Finder finder, ReleaseLocationHolder target, Object source) {
    return new ReleaseLocationHolder_ViewBinding<>(target, finder, source);
  }
}
