/*
 * Supplies MapActivity's view bindings by building a MapBinder from the target, finder and source
 * and returning it as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapActivity_ViewBinder implements ViewBinder<MapActivity> {
    @Override
    public Unbinder bind(Finder finder, MapActivity target, Object source) {
        return new MapBinder<>(target, finder, source);
    }
}
