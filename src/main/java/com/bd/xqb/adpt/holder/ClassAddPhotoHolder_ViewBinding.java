/*
 * Assigns the four view fields of a ClassAddPhotoHolder from source, checking each id and class,
 * and sets them back to null on unbind.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ClassAddPhotoHolder_ViewBinding<T extends ClassAddPhotoHolder> implements Unbinder {
  protected T target;

  public ClassAddPhotoHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The parent id must resolve to a RelativeLayout. A view of any other class makes this lookup
    // throw.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.rlAddCover = finder.findRequiredViewAsType(source, R.id.rlAddCover, "field 'rlAddCover'", RelativeLayout.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.llDel = finder.findRequiredViewAsType(source, R.id.llDel, "field 'llDel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.rlAddCover = null;
    target.ivCover = null;
    target.llDel = null;

    // Clearing target last is what later calls of unbind test against.
    this.target = null;
  }
}
