/*
 * Binds the phone, code and password inputs, the vGetCode view and the ivCheckRule image of a
 * RegisterActivity, and routes taps on five views to its register, login, checkRule, tvAgreement
 * and tvRule methods. All lookups happen in the constructor against one source, so a missing or
 * mistyped view fails immediately. unbind clears the fields, detaches each listener and finally
 * drops target, so a second call throws.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.view.GetCodeView;

public class RegisterUnbinder<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These five views are tap targets only; they are kept here so unbind can detach their
   * listeners.
   */
  private View tvRegisterView;

  private View tvLoginView;

  private View llCheckRuleView;

  private View tvAgreementView;

  private View tvRuleView;

  public RegisterUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.vGetCode = finder.findRequiredViewAsType(source, R.id.vGetCode, "field 'vGetCode'", GetCodeView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPwd = finder.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.ivCheckRule = finder.findRequiredViewAsType(source, R.id.ivCheckRule, "field 'ivCheckRule'", ImageView.class);
    // Each listener captures target, so the view keeps the activity reachable for as long as it
    // still holds the listener.
    tvRegisterView = finder.findRequiredView(source, R.id.tvRegister, "method 'register'");
    tvRegisterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.register();
      }
    });
    tvLoginView = finder.findRequiredView(source, R.id.tvLogin, "method 'login'");
    tvLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.login();
      }
    });
    // Taps land on the llCheckRule view, not on ivCheckRule, which is bound only as a field.
    llCheckRuleView = finder.findRequiredView(source, R.id.llCheckRule, "method 'checkRule'");
    llCheckRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkRule();
      }
    });
    tvAgreementView = finder.findRequiredView(source, R.id.tvAgreement, "method 'tvAgreement'");
    tvAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tvAgreement();
      }
    });
    tvRuleView = finder.findRequiredView(source, R.id.tvRule, "method 'tvRule'");
    tvRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tvRule();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets the guard reject a second call before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vGetCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.ivCheckRule = null;

    // Setting each listener to null breaks the view-to-activity reference held by the anonymous
    // listeners.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llCheckRuleView.setOnClickListener(null);
    llCheckRuleView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;

    this.target = null;
  }
}
