/*
 * Connects ActivityMainPneumoniaActivity to its view binding: bind builds a
 * MainPneumoniaActivityBinding from the target, finder and source, and returns it as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityMainPneumoniaActivity_ViewBinder implements ViewBinder<ActivityMainPneumoniaActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivityMainPneumoniaActivity target, Object source) {
    return new MainPneumoniaActivityBinding<>(target, finder, source);
  }
}
