/*
 * Adapts the generic ViewBinder bind call to UserIndexActivity by casting the target and returning
 * a UserIndexActivityUnbinder built from that target, the finder and the source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserIndexActivity_ViewBinder implements ViewBinder {
  public Unbinder bindUserIndex(Finder finder, UserIndexActivity target, Object source) {
    return new UserIndexActivityUnbinder(target, finder, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindUserIndex(finder, (UserIndexActivity) target, source);
  }
}
