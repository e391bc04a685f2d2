/*
 * Butter Knife binder: bind returns a new VideoTypeActivityUnbinder built from the target, finder
 * and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoTypeActivity_ViewBinder implements ViewBinder<VideoTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoTypeActivity target, Object source) {
    return new VideoTypeActivityUnbinder<>(target, finder, source);
  }
}
