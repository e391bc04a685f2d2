/*
 * Creates the EmojiHolder_ViewBinding that fills an EmojiHolder's two view fields.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmojiHolder_ViewBinder implements ViewBinder<EmojiHolder> {
    @Override
    public Unbinder bind(Finder finder, EmojiHolder target, Object source) {
        return new EmojiHolder_ViewBinding<>(target, finder, source);
    }
}
