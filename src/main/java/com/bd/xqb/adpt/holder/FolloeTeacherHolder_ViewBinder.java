/*
 * Creates the FolloeTeacherHolder_ViewBinding that fills a FolloeTeacherHolder's view fields.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FolloeTeacherHolder_ViewBinder implements ViewBinder<FolloeTeacherHolder> {
    @Override
    public Unbinder bind(Finder finder, FolloeTeacherHolder target, Object source) {
        return new FolloeTeacherHolder_ViewBinding<>(target, finder, source);
    }
}
