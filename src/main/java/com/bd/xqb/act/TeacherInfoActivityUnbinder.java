/*
 * Finds the TeacherInfoActivity's avatar image, ivLicense, gridView and nine KeyValueLayout rows
 * in the source, stores them in the activity's fields and routes taps on the avatar, each row and
 * tvComplete to handler methods on the activity. The constructor does every lookup at once, so
 * each id must exist with the right type or construction throws. unbind reverses the work: it
 * nulls the activity's twelve fields, removes the eleven listeners and drops the target, and it
 * may run only once.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.ui.layout.QGridView;

public class TeacherInfoActivityUnbinder<T extends TeacherInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views are kept here, apart from the activity's fields, so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View ivAvatarView;

  private View vrNickView;

  private View vrSexView;

  private View vrBirthdayView;

  private View vrRegionView;

  private View vrOrganView;

  private View vrPlaceView;

  private View vrPeopleView;

  private View vrPhoneView;

  private View vrSignView;

  private View completeView;

  public TeacherInfoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both uses and
    // appears in the error if the id is missing or the cast to ImageView fails.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'takePhoto'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener ignores a tap that follows another in immediate succession, so a
    // quick double tap does not run takePhoto twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    // ivLicense and gridView get a typed lookup with no listener, so no raw view is kept for them.
    target.ivLicense = finder.findRequiredViewAsType(source, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    target.gridView = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", QGridView.class);
    view = finder.findRequiredView(source, R.id.vrNick, "field 'vrNick' and method 'vrNick'");
    target.vrNick = finder.castView(view, R.id.vrNick, "field 'vrNick'", KeyValueLayout.class);
    vrNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrNick();
      }
    });
    view = finder.findRequiredView(source, R.id.vrSex, "field 'vrSex' and method 'vrSex'");
    target.vrSex = finder.castView(view, R.id.vrSex, "field 'vrSex'", KeyValueLayout.class);
    vrSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrSex();
      }
    });
    view = finder.findRequiredView(source, R.id.vrBirthday, "field 'vrBirthday' and method 'vrBirthday'");
    target.vrBirthday = finder.castView(view, R.id.vrBirthday, "field 'vrBirthday'", KeyValueLayout.class);
    vrBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only vrBirthday receives the clicked view, which is passed through as v.
        target.vrBirthday(v);
      }
    });
    // The vrRegion row calls vrLocation, so here the handler name differs from the field name.
    view = finder.findRequiredView(source, R.id.vrRegion, "field 'vrRegion' and method 'vrLocation'");
    target.vrRegion = finder.castView(view, R.id.vrRegion, "field 'vrRegion'", KeyValueLayout.class);
    vrRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.vrOrgan, "field 'vrOrgan' and method 'vrOrgan'");
    target.vrOrgan = finder.castView(view, R.id.vrOrgan, "field 'vrOrgan'", KeyValueLayout.class);
    vrOrganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrOrgan();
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
    view = finder.findRequiredView(source, R.id.vrPeople, "field 'vrPeople' and method 'vrPeople'");
    target.vrPeople = finder.castView(view, R.id.vrPeople, "field 'vrPeople'", KeyValueLayout.class);
    vrPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrPeople();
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
    view = finder.findRequiredView(source, R.id.vrSign, "field 'vrSign' and method 'vrSign'");
    target.vrSign = finder.castView(view, R.id.vrSign, "field 'vrSign'", KeyValueLayout.class);
    vrSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrSign();
      }
    });
    // tvComplete is bound only to complete and has no activity field, so completeView is the sole
    // reference to it.
    view = finder.findRequiredView(source, R.id.tvComplete, "method 'complete'");
    completeView = view;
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
    // A second unbind throws because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's bound fields are null, so its code must not use them once unbind
    // has run.
    target.ivAvatar = null;
    target.ivLicense = null;
    target.gridView = null;
    target.vrNick = null;
    target.vrSex = null;
    target.vrBirthday = null;
    target.vrRegion = null;
    target.vrOrgan = null;
    target.vrPlace = null;
    target.vrPeople = null;
    target.vrPhone = null;
    target.vrSign = null;

    // Each listener captures target, so detaching them stops a view that outlives the activity
    // from keeping it reachable.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    vrNickView.setOnClickListener(null);
    vrNickView = null;
    vrSexView.setOnClickListener(null);
    vrSexView = null;
    vrBirthdayView.setOnClickListener(null);
    vrBirthdayView = null;
    vrRegionView.setOnClickListener(null);
    vrRegionView = null;
    vrOrganView.setOnClickListener(null);
    vrOrganView = null;
    vrPlaceView.setOnClickListener(null);
    vrPlaceView = null;
    vrPeopleView.setOnClickListener(null);
    vrPeopleView = null;
    vrPhoneView.setOnClickListener(null);
    vrPhoneView = null;
    vrSignView.setOnClickListener(null);
    vrSignView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    this.target = null;
  }
}
