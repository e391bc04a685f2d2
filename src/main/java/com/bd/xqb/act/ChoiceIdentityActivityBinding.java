/*
 * Binds seven clickable views of the identity-choice screen, all routed to the activity's single
 * OnClick handler with the clicked view as argument. Only the two check images also become fields
 * on the activity; the other five are held only here. Each view is kept in a private field so
 * unbind can remove its listener. Unbind then nulls the two activity fields and the target, and a
 * second call throws.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ChoiceIdentityActivityBinding<T extends ChoiceIdentityActivity> implements Unbinder {
  protected T target;

  private View parentCheckView;

  private View studentCheckView;

  private View parentView;

  private View parentCheckLabelView;

  private View studentView;

  private View studentCheckLabelView;

  private View nextView;

  public ChoiceIdentityActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding. castView rejects a view that is
    // not an ImageView, and the description string names the binding in the error message.
    view = finder.findRequiredView(source, R.id.ivParentCheck, "field 'ivParentCheck' and method 'OnClick'");
    target.ivParentCheck = finder.castView(view, R.id.ivParentCheck, "field 'ivParentCheck'", ImageView.class);
    parentCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the clicked view, so OnClick has to tell
        // the sources apart by the view it receives, for example by its id.
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivStudentCheck, "field 'ivStudentCheck' and method 'OnClick'");
    target.ivStudentCheck = finder.castView(view, R.id.ivStudentCheck, "field 'ivStudentCheck'", ImageView.class);
    studentCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // This image has a click handler but no field on the activity, so the private field here is
    // its only handle for unbind.
    view = finder.findRequiredView(source, R.id.ivParent, "method 'OnClick'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvParentCheck, "method 'OnClick'");
    parentCheckLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivStudent, "method 'OnClick'");
    studentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStudentCheck, "method 'OnClick'");
    studentCheckLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "method 'OnClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it twice is treated as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivParentCheck = null;
    target.ivStudentCheck = null;

    // Each of the seven listeners captures the target activity, so each one is detached before its
    // handle is dropped.
    parentCheckView.setOnClickListener(null);
    parentCheckView = null;
    studentCheckView.setOnClickListener(null);
    studentCheckView = null;
    parentView.setOnClickListener(null);
    parentView = null;
    parentCheckLabelView.setOnClickListener(null);
    parentCheckLabelView = null;
    studentView.setOnClickListener(null);
    studentView = null;
    studentCheckLabelView.setOnClickListener(null);
    studentCheckLabelView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
