/*
 * Binds SignatureActivity with ButterKnife by returning a SignatureUnbinder built from the target,
 * finder and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignatureActivity_ViewBinder implements ViewBinder<SignatureActivity> {
  @Override
  public Unbinder bind(Finder finder, SignatureActivity target, Object source) {
    return new SignatureUnbinder<>(target, finder, source);
  }
}
