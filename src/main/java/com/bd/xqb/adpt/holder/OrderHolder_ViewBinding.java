/*
 * Looks up OrderHolder's five views in the source, each by id and expected class, and stores them
 * on the holder. unbind reverses this by nulling the fields and the kept target.
 */
package com.bd.xqb.adpt.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class OrderHolder_ViewBinding<T extends OrderHolder> implements Unbinder {
  protected T target;

  public OrderHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDel = finder.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvDel = null;

    this.target = null;
  }
}
