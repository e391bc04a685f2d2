/*
 * Binds and clears the seven views of a FindHolder. FindHolder resizes three of them right after
 * binding, so none may be left unbound.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

/**
 * The target stays referenced until unbind() runs, and unbind() may run only once.
 */
public class FindHolder_ViewBinding<T extends FindHolder> implements Unbinder {
    protected T target;

    public FindHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The field is a plain View, so the untyped lookup is used. It still fails when the id is
        // missing, but any view class is accepted.
        target.placeholderView = finder.findRequiredView(source, R.id.placeholderView, "field 'placeholderView'");
        target.rlVideo = finder.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
        target.ivVideo = finder.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvFollow = finder.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind(), since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.placeholderView = null;
        target.rlVideo = null;
        target.ivVideo = null;
        target.tvTitle = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvFollow = null;

        this.target = null;
    }
}
