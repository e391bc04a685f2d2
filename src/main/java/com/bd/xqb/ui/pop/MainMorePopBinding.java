/*
 * Binds the record and location rows of a MainMorePop and sends their clicks to record() and
 * location(). Only llRecord is stored on the target; the location view is kept here just so
 * unbind() can detach its listener. unbind() clears the field and both listeners and can run once;
 * a second call throws.
 */
package com.bd.xqb.ui.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class MainMorePopBinding<T extends MainMorePop> implements Unbinder {
  protected T target;

  private View viewLlRecord;

  private View viewLlLocation;

  public MainMorePopBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.llRecord, "field 'llRecord' and method 'record'");
    target.llRecord = finder.castView(view, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    viewLlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record();
      }
    });
    // This view gets no target field; it exists only to carry the location click.
    view = finder.findRequiredView(source, R.id.llLocation, "method 'location'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.location();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRecord = null;

    viewLlRecord.setOnClickListener(null);
    viewLlRecord = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;

    this.target = null;
  }
}
