/*
 * Lets ButterKnife bind a UserIndexFragment. bind returns a new unbinder that performs the view
 * lookups now and releases them when its unbind is called.
 */
package com.bd.xqb.fgm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserIndexFragment_ViewBinder implements ViewBinder<UserIndexFragment> {
    @Override public Unbinder bind(Finder finder, UserIndexFragment target, Object source) {
        return new UserIndexFragmentUnbinder<>(target, finder, source);
    }
}
