/*
 * Binds a FindFragment to its layout. It sets the hot and new labels and the view pager on the
 * target, and sends taps on the hot, new and search containers to toHot, toNew and toSearch. Each
 * label is looked up just before its container, and every clicked container is stored for unbind.
 * Unbind nulls the target fields, detaches the three listeners and may be called only once.
 */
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

  private View llHotView;

  private View llNewView;

  private View llSearchView;

  public FindFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for two lookups; each result is also copied to its own field before the
    // local is overwritten.
    View view;
    target.tvHot = finder.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
    // The click goes on the container around the label; the view is kept so unbind can clear its
    // listener.
    view = finder.findRequiredView(source, R.id.llHot, "method 'toHot'");
    llHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toHot();
      }
    });
    // The new label and its container follow the same pattern as hot: the label is stored on the
    // target and the container carries the click.
    target.tvNew = finder.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    view = finder.findRequiredView(source, R.id.llNew, "method 'toNew'");
    llNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toNew();
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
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

    // Listeners are cleared before the view fields are nulled, so no container keeps a callback
    // into the fragment.
    llHotView.setOnClickListener(null);
    llHotView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;

    this.target = null;
  }
}
