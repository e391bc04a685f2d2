/*
 * Links VideoTypeHolder to its binding: bind builds a VideoTypeHolder_ViewBinding, which assigns
 * both views and is returned as the Unbinder.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoTypeHolder_ViewBinder implements ViewBinder<VideoTypeHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoTypeHolder target, Object source) {
    return new VideoTypeHolder_ViewBinding<>(target, finder, source);
  }
}
