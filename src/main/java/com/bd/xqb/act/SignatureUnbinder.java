/*
 * Binds the etSign input of a SignatureActivity from the given source and clears it in unbind;
 * because target is nulled last, calling unbind again throws IllegalStateException.
 */
package com.bd.xqb.act;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class SignatureUnbinder<T extends SignatureActivity> implements Unbinder {
  protected T target;

  public SignatureUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.etSign = finder.findRequiredViewAsType(source, R.id.etSign, "field 'etSign'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSign = null;

    this.target = null;
  }
}
