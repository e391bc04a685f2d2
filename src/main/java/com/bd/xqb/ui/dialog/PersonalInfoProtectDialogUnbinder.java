/*
 * Wires PersonalInfoProtectDialog's views for ButterKnife: the constructor looks up tvContent and
 * four clickable views in source and routes each click to the target method of the same name.
 * unbind undoes all of it. The kept view fields exist only so that unbind can clear their
 * listeners.
 */
package com.bd.xqb.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class PersonalInfoProtectDialogUnbinder<T extends PersonalInfoProtectDialog> implements Unbinder {
  protected T target;

  private View viewTvComplete;
  private View viewTvRefuse;
  private View viewTvAgreement;
  private View viewTvRule;

  public PersonalInfoProtectDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws with the quoted field or method name when the id is missing from
    // source, so every one of these ids must exist in the dialog's content.
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);

    View view;
    view = finder.findRequiredView(source, R.id.tvComplete, "method 'tvComplete'");
    viewTvComplete = view;
    // DebouncingOnClickListener ignores further debounced clicks until the current one has been
    // handled, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvComplete();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRefuse, "method 'tvRefuse'");
    viewTvRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRefuse();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAgreement, "method 'tvAgreement'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRule, "method 'tvRule'");
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRule();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewTvRefuse.setOnClickListener(null);
    viewTvRefuse = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;

    this.target = null;
  }
}
