/*
 * Gives ButterKnife the binder for CommentScreenPop: bind hands straight to createUnbinder, which
 * builds a CommentScreenPopBinding that does the lookups and serves as the returned Unbinder.
 */
package com.bd.xqb.ui.pop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentScreenPop_ViewBinder implements ViewBinder<CommentScreenPop> {
  @Override
  public Unbinder bind(Finder finder, CommentScreenPop target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CommentScreenPop target, Object source) {
    return new CommentScreenPopBinding<>(target, finder, source);
  }
}
