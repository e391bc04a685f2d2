/*
 * Butter Knife binder: bind returns a new VideoVisibleActivityUnbinder built from the target,
 * finder and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoVisibleActivity_ViewBinder implements ViewBinder<VideoVisibleActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoVisibleActivity target, Object source) {
    return new VideoVisibleActivityUnbinder<>(target, finder, source);
  }
}
