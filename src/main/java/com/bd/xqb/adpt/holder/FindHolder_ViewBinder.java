/*
 * Creates the FindHolder_ViewBinding that fills a FindHolder's seven view fields.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindHolder_ViewBinder implements ViewBinder<FindHolder> {
    @Override
    public Unbinder bind(Finder finder, FindHolder target, Object source) {
        return new FindHolder_ViewBinding<>(target, finder, source);
    }
}
