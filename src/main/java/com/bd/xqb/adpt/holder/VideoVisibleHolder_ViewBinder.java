/*
 * Links VideoVisibleHolder to its binding: bind builds a VideoVisibleHolder_ViewBinding, which
 * assigns both views and is returned as the Unbinder.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoVisibleHolder_ViewBinder implements ViewBinder<VideoVisibleHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoVisibleHolder target, Object source) {
    return new VideoVisibleHolder_ViewBinding<>(target, finder, source);
  }
}
