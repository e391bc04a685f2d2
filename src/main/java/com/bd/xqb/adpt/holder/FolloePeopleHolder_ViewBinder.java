/*
 * Creates the FolloePeopleHolder_ViewBinding that fills a FolloePeopleHolder's view fields.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FolloePeopleHolder_ViewBinder implements ViewBinder<FolloePeopleHolder> {
    @Override
    public Unbinder bind(Finder finder, FolloePeopleHolder target, Object source) {
        return new FolloePeopleHolder_ViewBinding<>(target, finder, source);
    }
}
