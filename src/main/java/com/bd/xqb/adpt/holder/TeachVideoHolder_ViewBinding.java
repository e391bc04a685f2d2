/*
 * Assigns a TeachVideoHolder's seven view fields from source by id in the constructor and keeps
 * the holder in target. unbind nulls every field and then target, so one binding can be unbound
 * only once.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.TeachVideoStusListLayout;

public class TeachVideoHolder_ViewBinding<T extends TeachVideoHolder> implements Unbinder {
  protected T target;

  public TeachVideoHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each call is required and casts to the given class: a missing id, or a view at parent that
    // is not a RelativeLayout, fails here with the quoted field name in the message.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvReView = finder.findRequiredViewAsType(source, R.id.tvReView, "field 'tvReView'", TextView.class);
    target.tvslLayout = finder.findRequiredViewAsType(source, R.id.tvslLayout, "field 'tvslLayout'", TeachVideoStusListLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvNum = null;
    target.tvReView = null;
    target.tvslLayout = null;

    this.target = null;
  }
}
