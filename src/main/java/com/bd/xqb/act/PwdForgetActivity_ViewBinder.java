/*
 * Lets Butter Knife bind PwdForgetActivity: bind casts the target and returns a new
 * PwdForgetActivityBinding as its Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PwdForgetActivity_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (PwdForgetActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, PwdForgetActivity target, Object source) {
        return new PwdForgetActivityBinding<>(target, finder, source);
    }
}
