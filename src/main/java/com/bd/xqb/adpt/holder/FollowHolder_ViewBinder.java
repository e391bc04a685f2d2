/*
 * Creates a FollowHolder_ViewBinding for the given holder; ButterKnife uses it to fill
 * FollowHolder's view fields from a view source.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowHolder_ViewBinder implements ViewBinder<FollowHolder> {
    @Override
    public Unbinder bind(Finder finder, FollowHolder target, Object source) {
        return new FollowHolder_ViewBinding<>(target, finder, source);
    }
}
