/*
 * Ties CommentFriendActivity into ButterKnife's ViewBinder lookup and returns a
 * CommentFriendBinder, built from the target, finder and source, as its Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentFriendActivity_ViewBinder implements ViewBinder<CommentFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentFriendActivity target, Object source) {
    // Delegates all view binding to CommentFriendBinder.
    return new CommentFriendBinder<>(target, finder, source);
  }
}
