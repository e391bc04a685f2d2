/*
 * Stores the input screen's single EditText on the activity and nulls it on unbind. Calling unbind
 * a second time throws.
 */
package com.bd.xqb.act;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class InputBinder<T extends InputActivity> implements Unbinder {
  protected T target;

  public InputBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.etInput = finder.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;

    this.target = null;
  }
}
