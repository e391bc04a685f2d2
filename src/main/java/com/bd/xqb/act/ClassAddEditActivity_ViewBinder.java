package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands view binding of the activity to ClassAddEditActivityBinding for the given finder and
 * source.
 */
public final class ClassAddEditActivity_ViewBinder implements ViewBinder<ClassAddEditActivity> {
    @Override
    public Unbinder bind(Finder finder, ClassAddEditActivity target, Object source) {
        return new ClassAddEditActivityBinding<>(target, finder, source);
    }
}
