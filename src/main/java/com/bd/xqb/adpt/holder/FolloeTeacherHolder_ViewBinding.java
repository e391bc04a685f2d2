/*
 * Binds and clears the seven views of a FolloeTeacherHolder. The constructor casts each looked-up
 * view to its declared class, and unbind() reverses this once.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FolloeTeacherHolder_ViewBinding<T extends FolloeTeacherHolder> implements Unbinder {
    protected T target;

    /**
     * Each required lookup stops binding as soon as an id is absent from source or has another
     * widget class.
     */
    public FolloeTeacherHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSignature = finder.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
        target.llFollow = finder.findRequiredViewAsType(source, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
        target.ivFollow = finder.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
        target.tvFollow = finder.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind(), so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parent = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvSignature = null;
        target.llFollow = null;
        target.ivFollow = null;
        target.tvFollow = null;

        // Cleared last, so a failure while nulling fields would leave target set.
        this.target = null;
    }
}
