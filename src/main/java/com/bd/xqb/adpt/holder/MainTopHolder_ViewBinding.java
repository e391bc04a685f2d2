/*
 * Assigns MainTopHolder's title TextView and its lever view from a source on construction, and
 * clears both on unbind, throwing if unbind runs twice.
 */
package com.bd.xqb.adpt.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class MainTopHolder_ViewBinding<T extends MainTopHolder> implements Unbinder {
  protected T target;

  public MainTopHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // lever is a plain View, so only its presence is checked, not its class.
    target.lever = finder.findRequiredView(source, R.id.lever, "field 'lever'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lever = null;

    this.target = null;
  }
}
