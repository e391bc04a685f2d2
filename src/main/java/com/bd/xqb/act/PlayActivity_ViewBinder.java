/*
 * Butter Knife binder for PlayActivity: bind passes the target, finder and source to a new
 * PlayActivityBinding and returns it as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayActivity_ViewBinder implements ViewBinder<PlayActivity> {
  @Override
  public Unbinder bind(Finder finder, PlayActivity target, Object source) {
    return new PlayActivityBinding<>(target, finder, source);
  }

}
