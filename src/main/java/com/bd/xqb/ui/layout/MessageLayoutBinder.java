/*
 * Binds a MessageLayout's icon, text and vPoint view by id. vPoint is taken as a plain View with
 * no class check. unbind nulls the three fields and then the target, so a repeat call throws
 * IllegalStateException.
 */
package com.bd.xqb.ui.layout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class MessageLayoutBinder<T extends MessageLayout> implements Unbinder {
  protected T target;

  public MessageLayoutBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivIcon = finder.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvText = finder.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.vPoint = finder.findRequiredView(source, R.id.vPoint, "field 'vPoint'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvText = null;
    target.vPoint = null;

    this.target = null;
  }
}
