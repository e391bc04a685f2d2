/*
 * Supplies MedalActivity's view bindings by building a MedalBinder from the target, finder and
 * source and returning it as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedalActivity_ViewBinder implements ViewBinder<MedalActivity> {
    @Override
    public Unbinder bind(Finder finder, MedalActivity target, Object source) {
        return new MedalBinder<>(target, finder, source);
    }
}
