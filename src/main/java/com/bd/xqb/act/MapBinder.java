/*
 * Binds the map screen: the map view, the sliding place list, its container, the place search box
 * and the location label are stored on the activity. Taps on llLocation go to location(). unbind
 * nulls those fields and removes the one listener.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.bd.xqb.R;
import com.bd.xqb.ui.layout.SlideContentLayout;
import com.bd.xqb.ui.view.SlideVRecyclerView;

public class MapBinder<T extends MapActivity> implements Unbinder {
  protected T target;

  private View locationView;

  public MapBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.rvPlace = finder.findRequiredViewAsType(source, R.id.rvPlace, "field 'rvPlace'", SlideVRecyclerView.class);
    target.slideContentLayout = finder.findRequiredViewAsType(source, R.id.slideContentLayout, "field 'slideContentLayout'", SlideContentLayout.class);
    target.etPlace = finder.findRequiredViewAsType(source, R.id.etPlace, "field 'etPlace'", EditText.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    View view;
    // llLocation gets only a click handler, while tvLocation above is a separate field;
    // locationView is the only reference unbind has to the clicked view.
    view = finder.findRequiredView(source, R.id.llLocation, "method 'location'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This only drops the references held on the activity; nothing here calls into the map view
    // itself.
    target.mapView = null;
    target.rvPlace = null;
    target.slideContentLayout = null;
    target.etPlace = null;
    target.tvLocation = null;

    locationView.setOnClickListener(null);
    locationView = null;

    this.target = null;
  }
}
