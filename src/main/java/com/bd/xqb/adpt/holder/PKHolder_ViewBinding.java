/*
 * Looks up PKHolder's five views by id and expected class and stores them on the holder, then
 * nulls them and the kept target on unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class PKHolder_ViewBinding<T extends PKHolder> implements Unbinder {
  protected T target;

  public PKHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // ivCover must be an ImageView; PKHolder's constructor resizes it right after binding returns.
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvPeopleNum = finder.findRequiredViewAsType(source, R.id.tvPeopleNum, "field 'tvPeopleNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvPeopleNum = null;

    this.target = null;
  }
}
