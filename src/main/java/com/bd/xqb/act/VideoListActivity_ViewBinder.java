/*
 * Adapts the generic ViewBinder bind call to VideoListActivity by casting the target and returning
 * a VideoListActivityUnbinder built from that target, the finder and the source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoListActivity_ViewBinder implements ViewBinder {
  public Unbinder bindVideoList(Finder finder, VideoListActivity target, Object source) {
    return new VideoListActivityUnbinder(target, finder, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindVideoList(finder, (VideoListActivity) target, source);
  }
}
