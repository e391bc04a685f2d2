/*
 * Returns a new ImageBinder built from the target, finder and source as Butter Knife's Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageActivity_ViewBinder implements ViewBinder<ImageActivity> {
  @Override
  public Unbinder bind(Finder finder, ImageActivity target, Object source) {
    return new ImageBinder<>(target, finder, source);
  }
}
