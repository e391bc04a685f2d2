/*
 * Links ButterKnife's binder interface to CommentPopUnbinder, returning a new one built from
 * target, finder and source.
 */
package com.bd.xqb.fgm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentPop_ViewBinder implements ViewBinder<CommentPop> {
  @Override
  public Unbinder bind(Finder finder, CommentPop target, Object source) {
    return new CommentPopUnbinder<>(target, finder, source);
  }
}
