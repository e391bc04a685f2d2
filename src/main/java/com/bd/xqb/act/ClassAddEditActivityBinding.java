/*
 * Binds the class add/edit form: nine key-value rows, a recycler view and a complete text view
 * become fields on the target activity. All of those except the recycler view also get a debounced
 * click listener that calls the activity method of the same name. That makes eleven fields and ten
 * listeners, and each clicked view is also kept in a private field of its own. Unbind nulls the
 * eleven activity fields, then uses those private handles to detach the ten listeners. It finally
 * clears the target, so any later call throws.
 */
package com.bd.xqb.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.KeyValueLayout;

public class ClassAddEditActivityBinding<T extends ClassAddEditActivity> implements Unbinder {
  protected T target;

  /**
   * The ten private view fields below mirror the clickable views. unbind reads them, not the
   * activity fields, to remove listeners, because by then it has already nulled the activity
   * fields.
   */
  private View vrNameView;

  private View vrTimeBmView;

  private View vrNumView;

  private View vrTeacherView;

  private View vrTimeSkView;

  private View vrDurationView;

  private View vrPlaceView;

  private View vrTypeView;

  private View vrIntroduceView;

  private View tvCompleteView;

  public ClassAddEditActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row is missing. castView then checks that it is a
    // KeyValueLayout before assigning it to the activity field.
    view = finder.findRequiredView(source, R.id.vrName, "field 'vrName' and method 'vrName'");
    target.vrName = finder.castView(view, R.id.vrName, "field 'vrName'", KeyValueLayout.class);
    vrNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Handlers differ in signature. vrName, vrNum, vrTeacher, vrDuration, vrPlace, vrType,
        // vrIntroduce and tvComplete take no argument. vrTimeBm and vrTimeSk receive the clicked
        // view, which the debounced listener passes through.
        target.vrName();
      }
    });
    view = finder.findRequiredView(source, R.id.vrTimeBm, "field 'vrTimeBm' and method 'vrTimeBm'");
    target.vrTimeBm = finder.castView(view, R.id.vrTimeBm, "field 'vrTimeBm'", KeyValueLayout.class);
    vrTimeBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrTimeBm(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vrNum, "field 'vrNum' and method 'vrNum'");
    target.vrNum = finder.castView(view, R.id.vrNum, "field 'vrNum'", KeyValueLayout.class);
    vrNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrNum();
      }
    });
    view = finder.findRequiredView(source, R.id.vrTeacher, "field 'vrTeacher' and method 'vrTeacher'");
    target.vrTeacher = finder.castView(view, R.id.vrTeacher, "field 'vrTeacher'", KeyValueLayout.class);
    vrTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrTeacher();
      }
    });
    view = finder.findRequiredView(source, R.id.vrTimeSk, "field 'vrTimeSk' and method 'vrTimeSk'");
    target.vrTimeSk = finder.castView(view, R.id.vrTimeSk, "field 'vrTimeSk'", KeyValueLayout.class);
    vrTimeSkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrTimeSk(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vrDuration, "field 'vrDuration' and method 'vrDuration'");
    target.vrDuration = finder.castView(view, R.id.vrDuration, "field 'vrDuration'", KeyValueLayout.class);
    vrDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrDuration();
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
    view = finder.findRequiredView(source, R.id.vrType, "field 'vrType' and method 'vrType'");
    target.vrType = finder.castView(view, R.id.vrType, "field 'vrType'", KeyValueLayout.class);
    vrTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrType();
      }
    });
    view = finder.findRequiredView(source, R.id.vrIntroduce, "field 'vrIntroduce' and method 'vrIntroduce'");
    target.vrIntroduce = finder.castView(view, R.id.vrIntroduce, "field 'vrIntroduce'", KeyValueLayout.class);
    vrIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrIntroduce();
      }
    });
    // The recycler view only becomes a field and gets no click binding, so it has no private
    // handle and no listener to remove.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvComplete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the target is nulled at the end, so a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity fields are nulled first. This is harmless to the listener cleanup below, which
    // uses this class's own view handles.
    target.vrName = null;
    target.vrTimeBm = null;
    target.vrNum = null;
    target.vrTeacher = null;
    target.vrTimeSk = null;
    target.vrDuration = null;
    target.vrPlace = null;
    target.vrType = null;
    target.vrIntroduce = null;
    target.recyclerView = null;
    target.tvComplete = null;

    // Each listener captures the activity through the final target parameter, so detaching all ten
    // lets the views drop that reference.
    vrNameView.setOnClickListener(null);
    vrNameView = null;
    vrTimeBmView.setOnClickListener(null);
    vrTimeBmView = null;
    vrNumView.setOnClickListener(null);
    vrNumView = null;
    vrTeacherView.setOnClickListener(null);
    vrTeacherView = null;
    vrTimeSkView.setOnClickListener(null);
    vrTimeSkView = null;
    vrDurationView.setOnClickListener(null);
    vrDurationView = null;
    vrPlaceView.setOnClickListener(null);
    vrPlaceView = null;
    vrTypeView.setOnClickListener(null);
    vrTypeView = null;
    vrIntroduceView.setOnClickListener(null);
    vrIntroduceView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;

    this.target = null;
  }
}
