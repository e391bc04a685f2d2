/*
 * Connects a StudentInfoActivity to its layout. The constructor looks up each required view
 * through the Finder and stores typed references in the activity's fields. It also attaches
 * debouncing click listeners that call the activity's handler methods. Every view that gets a
 * listener is also kept in a private field, so unbind can detach exactly those listeners later.
 * unbind must run once after construction: it clears the activity's view fields, removes the
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.ui.layout.QGridView;

/**
 * T may be StudentInfoActivity or any subclass, since only the fields and handlers declared there
 * are used.
 */
public class StudentInfoActivityBinder<T extends StudentInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared only by unbind, which treats null here as the
   * already-cleared marker.
   */
  protected T target;

  /**
   * Each ...View field holds the plain View that received a listener, so unbind can reach that
   * view after the activity's own fields are cleared.
   */
  private View ivAvatarView;

  private View vrBirthdayView;

  private View vrRegionView;

  private View vrSchoolView;

  private View vrClassView;

  private View vrSignView;

  private View llManView;

  private View llWomanView;

  private View tvCompleteView;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if its id is missing from source,
   * and castView throws if the view has the wrong class, so a layout without any of these ids
   * fails here rather than at first use.
   */
  public StudentInfoActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View and then cast, so the same object is both the
    // ivAvatar field and the listener host.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'takePhoto'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap should not start
    // takePhoto twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    // These four views are stored in fields but get no listener, so unbind only nulls them.
    target.etName = finder.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.ivMan = finder.findRequiredViewAsType(source, R.id.ivMan, "field 'ivMan'", ImageView.class);
    target.ivWoman = finder.findRequiredViewAsType(source, R.id.ivWoman, "field 'ivWoman'", ImageView.class);
    target.gridView = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", QGridView.class);
    view = finder.findRequiredView(source, R.id.vrBirthday, "field 'vrBirthday' and method 'vrBirthday'");
    target.vrBirthday = finder.castView(view, R.id.vrBirthday, "field 'vrBirthday'", KeyValueLayout.class);
    vrBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // vrBirthday and vrClass receive the clicked view, while the other handlers take no
        // argument.
        target.vrBirthday(v);
      }
    });
    // The handler name differs from the field here: clicking vrRegion calls vrLocation.
    view = finder.findRequiredView(source, R.id.vrRegion, "field 'vrRegion' and method 'vrLocation'");
    target.vrRegion = finder.castView(view, R.id.vrRegion, "field 'vrRegion'", KeyValueLayout.class);
    vrRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.vrSchool, "field 'vrSchool' and method 'vrSchool'");
    target.vrSchool = finder.castView(view, R.id.vrSchool, "field 'vrSchool'", KeyValueLayout.class);
    vrSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.vrClass, "field 'vrClass' and method 'vrClass'");
    target.vrClass = finder.castView(view, R.id.vrClass, "field 'vrClass'", KeyValueLayout.class);
    vrClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrClass(v);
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
    // llMan, llWoman and tvComplete only trigger handlers, and the activity has no field for them.
    view = finder.findRequiredView(source, R.id.llMan, "method 'man'");
    llManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.man();
      }
    });
    view = finder.findRequiredView(source, R.id.llWoman, "method 'woman'");
    llWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.woman();
      }
    });
    view = finder.findRequiredView(source, R.id.tvComplete, "method 'complete'");
    tvCompleteView = view;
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
    // Rejects a second unbind; without this check the listener fields below would already be null
    // and throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the activity's fields first keeps it from touching views of a released layout.
    target.ivAvatar = null;
    target.etName = null;
    target.ivMan = null;
    target.ivWoman = null;
    target.gridView = null;
    target.vrBirthday = null;
    target.vrRegion = null;
    target.vrSchool = null;
    target.vrClass = null;
    target.vrSign = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captured target. Nulling the field lets this binder release the view as well.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    vrBirthdayView.setOnClickListener(null);
    vrBirthdayView = null;
    vrRegionView.setOnClickListener(null);
    vrRegionView = null;
    vrSchoolView.setOnClickListener(null);
    vrSchoolView = null;
    vrClassView.setOnClickListener(null);
    vrClassView = null;
    vrSignView.setOnClickListener(null);
    vrSignView = null;
    llManView.setOnClickListener(null);
    llManView = null;
    llWomanView.setOnClickListener(null);
    llWomanView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;

    // Nulling target last arms the check at the top of unbind.
    this.target = null;
  }
}
