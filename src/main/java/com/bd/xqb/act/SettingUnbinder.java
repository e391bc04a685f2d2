/*
 * Binds the switch, key-value rows and version text of a SettingActivity. Taps on six of those
 * rows go to the activity method of the same name, and taps on tvLogout go to logout. A row that
 * is both a field and a tap target is looked up once with findRequiredView and then cast with
 * castView, so one lookup serves both bindings. sbFindme, vrPhone, vrLanguage and tvVersion are
 * fields only, and tvLogout is a tap target only. unbind clears all ten fields, detaches all seven
 * listeners and nulls target, so a second call throws.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.ui.view.SwitchButton;

public class SettingUnbinder<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry listeners, held so unbind can remove those listeners; for six of them the
   * activity also holds the same view in a typed field.
   */
  private View vrAgreementView;

  private View vrVideoAddressView;

  private View vrAuthView;

  private View vrRuleView;

  private View vrCacheView;

  private View vrVersionView;

  private View tvLogoutView;

  public SettingUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.sbFindme = finder.findRequiredViewAsType(source, R.id.sbFindme, "field 'sbFindme'", SwitchButton.class);
    target.vrPhone = finder.findRequiredViewAsType(source, R.id.vrPhone, "field 'vrPhone'", KeyValueLayout.class);
    // The description names both the field and the method, so a missing vrAgreement reports both
    // bindings that depend on it.
    vrAgreementView = finder.findRequiredView(source, R.id.vrAgreement, "field 'vrAgreement' and method 'vrAgreement'");
    // castView only converts the view already found; a mismatched type fails with the field
    // description rather than a bare ClassCastException.
    target.vrAgreement = finder.castView(vrAgreementView, R.id.vrAgreement, "field 'vrAgreement'", KeyValueLayout.class);
    vrAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.vrAgreement();
      }
    });
    vrVideoAddressView = finder.findRequiredView(source, R.id.vrVideoAddress, "field 'vrVideoAddress' and method 'vrVideoAddress'");
    target.vrVideoAddress = finder.castView(vrVideoAddressView, R.id.vrVideoAddress, "field 'vrVideoAddress'", KeyValueLayout.class);
    vrVideoAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.vrVideoAddress();
      }
    });
    vrAuthView = finder.findRequiredView(source, R.id.vrAuth, "field 'vrAuth' and method 'vrAuth'");
    target.vrAuth = finder.castView(vrAuthView, R.id.vrAuth, "field 'vrAuth'", KeyValueLayout.class);
    vrAuthView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.vrAuth();
      }
    });
    // vrLanguage is bound as a field but gets no listener here, unlike the rows around it.
    target.vrLanguage = finder.findRequiredViewAsType(source, R.id.vrLanguage, "field 'vrLanguage'", KeyValueLayout.class);
    vrRuleView = finder.findRequiredView(source, R.id.vrRule, "field 'vrRule' and method 'vrRule'");
    target.vrRule = finder.castView(vrRuleView, R.id.vrRule, "field 'vrRule'", KeyValueLayout.class);
    vrRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.vrRule();
      }
    });
    vrCacheView = finder.findRequiredView(source, R.id.vrCache, "field 'vrCache' and method 'vrCache'");
    target.vrCache = finder.castView(vrCacheView, R.id.vrCache, "field 'vrCache'", KeyValueLayout.class);
    vrCacheView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.vrCache();
      }
    });
    vrVersionView = finder.findRequiredView(source, R.id.vrVersion, "field 'vrVersion' and method 'vrVersion'");
    target.vrVersion = finder.castView(vrVersionView, R.id.vrVersion, "field 'vrVersion'", KeyValueLayout.class);
    vrVersionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.vrVersion();
      }
    });
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // tvLogout is the only tap target without a matching field, so the activity never holds this
    // view.
    tvLogoutView = finder.findRequiredView(source, R.id.tvLogout, "method 'logout'");
    tvLogoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbFindme = null;
    target.vrPhone = null;
    target.vrAgreement = null;
    target.vrVideoAddress = null;
    target.vrAuth = null;
    target.vrLanguage = null;
    target.vrRule = null;
    target.vrCache = null;
    target.vrVersion = null;
    target.tvVersion = null;

    // Listeners are removed after the fields are nulled; the holder fields here still point at the
    // views, so detaching does not depend on target.
    vrAgreementView.setOnClickListener(null);
    vrAgreementView = null;
    vrVideoAddressView.setOnClickListener(null);
    vrVideoAddressView = null;
    vrAuthView.setOnClickListener(null);
    vrAuthView = null;
    vrRuleView.setOnClickListener(null);
    vrRuleView = null;
    vrCacheView.setOnClickListener(null);
    vrCacheView = null;
    vrVersionView.setOnClickListener(null);
    vrVersionView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;

    this.target = null;
  }
}
