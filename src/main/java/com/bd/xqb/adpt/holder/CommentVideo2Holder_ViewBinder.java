/*
 * ButterKnife uses this factory when it binds a CommentVideo2Holder. Each call creates a new
 * CommentVideo2Holder_ViewBinding.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentVideo2Holder_ViewBinder implements ViewBinder<CommentVideo2Holder> {
  @Override
  public Unbinder bind(Finder finder, CommentVideo2Holder target, Object source) {
    return new CommentVideo2Holder_ViewBinding<>(target, finder, source);
  }
}
