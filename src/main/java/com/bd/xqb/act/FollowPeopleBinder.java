/*
 * Stores the follow-people screen's ViewPager on the activity and clears it on unbind. There are
 * no click handlers, and calling unbind a second time throws.
 */
package com.bd.xqb.act;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FollowPeopleBinder<T extends FollowPeopleActivity> implements Unbinder {
  protected T target;

  public FollowPeopleBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
