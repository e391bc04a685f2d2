/*
 * Binds the three RankingHotHolder fields by resource ID with a type check and nulls them on
 * unbind. The binding keeps its target until unbind, and only the first unbind call succeeds.
 */
package com.bd.xqb.adpt.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingHotHolder_ViewBinding<T extends RankingHotHolder> implements Unbinder {
  protected T target;

  public RankingHotHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The avatar lookup requests CircleImageView, so a plain ImageView with this ID would make
    // binding throw here before the name and follow views are looked up.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvFollow = null;

    this.target = null;
  }
}
