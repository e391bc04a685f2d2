/*
 * Fills a RankingHotTopLayout's row container and its four RankingHotUserLayout children (rhUser1
 * to rhUser3 and rhAll) from ids in source, with no listeners. unbind nulls these five fields and
 * then the target, and calling it twice throws IllegalStateException.
 */
package com.bd.xqb.ui.layout;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class RankingHotTopLayoutBinder<T extends RankingHotTopLayout> implements Unbinder {
  protected T target;

  public RankingHotTopLayoutBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.llUser = finder.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    // Each child must be a RankingHotUserLayout; a view of another class under this id makes the
    // Finder throw.
    target.rhUser1 = finder.findRequiredViewAsType(source, R.id.rhUser1, "field 'rhUser1'", RankingHotUserLayout.class);
    target.rhUser2 = finder.findRequiredViewAsType(source, R.id.rhUser2, "field 'rhUser2'", RankingHotUserLayout.class);
    target.rhUser3 = finder.findRequiredViewAsType(source, R.id.rhUser3, "field 'rhUser3'", RankingHotUserLayout.class);
    target.rhAll = finder.findRequiredViewAsType(source, R.id.rhAll, "field 'rhAll'", RankingHotUserLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llUser = null;
    target.rhUser1 = null;
    target.rhUser2 = null;
    target.rhUser3 = null;
    target.rhAll = null;

    this.target = null;
  }
}
