/*
 * Fills five linear layout fields of a MeFragment from the source and nulls them in unbind. No
 * click listeners are attached here, so unbind only drops references. The lookups run in a fixed
 * order, and any missing id throws before the later fields are set. Unbind is single-use, since it
 * clears target at the end.
 */
package com.bd.xqb.fgm;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class MeFragmentUnbinder<T extends MeFragment> implements Unbinder {
  protected T target;

  public MeFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.llCurriculum = finder.findRequiredViewAsType(source, R.id.llCurriculum, "field 'llCurriculum'", LinearLayout.class);
    target.llSwitchUserStu = finder.findRequiredViewAsType(source, R.id.llSwitchUserStu, "field 'llSwitchUserStu'", LinearLayout.class);
    target.llSwitchUserTeacher = finder.findRequiredViewAsType(source, R.id.llSwitchUserTeacher, "field 'llSwitchUserTeacher'", LinearLayout.class);
    target.llEditStu = finder.findRequiredViewAsType(source, R.id.llEditStu, "field 'llEditStu'", LinearLayout.class);
    target.llEditTeacher = finder.findRequiredViewAsType(source, R.id.llEditTeacher, "field 'llEditTeacher'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the target's fields are cleared; the views themselves are left untouched.
    target.llCurriculum = null;
    target.llSwitchUserStu = null;
    target.llSwitchUserTeacher = null;
    target.llEditStu = null;
    target.llEditTeacher = null;

    this.target = null;
  }
}
