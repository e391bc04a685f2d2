/*
 * Assigns the five view fields of an ActivitySpokesmanHolder from source through the Finder, and
 * clears them on unbind. Each lookup checks the class as well as the id.
 */
package com.bd.xqb.adpt.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySpokesmanHolder_ViewBinding<T extends ActivitySpokesmanHolder> implements Unbinder {
  protected T target;

  public ActivitySpokesmanHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // The cast target here is CircleImageView, not ImageView. A plain ImageView at this id would
    // fail the type check.
    target.ivParent = finder.findRequiredViewAsType(source, R.id.ivParent, "field 'ivParent'", CircleImageView.class);
    target.ivStudent = finder.findRequiredViewAsType(source, R.id.ivStudent, "field 'ivStudent'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSchool = finder.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivParent = null;
    target.ivStudent = null;
    target.tvName = null;
    target.tvSchool = null;

    // Setting target to null last marks this binding as used up.
    this.target = null;
  }
}
