/*
 * Finds the llOrder, llFollowUn and llFollowed rows in the source, assigns each to the
 * UserIndexActivity field of the same name and routes its taps through a debounced listener to the
 * handler of the same name. The constructor must run before unbind, and unbind may run only once.
 * It clears the activity's fields first, then detaches the listeners through the copies of the
 * views kept here.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class UserIndexActivityUnbinder<T extends UserIndexActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's llOrder field so the listener can still be removed after that
   * field is nulled.
   */
  private View llOrderView;

  private View llFollowUnView;

  private View llFollowedView;

  public UserIndexActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.llOrder, "field 'llOrder' and method 'llOrder'");
    target.llOrder = finder.castView(view, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.llFollowUn, "field 'llFollowUn' and method 'llFollowUn'");
    target.llFollowUn = finder.castView(view, R.id.llFollowUn, "field 'llFollowUn'", LinearLayout.class);
    llFollowUnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llFollowUn();
      }
    });
    view = finder.findRequiredView(source, R.id.llFollowed, "field 'llFollowed' and method 'llFollowed'");
    target.llFollowed = finder.castView(view, R.id.llFollowed, "field 'llFollowed'", LinearLayout.class);
    llFollowedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llFollowed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOrder = null;
    target.llFollowUn = null;
    target.llFollowed = null;

    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llFollowUnView.setOnClickListener(null);
    llFollowUnView = null;
    llFollowedView.setOnClickListener(null);
    llFollowedView = null;
    this.target = null;
  }
}
