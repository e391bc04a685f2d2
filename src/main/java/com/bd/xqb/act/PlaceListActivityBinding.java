/*
 * Binds the views and click handlers of a PlaceListActivity through a Butter Knife Finder. The
 * constructor looks up the place RecyclerView, the my-location row and the hook image into the
 * target's fields. It wires debounced clicks on the my-location row to target.myLocation and on
 * the add-place text to target.addPlace. The two clicked views are kept so unbind can detach their
 * listeners, and unbind works once per binding.
 */
package com.bd.xqb.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class PlaceListActivityBinding<T extends PlaceListActivity> implements Unbinder {
  protected T target;

  private View viewMyLocation;

  private View viewAddPlace;

  /**
   * Each required lookup fails when its id is absent from source, and the quoted text names the
   * field or method in that failure.
   */
  public PlaceListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvPlace = finder.findRequiredViewAsType(source, R.id.rvPlace, "field 'rvPlace'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.llMyLocation, "field 'llMyLocation' and method 'myLocation'");
    target.llMyLocation = finder.castView(view, R.id.llMyLocation, "field 'llMyLocation'", LinearLayout.class);
    // Kept because unbind must clear this view's listener after target.llMyLocation has been
    // nulled.
    viewMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myLocation();
      }
    });
    target.ivHook = finder.findRequiredViewAsType(source, R.id.ivHook, "field 'ivHook'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tvAddPlace, "method 'addPlace'");
    viewAddPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPlace();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPlace = null;
    target.llMyLocation = null;
    target.ivHook = null;

    viewMyLocation.setOnClickListener(null);
    viewMyLocation = null;
    viewAddPlace.setOnClickListener(null);
    viewAddPlace = null;

    this.target = null;
  }
}
