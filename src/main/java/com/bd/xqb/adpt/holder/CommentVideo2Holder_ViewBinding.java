/*
 * Binds the seven views of a comment row onto a CommentVideo2Holder's public fields and later
 * clears them. The constructor looks up each view by resource id and stores it on the holder.
 * unbind() drops those references and may run only once per binding.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

/**
 * The type parameter lets a subclass of CommentVideo2Holder reuse this binding, because it only
 * touches fields the subclass inherits.
 */
public class CommentVideo2Holder_ViewBinding<T extends CommentVideo2Holder> implements Unbinder {
    /**
     * Holds the bound holder until unbind() sets it to null, so a null value here means the
     * bindings are already cleared.
     */
    protected T target;

    /**
     * The finder resolves each id against source, which is the item view. The quoted field name
     * goes into the error raised when a required view is missing or has the wrong type, so binding
     * fails at once rather than leaving a null field.
     */
    public CommentVideo2Holder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.ivGiveUp = finder.findRequiredViewAsType(source, R.id.ivGiveUp, "field 'ivGiveUp'", ImageView.class);
        target.llGiveUp = finder.findRequiredViewAsType(source, R.id.llGiveUp, "field 'llGiveUp'", LinearLayout.class);
        target.tvGiveUpCount = finder.findRequiredViewAsType(source, R.id.tvGiveUpCount, "field 'tvGiveUpCount'", TextView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call reaches this check because the last step below nulls target, so a double
        // unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parent = null;
        target.ivAvatar = null;
        target.ivGiveUp = null;
        target.llGiveUp = null;
        target.tvGiveUpCount = null;
        target.tvName = null;
        target.tvContent = null;

        // This runs after every field is cleared, so a failure part way through leaves target set
        // and the state still visible.
        this.target = null;
    }
}
