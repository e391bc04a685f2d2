/*
 * ButterKnife ViewBinder for MessageLayout: bind returns a new MessageLayoutBinder built from the
 * target, finder and source.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageLayout_ViewBinder implements ViewBinder<MessageLayout> {
  @Override
  public Unbinder bind(Finder finder, MessageLayout target, Object source) {
    return new MessageLayoutBinder<>(target, finder, source);
  }
}
