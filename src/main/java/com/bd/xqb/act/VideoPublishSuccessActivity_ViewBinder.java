/*
 * Butter Knife binder: bind wraps the target, finder and source in a new
 * VideoPublishSuccessActivityUnbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPublishSuccessActivity_ViewBinder implements ViewBinder<VideoPublishSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoPublishSuccessActivity target, Object source) {
    return new VideoPublishSuccessActivityUnbinder<>(target, finder, source);
  }
}
