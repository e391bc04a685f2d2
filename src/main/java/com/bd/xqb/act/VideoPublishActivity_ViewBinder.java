/*
 * Adapts the generic ViewBinder bind call to VideoPublishActivity by casting the target and
 * returning a VideoPublishActivityUnbinder built from that target, the finder and the source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPublishActivity_ViewBinder implements ViewBinder {
  public Unbinder bindVideoPublish(Finder finder, VideoPublishActivity target, Object source) {
    return new VideoPublishActivityUnbinder(target, finder, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindVideoPublish(finder, (VideoPublishActivity) target, source);
  }
}
