/*
 * Binds the four ReleaseLocationHolder fields by resource ID and nulls them on unbind. Three
 * lookups also check the view type; the marker view needs only to exist. The binding keeps its
 * target until the first unbind, and a second unbind throws.
 */
package com.bd.xqb.adpt.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ReleaseLocationHolder_ViewBinding<T extends ReleaseLocationHolder> implements Unbinder {
  protected T target;

  public ReleaseLocationHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPlace = finder.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
    // findRequiredView skips the type check because the field is a plain View, but it still throws
    // if the ID is missing from the layout.
    target.vPoint = finder.findRequiredView(source, R.id.vPoint, "field 'vPoint'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.tvName = null;
    target.tvPlace = null;
    target.vPoint = null;

    this.target = null;
  }
}
