/*
 * ButterKnife uses this factory when it binds a CommentHolder. Each call returns a new
 * CommentHolder_ViewBinding.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentHolder_ViewBinder implements ViewBinder<CommentHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentHolder target, Object source) {
    return new CommentHolder_ViewBinding<>(target, finder, source);
  }
}
