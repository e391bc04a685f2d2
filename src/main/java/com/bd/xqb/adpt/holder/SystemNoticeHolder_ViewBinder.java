/*
 * Links SystemNoticeHolder to its binding: bind builds a SystemNoticeHolder_ViewBinding, which
 * assigns the holder's views and is returned as the Unbinder.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemNoticeHolder_ViewBinder implements ViewBinder<SystemNoticeHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemNoticeHolder target, Object source) {
    return new SystemNoticeHolder_ViewBinding<>(target, finder, source);
  }
}
