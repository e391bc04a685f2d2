/*
 * Binds and clears the two views of an EmojiHolder, its container and its image. EmojiHolder sizes
 * parent right after binding, so parent must be bound here.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class EmojiHolder_ViewBinding<T extends EmojiHolder> implements Unbinder {
    protected T target;

    public EmojiHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The container has to be a LinearLayout in the layout, or this typed lookup fails before
        // the holder can resize it.
        target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.ivEmoji = finder.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This fails on a second call, because the final step of unbind() nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parent = null;
        target.ivEmoji = null;

        this.target = null;
    }
}
