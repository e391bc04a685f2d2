/*
 * Looks up three required text views in the source and stores them on the target activity. Unbind
 * nulls those same three fields so the activity stops holding the views. The constructor must run
 * first, and unbind may run only once.
 */
package com.bd.xqb.act;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class AppRulesActivityBinding<T extends AppRulesActivity> implements Unbinder {
  protected T target;

  public AppRulesActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    this.target = null;
  }
}
