/*
 * Sets the six view fields of a ClassHolder from source through the Finder, with an id and class
 * check on each, and sets all of them back to null on unbind.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ClassHolder_ViewBinding<T extends ClassHolder> implements Unbinder {
  protected T target;

  public ClassHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. The quoted text names the field in the error when the id is missing
    // or the view has the wrong type.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOrder = finder.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvSign = finder.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.llPeople = finder.findRequiredViewAsType(source, R.id.llPeople, "field 'llPeople'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so calling it again throws and does not clear anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvOrder = null;
    target.tvSign = null;
    target.llPeople = null;

    // The holder reference is dropped last, after its fields, which marks the binding as cleared.
    this.target = null;
  }
}
