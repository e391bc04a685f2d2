/*
 * Stores the grid view on the target activity and wires the complete view so a debounced click
 * calls the activity's complete method. The activity keeps no reference to the complete view, so
 * this class holds it until unbind detaches the listener.
 */
package com.bd.xqb.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.QGridView;

public class ChangeUserActivityBinding<T extends ChangeUserActivity> implements Unbinder {
  protected T target;

  private View completeView;

  public ChangeUserActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.gridView = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", QGridView.class);
    view = finder.findRequiredView(source, R.id.tvComplete, "method 'complete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;

    // The anonymous listener captures the target, so clearing it stops the view from keeping the
    // activity reachable.
    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
