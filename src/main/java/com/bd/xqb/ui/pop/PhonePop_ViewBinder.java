/*
 * Gives ButterKnife the binder for PhonePop: bind forwards to createUnbinder, which returns a new
 * PhonePopBinding.
 */
package com.bd.xqb.ui.pop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhonePop_ViewBinder implements ViewBinder<PhonePop> {
  @Override
  public Unbinder bind(Finder finder, PhonePop target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PhonePop target, Object source) {
    return new PhonePopBinding<>(target, finder, source);
  }
}
