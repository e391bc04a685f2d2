/*
 * ButterKnife binder for PKFragment: bind delegates to bindPKFragment, which returns an unbinder
 * built from the target, the finder and the source.
 */
package com.bd.xqb.fgm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PKFragment_ViewBinder implements ViewBinder<PKFragment> {
  @Override
  public Unbinder bind(Finder finder, PKFragment target, Object source) {
    return bindPKFragment(finder, target, source);
  }

  public Unbinder bindPKFragment(Finder finder, PKFragment target, Object source) {
    return new PKFragmentUnbinder<>(target, finder, source);
  }
}
