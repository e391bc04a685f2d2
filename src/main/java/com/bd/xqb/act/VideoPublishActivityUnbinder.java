/*
 * Looks up the VideoPublishActivity's ivVideo image, etTitle and etIntroduction inputs,
 * llIntroduction layout, five KeyValueLayout rows and the tvCancel and tvRelease buttons, and
 * assigns them to its fields. Each row, plus tvCancel and tvRelease, gets a debounced listener
 * that calls a method on the activity, and its raw view is also kept here so it can be detached
 * later. Lookups run in constructor order and stop with an exception at the first missing or
 * mistyped view. unbind may run once after construction: it nulls the activity's ten view fields,
 * removes the seven listeners and clears the target.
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
import com.bd.xqb.ui.layout.KeyValueLayout;

public class VideoPublishActivityUnbinder<T extends VideoPublishActivity> implements Unbinder {
  protected T target;

  private View vriVisibleView;

  private View vriTeacherView;

  private View vriVideoTypeView;

  private View vriProjectTypeView;

  private View vriLocationView;

  private View tvCancelView;

  private View tvReleaseView;

  public VideoPublishActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that are only read or shown get a typed lookup and no listener, so there is nothing to
    // detach for them in unbind.
    target.ivVideo = finder.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.etTitle = finder.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etIntroduction = finder.findRequiredViewAsType(source, R.id.etIntroduction, "field 'etIntroduction'", EditText.class);
    view = finder.findRequiredView(source, R.id.vriVisible, "field 'vriVisible' and method 'vriVisible'");
    target.vriVisible = finder.castView(view, R.id.vriVisible, "field 'vriVisible'", KeyValueLayout.class);
    vriVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vriVisible();
      }
    });
    // The vriTeacher row calls teacher, and the vriLocation row below calls location, so handler
    // names do not all match the field names.
    view = finder.findRequiredView(source, R.id.vriTeacher, "field 'vriTeacher' and method 'teacher'");
    target.vriTeacher = finder.castView(view, R.id.vriTeacher, "field 'vriTeacher'", KeyValueLayout.class);
    vriTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.teacher();
      }
    });
    view = finder.findRequiredView(source, R.id.vriVideoType, "field 'vriVideoType' and method 'vriVideoType'");
    target.vriVideoType = finder.castView(view, R.id.vriVideoType, "field 'vriVideoType'", KeyValueLayout.class);
    vriVideoTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vriVideoType();
      }
    });
    view = finder.findRequiredView(source, R.id.vriProjectType, "field 'vriProjectType' and method 'vriProjectType'");
    target.vriProjectType = finder.castView(view, R.id.vriProjectType, "field 'vriProjectType'", KeyValueLayout.class);
    vriProjectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vriProjectType();
      }
    });
    view = finder.findRequiredView(source, R.id.vriLocation, "field 'vriLocation' and method 'location'");
    target.vriLocation = finder.castView(view, R.id.vriLocation, "field 'vriLocation'", KeyValueLayout.class);
    vriLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.location();
      }
    });
    target.llIntroduction = finder.findRequiredViewAsType(source, R.id.llIntroduction, "field 'llIntroduction'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // tvRelease is bound only to release and has no activity field, so unbind clears just
    // tvReleaseView for it.
    view = finder.findRequiredView(source, R.id.tvRelease, "method 'release'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.release();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity sees null in every bound field, so its code must not touch them once
    // unbind has run.
    target.ivVideo = null;
    target.etTitle = null;
    target.etIntroduction = null;
    target.vriVisible = null;
    target.vriTeacher = null;
    target.vriVideoType = null;
    target.vriProjectType = null;
    target.vriLocation = null;
    target.llIntroduction = null;
    target.tvCancel = null;

    // Listeners are removed after the activity's fields are cleared, which works because the raw
    // views kept in this class do not depend on those fields.
    vriVisibleView.setOnClickListener(null);
    vriVisibleView = null;
    vriTeacherView.setOnClickListener(null);
    vriTeacherView = null;
    vriVideoTypeView.setOnClickListener(null);
    vriVideoTypeView = null;
    vriProjectTypeView.setOnClickListener(null);
    vriProjectTypeView = null;
    vriLocationView.setOnClickListener(null);
    vriLocationView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    this.target = null;
  }
}
