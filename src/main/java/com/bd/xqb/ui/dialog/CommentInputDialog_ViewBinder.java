/*
 * Gives ButterKnife the binding for CommentInputDialog by building a CommentInputDialogUnbinder
 * from the finder and source.
 */
package com.bd.xqb.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentInputDialog_ViewBinder implements ViewBinder<CommentInputDialog> {

  @Override
  public Unbinder bind(Finder finder, CommentInputDialog target, Object source) {
    return new CommentInputDialogUnbinder<>(target, finder, source);
  }
}
