package com.bd.xqb.fgm;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FindFragmentUnbinder<T extends FindFragment> implements Unbinder {
  protected T target;

  private View tvHotView;

  private View tvNewView;

  private View llSearchView;

  public FindFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // tvHot is both a field and a click target, so one lookup serves both roles and the error text
    // names both.
    view = finder.findRequiredView(source, R.id.tvHot, "field 'tvHot' and method 'toHot'");
    // castView checks the type, so a view that is not a TextView throws here.
    target.tvHot = finder.castView(view, R.id.tvHot, "field 'tvHot'", TextView.class);
    // The view is kept separately so unbind can still clear its listener after the field is
    // nulled.
    tvHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toHot();
      }
    });
    view = finder.findRequiredView(source, R.id.tvNew, "field 'tvNew' and method 'toNew'");
    target.tvNew = finder.castView(view, R.id.tvNew, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toNew();
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // llSearch has no field; only its click is wired.
    llSearchView = finder.findRequiredView(source, R.id.llSearch, "method 'toSearch'");
    llSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toSearch();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHot = null;
    target.tvNew = null;
    target.viewPager = null;

    // Fields are nulled first, then listeners are cleared through the kept references.
    tvHotView.setOnClickListener(null);
    tvHotView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;

    this.target = null;
  }
}
