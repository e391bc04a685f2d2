/*
 * Binds four required views (one RelativeLayout, two ImageViews and a TextView) from source onto
 * the fields of a ChangeUserAdapter.ViewHolder via Butter Knife's Finder, and unbind clears those
 * fields again so the holder no longer keeps the views.
 */
package com.bd.xqb.adpt;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ChangeUserViewHolderBinding<T extends ChangeUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ChangeUserViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlAdd = finder.findRequiredViewAsType(source, R.id.rlAdd, "field 'rlAdd'", RelativeLayout.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivCheck = finder.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAdd = null;
    target.ivAvatar = null;
    target.ivCheck = null;
    target.tvName = null;

    this.target = null;
  }
}
