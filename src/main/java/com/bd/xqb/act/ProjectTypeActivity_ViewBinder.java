/*
 * Lets Butter Knife bind ProjectTypeActivity: bind casts the target and returns a new
 * ProjectTypeActivityBinding as its Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectTypeActivity_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (ProjectTypeActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, ProjectTypeActivity target, Object source) {
        return new ProjectTypeActivityBinding<>(target, finder, source);
    }
}
