/*
 * Binds the follow/activity header of a FindTopLayout. The constructor resolves two clickable
 * RelativeLayouts and routes their clicks to the target's follow and activity methods. It also
 * resolves two title TextViews and two plain Views that are assigned without a cast. unbind clears
 * every target field, detaches both listeners through the private view references, and nulls
 * target, so a repeated call throws.
 */
package com.bd.xqb.ui.layout;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FindTopLayoutUnbinder<T extends FindTopLayout> implements Unbinder {
  protected T target;

  private View rlFollowView;

  private View rlActivityView;

  public FindTopLayoutUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rlFollow, "field 'rlFollow' and method 'follow'");
    target.rlFollow = finder.castView(view, R.id.rlFollow, "field 'rlFollow'", RelativeLayout.class);
    rlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = finder.findRequiredView(source, R.id.rlActivity, "field 'rlActivity' and method 'activity'");
    target.rlActivity = finder.castView(view, R.id.rlActivity, "field 'rlActivity'", RelativeLayout.class);
    rlActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity();
      }
    });
    target.tvTitleFollow = finder.findRequiredViewAsType(source, R.id.tvTitleFollow, "field 'tvTitleFollow'", TextView.class);
    target.tvTitleActivity = finder.findRequiredViewAsType(source, R.id.tvTitleActivity, "field 'tvTitleActivity'", TextView.class);
    // leverFollow and leverActivity are fetched as plain View, so no type check is made on them.
    target.leverFollow = finder.findRequiredView(source, R.id.leverFollow, "field 'leverFollow'");
    target.leverActivity = finder.findRequiredView(source, R.id.leverActivity, "field 'leverActivity'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlFollow = null;
    target.rlActivity = null;
    target.tvTitleFollow = null;
    target.tvTitleActivity = null;
    target.leverFollow = null;
    target.leverActivity = null;

    // The saved references are needed here since target.rlFollow and target.rlActivity are already
    // null. Removing the listeners releases their hold on the target.
    rlFollowView.setOnClickListener(null);
    rlFollowView = null;
    rlActivityView.setOnClickListener(null);
    rlActivityView = null;

    this.target = null;
  }
}
