package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife ViewBinder for KeyValueLayout: bind returns a new KeyValueLayoutBinder built from
 * the target, finder and source.
 */
public final class KeyValueLayout_ViewBinder implements ViewBinder<KeyValueLayout> {
  @Override
  public Unbinder bind(Finder finder, KeyValueLayout target, Object source) {
    return new KeyValueLayoutBinder<>(target, finder, source);
  }
}
