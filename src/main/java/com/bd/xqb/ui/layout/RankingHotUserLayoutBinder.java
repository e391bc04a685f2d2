/*
 * Binds a RankingHotUserLayout's avatar image, the second ImageView ivAll and the name text by id,
 * without listeners. unbind nulls the three fields and the target, and throws if the binder was
 * already cleared.
 */
package com.bd.xqb.ui.layout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class RankingHotUserLayoutBinder<T extends RankingHotUserLayout> implements Unbinder {
  protected T target;

  public RankingHotUserLayoutBinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id, or a view here that is not an ImageView, makes the Finder throw during
    // construction.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivAll = finder.findRequiredViewAsType(source, R.id.ivAll, "field 'ivAll'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.ivAll = null;
    target.tvName = null;

    this.target = null;
  }
}
