/*
 * Binds a PwdForgetActivity. The constructor stores the GetCodeView and the phone, code and
 * password EditTexts in the activity, and makes tvComplete call the activity's complete method
 * through a debounced listener. unbind nulls the four fields, removes that listener and clears
 * target, throwing if run twice.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.view.GetCodeView;

public class PwdForgetActivityBinding<T extends PwdForgetActivity> implements Unbinder {
  protected T target;

  private View viewTvComplete;

  public PwdForgetActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.vGetCode = finder.findRequiredViewAsType(source, R.id.vGetCode, "field 'vGetCode'", GetCodeView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPwd = finder.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    // tvComplete is a click target only, so the activity gets no field for it; the view is kept
    // solely so unbind can clear its listener.
    view = finder.findRequiredView(source, R.id.tvComplete, "method 'complete'");
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vGetCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;

    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;

    this.target = null;
  }
}
