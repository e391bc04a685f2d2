/*
 * Creates a CommentVideoHolder_ViewBinding for a holder; ButterKnife calls this to fill the
 * holder's fields from a view source.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentVideoHolder_ViewBinder implements ViewBinder<CommentVideoHolder> {
    @Override
    public Unbinder bind(Finder finder, CommentVideoHolder target, Object source) {
        return new CommentVideoHolder_ViewBinding<>(target, finder, source);
    }
}
