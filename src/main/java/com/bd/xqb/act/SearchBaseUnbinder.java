/*
 * Binds nine view fields of a SearchBaseActivity, including the search input, two XCFlowLayout
 * containers, the refresh layout, the result list and the empty-state views. Taps on the ivDelHits
 * and tvCancel views are routed to the methods of the same names. Lookups run in the constructor
 * against the given source, so any missing or mistyped view fails at bind time. unbind clears the
 * nine fields, detaches both listeners and nulls target last, so it can succeed only once.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.XCFlowLayout;
import com.bd.xqb.ui.view.SlideRecyclerView;

public class SearchBaseUnbinder<T extends SearchBaseActivity> implements Unbinder {
  protected T target;

  private View ivDelHitsView;

  private View tvCancelView;

  public SearchBaseUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.llSearch = finder.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.rlVideos = finder.findRequiredViewAsType(source, R.id.rlVideos, "field 'rlVideos'", RelativeLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.xcfHot = finder.findRequiredViewAsType(source, R.id.xcfHot, "field 'xcfHot'", XCFlowLayout.class);
    target.xcfHistory = finder.findRequiredViewAsType(source, R.id.xcfHistory, "field 'xcfHistory'", XCFlowLayout.class);
    // The resource ids refresh_layout and empty_layout differ from the field names refreshLayout
    // and emptyLayout; the description strings name the field, so binding errors point at the
    // activity member.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", com.scwang.smartrefresh.layout.a.i.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // Neither ivDelHits nor tvCancel is stored on the activity; these fields exist so unbind can
    // detach the listeners.
    ivDelHitsView = finder.findRequiredView(source, R.id.ivDelHits, "method 'ivDelHits'");
    ivDelHitsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ivDelHits();
      }
    });
    tvCancelView = finder.findRequiredView(source, R.id.tvCancel, "method 'tvCancel'");
    tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tvCancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.rlVideos = null;
    target.etSearch = null;
    target.xcfHot = null;
    target.xcfHistory = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvEmpty = null;

    // Clearing the listeners drops the views' references to the activity, which the anonymous
    // listeners captured.
    ivDelHitsView.setOnClickListener(null);
    ivDelHitsView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
