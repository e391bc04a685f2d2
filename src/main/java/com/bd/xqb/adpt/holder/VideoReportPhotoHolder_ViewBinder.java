/*
 * Links VideoReportPhotoHolder to its binding: bind builds a VideoReportPhotoHolder_ViewBinding,
 * which assigns the five views and is returned as the Unbinder.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoReportPhotoHolder_ViewBinder implements ViewBinder<VideoReportPhotoHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoReportPhotoHolder target, Object source) {
    return new VideoReportPhotoHolder_ViewBinding<>(target, finder, source);
  }
}
