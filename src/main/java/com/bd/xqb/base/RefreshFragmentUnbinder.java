package com.bd.xqb.base;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Same binding scheme as the activity unbinder, aimed at RefreshFragment: the constructor fills
 * the fragment's five view fields from the source, and unbind nulls them. The fragment's fields
 * are reached directly, which works because both classes share a package.
 */
public class RefreshFragmentUnbinder<T extends RefreshFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a fragment layout lacking one of these ids fails at bind time.
   */
  public RefreshFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvEmpty = null;

    // Clearing the reference marks the bindings as gone and stops holding the fragment.
    this.target = null;
  }
}
