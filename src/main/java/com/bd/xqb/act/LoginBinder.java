/*
 * Wires the login screen: it stores the phone field, the code-or-password field, the get-code
 * view, their icons and a few containers on the activity. It also routes seven click sources to
 * the activity's handlers: forgot password, back, code mode, password mode, login, register and
 * visitor login. Each clicked view is also kept in a private field so unbind can detach its
 * listener after the activity's fields are nulled. Every id must exist in source, or construction
 * throws.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.view.GetCodeView;

public class LoginBinder<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * One field per click source; unbind relies on each being non-null, since each one is set in the
   * constructor.
   */
  private View pwdForgetView;

  private View backView;

  private View codeView;

  private View pwdView;

  private View loginView;

  private View registerView;

  private View visitorView;

  public LoginBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The view class given here must match the layout, or the lookup throws with the quoted field
    // name.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.ivCode = finder.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.ivPwd = finder.findRequiredViewAsType(source, R.id.ivPwd, "field 'ivPwd'", ImageView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCodeOrPwd = finder.findRequiredViewAsType(source, R.id.etCodeOrPwd, "field 'etCodeOrPwd'", EditText.class);
    target.vGetCode = finder.findRequiredViewAsType(source, R.id.vGetCode, "field 'vGetCode'", GetCodeView.class);
    View view;
    // tvPwdForget is both stored on the activity and made clickable, so the same view feeds
    // castView and the listener.
    view = finder.findRequiredView(source, R.id.tvPwdForget, "field 'tvPwdForget' and method 'pwdForget'");
    target.tvPwdForget = finder.castView(view, R.id.tvPwdForget, "field 'tvPwdForget'", TextView.class);
    pwdForgetView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so pwdForget runs once per fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdForget();
      }
    });
    // llBack is only stored as a field. The back click is attached to the separate ivBack view,
    // which the activity has no field for.
    target.llBack = finder.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    // llCode, llPwd, tvLogin, llRegister and llVisitor get only listeners and no activity fields,
    // so their private fields are the only references unbind can use.
    view = finder.findRequiredView(source, R.id.llCode, "method 'code'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    view = finder.findRequiredView(source, R.id.llPwd, "method 'pwd'");
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tvLogin, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.llRegister, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.llVisitor, "method 'visitorLogin'");
    visitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitorLogin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because target is nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.ivCode = null;
    target.ivPwd = null;
    target.etPhone = null;
    target.etCodeOrPwd = null;
    target.vGetCode = null;
    target.tvPwdForget = null;
    target.llBack = null;

    // Removing the listeners releases the activity they capture, even if the views outlive it.
    pwdForgetView.setOnClickListener(null);
    pwdForgetView = null;
    backView.setOnClickListener(null);
    backView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    visitorView.setOnClickListener(null);
    visitorView = null;

    this.target = null;
  }
}
