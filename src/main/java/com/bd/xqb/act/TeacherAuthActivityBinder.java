/*
 * Connects a TeacherAuthActivity to its layout of organization, contact, upload and rule controls.
 * The constructor resolves each required view, casts it into the activity's field, and attaches a
 * debouncing listener that forwards the click to a no-argument handler on the activity. Each view
 * with a listener is also kept in a private field, because unbind must remove those listeners
 * after it has cleared the activity's fields. unbind is allowed once per binder; after it, target
 * is null and a repeat call throws IllegalStateException.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.KeyValueLayout;

/**
 * T may be TeacherAuthActivity or a subclass; binding relies only on fields and handlers declared
 * by that class.
 */
public class TeacherAuthActivityBinder<T extends TeacherAuthActivity> implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards signals that unbinding already happened.
   */
  protected T target;

  /**
   * Thirteen private View fields match the thirteen listeners set below, one for one, so unbind
   * can detach each of them.
   */
  private View vrOrganView;

  private View vrPeopleView;

  private View vrPlaceView;

  private View vrPhoneView;

  private View tvUploadLicenseView;

  private View tvUploadFrontView;

  private View tvUploadBackView;

  private View ivLicenseView;

  private View ivIdCardFrontView;

  private View ivIdCardBackView;

  private View llCheckRuleView;

  private View tvApplyView;

  private View tvRuleView;

  /**
   * The Finder throws on any id missing from source or on a view whose class differs from the
   * field's type, so every id below must exist in the layout.
   */
  public TeacherAuthActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View, then cast for the field, and the same object hosts
    // the listener.
    view = finder.findRequiredView(source, R.id.vrOrgan, "field 'vrOrgan' and method 'vrOrgan'");
    target.vrOrgan = finder.castView(view, R.id.vrOrgan, "field 'vrOrgan'", KeyValueLayout.class);
    vrOrganView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap should not start
    // vrOrgan twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrOrgan();
      }
    });
    // vrPeople, vrPlace and vrPhone repeat the vrOrgan pattern: a KeyValueLayout field plus a
    // handler of the same name.
    view = finder.findRequiredView(source, R.id.vrPeople, "field 'vrPeople' and method 'vrPeople'");
    target.vrPeople = finder.castView(view, R.id.vrPeople, "field 'vrPeople'", KeyValueLayout.class);
    vrPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrPeople();
      }
    });
    view = finder.findRequiredView(source, R.id.vrPlace, "field 'vrPlace' and method 'vrPlace'");
    target.vrPlace = finder.castView(view, R.id.vrPlace, "field 'vrPlace'", KeyValueLayout.class);
    vrPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrPlace();
      }
    });
    view = finder.findRequiredView(source, R.id.vrPhone, "field 'vrPhone' and method 'vrPhone'");
    target.vrPhone = finder.castView(view, R.id.vrPhone, "field 'vrPhone'", KeyValueLayout.class);
    vrPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrPhone();
      }
    });
    // The three upload text views each call their own handler: uploadLicense, uploadFront or
    // uploadBack.
    view = finder.findRequiredView(source, R.id.tvUploadLicense, "field 'tvUploadLicense' and method 'uploadLicense'");
    target.tvUploadLicense = finder.castView(view, R.id.tvUploadLicense, "field 'tvUploadLicense'", TextView.class);
    tvUploadLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadLicense();
      }
    });
    view = finder.findRequiredView(source, R.id.tvUploadFront, "field 'tvUploadFront' and method 'uploadFront'");
    target.tvUploadFront = finder.castView(view, R.id.tvUploadFront, "field 'tvUploadFront'", TextView.class);
    tvUploadFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadFront();
      }
    });
    view = finder.findRequiredView(source, R.id.tvUploadBack, "field 'tvUploadBack' and method 'uploadBack'");
    target.tvUploadBack = finder.castView(view, R.id.tvUploadBack, "field 'tvUploadBack'", TextView.class);
    tvUploadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadBack();
      }
    });
    // The image views use separate handlers from the matching upload text views, so clicking
    // ivLicense calls setLicense, not uploadLicense.
    view = finder.findRequiredView(source, R.id.ivLicense, "field 'ivLicense' and method 'setLicense'");
    target.ivLicense = finder.castView(view, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLicense();
      }
    });
    // The front and back card images are wired to setIdCardFront and setIdCardBack; only the id
    // and handler change from the license pair.
    view = finder.findRequiredView(source, R.id.ivIdCardFront, "field 'ivIdCardFront' and method 'setIdCardFront'");
    target.ivIdCardFront = finder.castView(view, R.id.ivIdCardFront, "field 'ivIdCardFront'", ImageView.class);
    ivIdCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIdCardFront();
      }
    });
    view = finder.findRequiredView(source, R.id.ivIdCardBack, "field 'ivIdCardBack' and method 'setIdCardBack'");
    target.ivIdCardBack = finder.castView(view, R.id.ivIdCardBack, "field 'ivIdCardBack'", ImageView.class);
    ivIdCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIdCardBack();
      }
    });
    // ivCheckRule is only stored, with no listener; clicks on the enclosing llCheckRule reach
    // checkRule.
    target.ivCheckRule = finder.findRequiredViewAsType(source, R.id.ivCheckRule, "field 'ivCheckRule'", ImageView.class);
    view = finder.findRequiredView(source, R.id.llCheckRule, "field 'llCheckRule' and method 'checkRule'");
    target.llCheckRule = finder.castView(view, R.id.llCheckRule, "field 'llCheckRule'", LinearLayout.class);
    llCheckRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkRule();
      }
    });
    // tvApply is both a field and a click source that calls apply, so unbind clears it in both
    // blocks.
    view = finder.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'apply'");
    target.tvApply = finder.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apply();
      }
    });
    // tvRule has a handler but no activity field; it is the only listener view here that unbind
    // does not null on the activity.
    view = finder.findRequiredView(source, R.id.tvRule, "method 'tvRule'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRule();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit NullPointerException on the
    // already-null View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity's thirteen view fields are cleared before any listener is removed, so the
    // activity keeps no reference to views of a released layout.
    target.vrOrgan = null;
    target.vrPeople = null;
    target.vrPlace = null;
    target.vrPhone = null;
    target.tvUploadLicense = null;
    target.tvUploadFront = null;
    target.tvUploadBack = null;
    target.ivLicense = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivCheckRule = null;
    target.llCheckRule = null;
    target.tvApply = null;

    // Passing null to setOnClickListener drops each view's reference to its listener, which
    // captured target. Nulling the field then releases the view from this binder.
    vrOrganView.setOnClickListener(null);
    vrOrganView = null;
    vrPeopleView.setOnClickListener(null);
    vrPeopleView = null;
    vrPlaceView.setOnClickListener(null);
    vrPlaceView = null;
    vrPhoneView.setOnClickListener(null);
    vrPhoneView = null;
    tvUploadLicenseView.setOnClickListener(null);
    tvUploadLicenseView = null;
    tvUploadFrontView.setOnClickListener(null);
    tvUploadFrontView = null;
    tvUploadBackView.setOnClickListener(null);
    tvUploadBackView = null;
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    ivIdCardFrontView.setOnClickListener(null);
    ivIdCardFrontView = null;
    ivIdCardBackView.setOnClickListener(null);
    ivIdCardBackView = null;
    llCheckRuleView.setOnClickListener(null);
    llCheckRuleView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;

    // Nulled last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
