/*
 * Lets Butter Knife bind ProjectSearchActivity: bind casts the target and returns a new
 * ProjectSearchActivityBinding as its Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectSearchActivity_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (ProjectSearchActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, ProjectSearchActivity target, Object source) {
        return new ProjectSearchActivityBinding<>(target, finder, source);
    }
}
