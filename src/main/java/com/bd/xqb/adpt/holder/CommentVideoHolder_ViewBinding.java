/*
 * Fills and clears the nine view fields of a CommentVideoHolder, one for each @BindView annotation
 * on the holder. The constructor resolves each id through the finder and casts it to its declared
 * widget type. unbind() nulls them and then forgets the target. A second unbind() throws.
 */
package com.bd.xqb.adpt.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

/**
 * Generic over subclasses so any holder extending CommentVideoHolder can share this binding.
 */
public class CommentVideoHolder_ViewBinding<T extends CommentVideoHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails right away if its id is absent from source or has a different view class.
     * The message names the field, for example "field 'tvMoreNum'".
     */
    public CommentVideoHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.ivGiveUp = finder.findRequiredViewAsType(source, R.id.ivGiveUp, "field 'ivGiveUp'", ImageView.class);
        target.llGiveUp = finder.findRequiredViewAsType(source, R.id.llGiveUp, "field 'llGiveUp'", LinearLayout.class);
        target.tvGiveUpCount = finder.findRequiredViewAsType(source, R.id.tvGiveUpCount, "field 'tvGiveUpCount'", TextView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        // These last two lookups need tvMoreNum and recyclerView in the row layout, which the
        // shared comment fields above do not. A layout without them fails here.
        target.tvMoreNum = finder.findRequiredViewAsType(source, R.id.tvMoreNum, "field 'tvMoreNum'", TextView.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is only null after an earlier unbind(), so this check turns a repeated call into
        // an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parent = null;
        target.ivAvatar = null;
        target.ivGiveUp = null;
        target.llGiveUp = null;
        target.tvGiveUpCount = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvMoreNum = null;
        target.recyclerView = null;

        // This is cleared last so that the null check above reflects a completed unbind.
        this.target = null;
    }
}
