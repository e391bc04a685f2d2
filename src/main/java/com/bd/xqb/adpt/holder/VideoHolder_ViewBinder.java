/*
 * Links VideoHolder to its binding: bind builds a VideoHolder_ViewBinding, which assigns the three
 * views and is returned as the Unbinder.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoHolder_ViewBinder implements ViewBinder<VideoHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoHolder target, Object source) {
    return new VideoHolder_ViewBinding<>(target, finder, source);
  }
}
