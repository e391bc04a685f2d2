/*
 * Binds an ActivitySportsFragment to its layout. The constructor stores its view pager and sends
 * taps on the record label and the search container to handler methods named after those views.
 * The clicked views are kept in fields so that unbind can detach their listeners, and unbind can
 * run only once.
 */
package com.bd.xqb.fgm;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class SportsFragmentUnbinder<T extends ActivitySportsFragment> implements Unbinder {
  protected T target;

  private View tvMyRecordView;

  private View llSearchView;

  public SportsFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The handler called is the target's tvMyRecord method, which shares its name with the view
    // id.
    tvMyRecordView = finder.findRequiredView(source, R.id.tvMyRecord, "method 'tvMyRecord'");
    tvMyRecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tvMyRecord();
      }
    });
    llSearchView = finder.findRequiredView(source, R.id.llSearch, "method 'llSearch'");
    llSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.llSearch();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    // Detaches both listeners before dropping the views, then clears target so a repeat unbind
    // throws.
    tvMyRecordView.setOnClickListener(null);
    tvMyRecordView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;

    this.target = null;
  }
}
