/*
 * Assigns a SystemNoticeHolder's five view fields by id from source when constructed, and unbind
 * later sets them all back to null, so the holder keeps no view references.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class SystemNoticeHolder_ViewBinding<T extends SystemNoticeHolder> implements Unbinder {
  protected T target;

  public SystemNoticeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and cast to the given class, so a missing id or a view of another
    // class fails here; the quoted text names the field in that error.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivCheck = finder.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared last in unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivCheck = null;

    this.target = null;
  }
}
