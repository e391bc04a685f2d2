/*
 * Binds the tab header of MainTopLayout_: three tab rows (follow, find, daren) with their title
 * texts and lever views are stored on the target. The rows, plus a search icon and a safe icon,
 * get click listeners that call follow, find, daRen, search and safe. The five clicked views are
 * kept in private fields because the two icons have no target field, yet unbind must detach their
 * listeners. unbind nulls the nine target fields, clears all five listeners and then the target,
 * so it may run only once.
 */
package com.bd.xqb.ui.layout;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class MainTopLayoutFollowBinder<T extends MainTopLayout_> implements Unbinder {
  protected T target;

  private View followView;

  private View findView;

  private View darenView;

  private View searchView;

  private View safeView;

  /**
   * target is final so the listeners can capture it, and each listener holds it until unbind
   * removes that listener.
   */
  public MainTopLayoutFollowBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves both, and
    // castView then checks that it is a RelativeLayout.
    view = finder.findRequiredView(source, R.id.rlFollow, "field 'rlFollow' and method 'follow'");
    target.rlFollow = finder.castView(view, R.id.rlFollow, "field 'rlFollow'", RelativeLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.follow();
      }
    });
    view = finder.findRequiredView(source, R.id.rlFind, "field 'rlFind' and method 'find'");
    target.rlFind = finder.castView(view, R.id.rlFind, "field 'rlFind'", RelativeLayout.class);
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.find();
      }
    });
    view = finder.findRequiredView(source, R.id.rlDaren, "field 'rlDaren' and method 'daRen'");
    target.rlDaren = finder.castView(view, R.id.rlDaren, "field 'rlDaren'", RelativeLayout.class);
    darenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.daRen();
      }
    });
    target.tvTitleFollow = finder.findRequiredViewAsType(source, R.id.tvTitleFollow, "field 'tvTitleFollow'", TextView.class);
    target.tvTitleFind = finder.findRequiredViewAsType(source, R.id.tvTitleFind, "field 'tvTitleFind'", TextView.class);
    target.tvTitleDaren = finder.findRequiredViewAsType(source, R.id.tvTitleDaren, "field 'tvTitleDaren'", TextView.class);
    // The lever views are bound as plain View, so no class check is made for them.
    target.leverFollow = finder.findRequiredView(source, R.id.leverFollow, "field 'leverFollow'");
    target.leverFind = finder.findRequiredView(source, R.id.leverFind, "field 'leverFind'");
    target.leverDaren = finder.findRequiredView(source, R.id.leverDaren, "field 'leverDaren'");
    // This view is only a click target, so it is stored in searchView for unbind and not on the
    // target.
    view = finder.findRequiredView(source, R.id.ivSearch, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSafe, "method 'safe'");
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.safe();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlFollow = null;
    target.rlFind = null;
    target.rlDaren = null;
    target.tvTitleFollow = null;
    target.tvTitleFind = null;
    target.tvTitleDaren = null;
    target.leverFollow = null;
    target.leverFind = null;
    target.leverDaren = null;

    // Listener removal comes after the target fields are nulled, but it uses the binder's own
    // references, which are still set at this point.
    followView.setOnClickListener(null);
    followView = null;
    findView.setOnClickListener(null);
    findView = null;
    darenView.setOnClickListener(null);
    darenView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    safeView.setOnClickListener(null);
    safeView = null;

    this.target = null;
  }
}
