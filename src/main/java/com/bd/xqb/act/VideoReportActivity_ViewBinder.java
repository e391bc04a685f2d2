/*
 * Butter Knife binder: bind returns a new VideoReportActivityUnbinder built from the target,
 * finder and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoReportActivity_ViewBinder implements ViewBinder<VideoReportActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoReportActivity target, Object source) {
    return new VideoReportActivityUnbinder<>(target, finder, source);
  }
}
