package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife pairs this binder with RecordActivity; the returned unbinder binds the views.
 */
public final class RecordActivity_ViewBinder implements ViewBinder<RecordActivity> {
  @Override
  public Unbinder bind(Finder finder, RecordActivity target, Object source) {
    return new RecordUnbinder<>(target, finder, source);
  }
}
