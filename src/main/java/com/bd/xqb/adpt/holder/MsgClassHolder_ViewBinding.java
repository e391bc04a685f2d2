/*
 * Fills MsgClassHolder's six view fields by required, typed lookups in a source view and clears
 * them again on unbind. target stays set between the two calls; unbind nulls each field and then
 * target, and a second unbind throws IllegalStateException.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class MsgClassHolder_ViewBinding<T extends MsgClassHolder> implements Unbinder {
  protected T target;

  public MsgClassHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or wrongly typed view throws at its own lookup, leaving the fields before it
    // set and the ones after it unset.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDel = finder.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvDel = null;

    this.target = null;
  }
}
