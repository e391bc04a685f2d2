/*
 * Entry point ButterKnife uses to bind a TeachVideoStusListLayout. bind passes target, finder and
 * source to a TeachVideoStusListLayoutBinder and returns it as the Unbinder.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeachVideoStusListLayout_ViewBinder implements ViewBinder<TeachVideoStusListLayout> {
  @Override
  public Unbinder bind(Finder finder, TeachVideoStusListLayout target, Object source) {
    return new TeachVideoStusListLayoutBinder<>(target, finder, source);
  }
}
