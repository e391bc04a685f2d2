/*
 * Binds the main screen onto the target activity. It stores nine views as activity fields and
 * attaches seven debounced click listeners that call navigation methods such as goBack, toRule,
 * toParent, toStudent, toMore and toMyCard. Only the parent exercises layout is both a field and a
 * click source. The other six clickable views are held only in private fields here so unbind can
 * remove their listeners. Unbind nulls the nine fields, detaches the seven listeners and clears
 * the target, after which another call throws.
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
import com.bd.xqb.ui.layout.ActivityExercisesParentLayout;
import com.bd.xqb.ui.layout.ActivityExercisesStudentLayout;
import com.bd.xqb.ui.view.SlideRecyclerView;

public class MainActivityBinding<T extends ActivityMainActivity> implements Unbinder {
  protected T target;

  private View exercisesParentView;

  private View backView;

  private View ruleView;

  private View parentView;

  private View studentView;

  private View moreView;

  private View myCardView;

  public MainActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These six lookups only assign fields, with no click handling. findRequiredViewAsType fails
    // if a view is absent or of a different type.
    target.ivParent = finder.findRequiredViewAsType(source, R.id.ivParent, "field 'ivParent'", ImageView.class);
    target.ivStudent = finder.findRequiredViewAsType(source, R.id.ivStudent, "field 'ivStudent'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.ivCheckParent = finder.findRequiredViewAsType(source, R.id.ivCheckParent, "field 'ivCheckParent'", ImageView.class);
    target.ivCheckStudent = finder.findRequiredViewAsType(source, R.id.ivCheckStudent, "field 'ivCheckStudent'", ImageView.class);
    target.exercisesStudentLayout = finder.findRequiredViewAsType(source, R.id.exercisesStudentLayout, "field 'exercisesStudentLayout'", ActivityExercisesStudentLayout.class);
    // This is the one view that is both an activity field and a click source. It is looked up
    // once, cast for the field and reused for the listener.
    view = finder.findRequiredView(source, R.id.exercisesParentLayout, "field 'exercisesParentLayout' and method 'toExercisesParent'");
    target.exercisesParentLayout = finder.castView(view, R.id.exercisesParentLayout, "field 'exercisesParentLayout'", ActivityExercisesParentLayout.class);
    exercisesParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toExercisesParent();
      }
    });
    target.tvSpokesmanSize = finder.findRequiredViewAsType(source, R.id.tvSpokesmanSize, "field 'tvSpokesmanSize'", TextView.class);
    // llBack becomes a field while ivBack carries the goBack click. These are two separate ids, so
    // the back layout itself has no listener.
    target.llBack = finder.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRule, "method 'toRule'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRule();
      }
    });
    // Both llParent and llStudent get click handlers but no activity fields. The ivParent and
    // ivStudent images bound above are fields without handlers.
    view = finder.findRequiredView(source, R.id.llParent, "method 'toParent'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toParent();
      }
    });
    view = finder.findRequiredView(source, R.id.llStudent, "method 'toStudent'");
    studentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStudent();
      }
    });
    view = finder.findRequiredView(source, R.id.tvMore, "method 'toMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMore();
      }
    });
    view = finder.findRequiredView(source, R.id.tvMyCard, "method 'toMyCard'");
    myCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyCard();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivParent = null;
    target.ivStudent = null;
    target.recyclerView = null;
    target.ivCheckParent = null;
    target.ivCheckStudent = null;
    target.exercisesStudentLayout = null;
    target.exercisesParentLayout = null;
    target.tvSpokesmanSize = null;
    target.llBack = null;

    // Seven listeners are detached here because each anonymous listener captures the activity and
    // would otherwise keep it reachable from its view.
    exercisesParentView.setOnClickListener(null);
    exercisesParentView = null;
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    parentView.setOnClickListener(null);
    parentView = null;
    studentView.setOnClickListener(null);
    studentView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    myCardView.setOnClickListener(null);
    myCardView = null;

    this.target = null;
  }
}
