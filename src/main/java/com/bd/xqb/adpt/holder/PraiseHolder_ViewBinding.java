/*
 * Looks up each PraiseHolder view by resource ID, checks its type and stores it in the matching
 * holder field. On unbind it nulls those same fields so the holder keeps no references to the
 * views. The binding keeps its target until unbind, and unbind can succeed only once.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class PraiseHolder_ViewBinding<T extends PraiseHolder> implements Unbinder {
  protected T target;

  public PraiseHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has the wrong type, and the
    // quoted text names the field in that error, so a layout change surfaces here first.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivVideo = finder.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDel = finder.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivAvatar = null;
    target.ivVideo = null;
    target.tvName = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvDel = null;

    // Clearing the target arms the guard above for any later unbind call.
    this.target = null;
  }
}
