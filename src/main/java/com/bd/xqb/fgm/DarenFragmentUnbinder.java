/*
 * Connects a DarenFragmentParent to its layout. It fills the view pager field and routes taps on
 * the search and topic containers to toSearch and toTopic. Unbind reverses both steps and may run
 * only once.
 */
package com.bd.xqb.fgm;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class DarenFragmentUnbinder<T extends DarenFragmentParent> implements Unbinder {
  protected T target;

  private View llSearchView;

  private View llTopicView;

  public DarenFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The container view is held in a field only so that unbind can remove its listener; the
    // target never sees it.
    llSearchView = finder.findRequiredView(source, R.id.llSearch, "method 'toSearch'");
    llSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toSearch();
      }
    });
    llTopicView = finder.findRequiredView(source, R.id.llTopic, "method 'toTopic'");
    llTopicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toTopic();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    // Views that carry listeners are released after detaching them; the pager only loses its
    // reference on the target.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;

    this.target = null;
  }
}
