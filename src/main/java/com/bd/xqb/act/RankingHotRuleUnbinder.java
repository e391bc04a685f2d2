/*
 * Binds views of a RankingHotRuleActivity layout into that activity's fields and sends taps on the
 * upload view to its toUpload method. unbind reverses both. Every lookup runs in the constructor,
 * so a view that is missing from the source or has the wrong type fails at bind time rather than
 * on first use. unbind succeeds once per instance; after it the activity holds none of these views
 * and the upload view no longer references the activity.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class RankingHotRuleUnbinder<T extends RankingHotRuleActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener, since the activity has no field for this view.
   */
  private View tvUploadView;

  public RankingHotRuleUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivBgTop = finder.findRequiredViewAsType(source, R.id.ivBgTop, "field 'ivBgTop'", ImageView.class);
    target.llWeekDate = finder.findRequiredViewAsType(source, R.id.llWeekDate, "field 'llWeekDate'", LinearLayout.class);
    target.llBDJS = finder.findRequiredViewAsType(source, R.id.llBDJS, "field 'llBDJS'", LinearLayout.class);
    target.btBDJS = finder.findRequiredViewAsType(source, R.id.btBDJS, "field 'btBDJS'", LinearLayout.class);
    target.llEWJL = finder.findRequiredViewAsType(source, R.id.llEWJL, "field 'llEWJL'", LinearLayout.class);
    target.btEWJL = finder.findRequiredViewAsType(source, R.id.btEWJL, "field 'btEWJL'", LinearLayout.class);
    target.tvBDJS = finder.findRequiredViewAsType(source, R.id.tvBDJS, "field 'tvBDJS'", TextView.class);
    target.tvEWJL = finder.findRequiredViewAsType(source, R.id.tvEWJL, "field 'tvEWJL'", TextView.class);
    target.tvDates = finder.findRequiredViewAsType(source, R.id.tvDates, "field 'tvDates'", TextView.class);
    target.tvWeekDate = finder.findRequiredViewAsType(source, R.id.tvWeekDate, "field 'tvWeekDate'", TextView.class);
    tvUploadView = finder.findRequiredView(source, R.id.tvUpload, "method 'toUpload'");
    // The anonymous listener captures target, so the upload view keeps the activity reachable
    // until unbind sets the listener to null; the debouncing base class swallows rapid repeat
    // taps.
    tvUploadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toUpload();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBgTop = null;
    target.llWeekDate = null;
    target.llBDJS = null;
    target.btBDJS = null;
    target.llEWJL = null;
    target.btEWJL = null;
    target.tvBDJS = null;
    target.tvEWJL = null;
    target.tvDates = null;
    target.tvWeekDate = null;

    tvUploadView.setOnClickListener(null);
    tvUploadView = null;

    this.target = null;
  }
}
