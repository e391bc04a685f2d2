/*
 * Adapts the generic ViewBinder bind call to VideoCropActivity by casting the target and returning
 * a VideoCropActivityUnbinder built from that target, the finder and the source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoCropActivity_ViewBinder implements ViewBinder {
  public Unbinder bindVideoCrop(Finder finder, VideoCropActivity target, Object source) {
    return new VideoCropActivityUnbinder(target, finder, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindVideoCrop(finder, (VideoCropActivity) target, source);
  }
}
