/*
 * Binds the views of a UserVideoTabLayout to its fields and connects the three tab containers to
 * its tab methods, then undoes all of it in unbind. The constructor looks each id up through the
 * Finder, which fails on a missing required view, casts the containers to LinearLayout, and keeps
 * the three clickable views in its own fields. unbind clears every target field, removes the three
 * listeners and drops the target, so a second unbind throws.
 */
package com.bd.xqb.ui.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class UserVideoTabLayoutUnbinder<T extends UserVideoTabLayout> implements Unbinder {
  protected T target;

  /**
   * The tab views are held here only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View tab1View;

  private View tab2View;

  private View tab3View;

  public UserVideoTabLayoutUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1' and method 'tab1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    tab1View = view;
    // The debouncing listener keeps a burst of quick taps from calling tab1 more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2' and method 'tab2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab2();
      }
    });
    view = finder.findRequiredView(source, R.id.ll3, "field 'll3' and method 'tab3'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab3();
      }
    });
    // The text and line views get no listeners; findRequiredViewAsType also checks that each view
    // is a TextView.
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = finder.findRequiredView(source, R.id.line3, "field 'line3'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the target.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;

    this.target = null;
  }
}
