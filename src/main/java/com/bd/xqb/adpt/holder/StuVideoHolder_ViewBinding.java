/*
 * Binds the five StuVideoHolder fields by resource ID with a type check and nulls them on unbind.
 * The lookups run in field order, so a missing or mistyped view throws and leaves later fields
 * unset. The binding keeps its target until the first unbind, after which another unbind throws.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class StuVideoHolder_ViewBinding<T extends StuVideoHolder> implements Unbinder {
  protected T target;

  public StuVideoHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // parent must resolve here, because the StuVideoHolder constructor sets its LayoutParams right
    // after ButterKnife.bind.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.ivVideo = finder.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvReView = finder.findRequiredViewAsType(source, R.id.tvReView, "field 'tvReView'", TextView.class);
    target.llProjectFlag = finder.findRequiredViewAsType(source, R.id.llProjectFlag, "field 'llProjectFlag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivVideo = null;
    target.tvCount = null;
    target.tvReView = null;
    target.llProjectFlag = null;

    // Dropping the target arms the guard above for any later unbind call.
    this.target = null;
  }
}
