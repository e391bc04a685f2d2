/*
 * Looks up the views of a FollowRecommendUserTopLayout by resource id inside source and stores
 * them in the layout's fields. It routes clicks on the open/close text, the refresh row and the
 * search area to the layout's openClose, refresh and toSearch methods. The constructor does all
 * binding at once, and unbind reverses it by nulling the eight view fields and detaching the three
 * listeners. Views bound for clicks are also kept in private fields, because the target has no
 * field for the search area yet unbind still needs it. unbind may run only once per binder.
 */
package com.bd.xqb.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FollowRecommendUserTopLayoutBinder<T extends FollowRecommendUserTopLayout> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks a binder that has already been cleared.
   */
  protected T target;

  private View openCloseView;

  private View refreshView;

  private View searchView;

  /**
   * target is final so the anonymous listeners can call it. Each lookup is required: a missing id
   * or a wrong view class makes the Finder throw with the description string, so the inflated
   * layout must contain every id used here.
   */
  public FollowRecommendUserTopLayoutBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llUser = finder.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.llParent = finder.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    view = finder.findRequiredView(source, R.id.tvOpenClose, "field 'tvOpenClose' and method 'openClose'");
    target.tvOpenClose = finder.castView(view, R.id.tvOpenClose, "field 'tvOpenClose'", TextView.class);
    openCloseView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before its posted
    // re-enable step runs, so a rapid double tap reaches openClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openClose();
      }
    });
    view = finder.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'refresh'");
    target.llRefresh = finder.castView(view, R.id.llRefresh, "field 'llRefresh'", LinearLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    target.ivRefresh = finder.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.rlUser1 = finder.findRequiredViewAsType(source, R.id.rlUser1, "field 'rlUser1'", FollowRecommendUserInfoLayout.class);
    target.rlUser2 = finder.findRequiredViewAsType(source, R.id.rlUser2, "field 'rlUser2'", FollowRecommendUserInfoLayout.class);
    target.rlUser3 = finder.findRequiredViewAsType(source, R.id.rlUser3, "field 'rlUser3'", FollowRecommendUserInfoLayout.class);
    // rlSearch is bound only for its click, so it is held in searchView and never stored on the
    // target.
    view = finder.findRequiredView(source, R.id.rlSearch, "method 'toSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The local copy keeps target usable in the lines below even
    // though this.target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llUser = null;
    target.llParent = null;
    target.tvOpenClose = null;
    target.llRefresh = null;
    target.ivRefresh = null;
    target.rlUser1 = null;
    target.rlUser2 = null;
    target.rlUser3 = null;

    // Each anonymous listener captured target, so removing the listeners stops these views from
    // holding the layout.
    openCloseView.setOnClickListener(null);
    openCloseView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // Cleared last, and this null is what makes a repeated unbind throw.
    this.target = null;
  }
}
