/*
 * Assigns the eight view fields of a CommentHolder by looking up each id in source and checking
 * its class, and sets them back to null on unbind.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class CommentHolder_ViewBinding<T extends CommentHolder> implements Unbinder {
  protected T target;

  public CommentHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // parent is looked up as a RelativeLayout. A layout with another class at this id fails here.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    // ivAvatar and ivVideo are separate ids, so the row layout has to provide both images.
    target.ivVideo = finder.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDel = finder.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding is good for one unbind only. A second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivAvatar = null;
    target.ivVideo = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvDel = null;

    // Setting target to null last is what the check above uses to detect a repeated unbind.
    this.target = null;
  }
}
