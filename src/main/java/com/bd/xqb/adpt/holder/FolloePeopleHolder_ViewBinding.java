/*
 * Binds and clears the six views of a FolloePeopleHolder. The constructor resolves each id to a
 * typed widget, and unbind() nulls the fields and then the target.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FolloePeopleHolder_ViewBinding<T extends FolloePeopleHolder> implements Unbinder {
    protected T target;

    /**
     * A missing id or a mismatched widget class makes the lookup fail at construction, with the
     * quoted field name in the message.
     */
    public FolloePeopleHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.ivVip = finder.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSignature = finder.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
        target.tvFollow = finder.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind() reaches this with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parent = null;
        target.ivAvatar = null;
        target.ivVip = null;
        target.tvName = null;
        target.tvSignature = null;
        target.tvFollow = null;

        // This runs after the fields are cleared, so the guard above reports only a fully
        // completed unbind.
        this.target = null;
    }
}
