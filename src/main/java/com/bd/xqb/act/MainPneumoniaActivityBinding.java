/*
 * Binds the pneumonia-themed main screen onto its target activity. Nine views become activity
 * fields, and five views get debounced click listeners calling toVideoPlay, goBack, toRule,
 * llMyCard and toMore. Only the video layout is both a field and a click source, and all five
 * clicked views are kept in private fields for unbind. Unbind nulls the nine fields, detaches the
 * five listeners and clears the target, so it can run once.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.view.SlideRecyclerView;

public class MainPneumoniaActivityBinding<T extends ActivityMainPneumoniaActivity> implements Unbinder {
  protected T target;

  private View videoView;

  private View backView;

  private View ruleView;

  private View myCardView;

  private View moreView;

  public MainPneumoniaActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These eight lookups assign fields only. Each one fails at bind time if the id is missing
    // from the source or the view has a different type.
    target.ivParent = finder.findRequiredViewAsType(source, R.id.ivParent, "field 'ivParent'", ImageView.class);
    target.ivStudent = finder.findRequiredViewAsType(source, R.id.ivStudent, "field 'ivStudent'", ImageView.class);
    target.tvParentName = finder.findRequiredViewAsType(source, R.id.tvParentName, "field 'tvParentName'", TextView.class);
    target.tvStudentName = finder.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.tvSpokesmanSize = finder.findRequiredViewAsType(source, R.id.tvSpokesmanSize, "field 'tvSpokesmanSize'", TextView.class);
    target.llBack = finder.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    // The video layout is looked up once and then cast to RelativeLayout for the field. The same
    // view receives the listener that calls toVideoPlay.
    view = finder.findRequiredView(source, R.id.rlVideo, "field 'rlVideo' and method 'toVideoPlay'");
    target.rlVideo = finder.castView(view, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toVideoPlay();
      }
    });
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
    // The clicked id llMyCard calls a method of the same name, llMyCard, rather than a
    // toMyCard-style method.
    view = finder.findRequiredView(source, R.id.llMyCard, "method 'llMyCard'");
    myCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llMyCard();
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared, and a repeat call is rejected with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivParent = null;
    target.ivStudent = null;
    target.tvParentName = null;
    target.tvStudentName = null;
    target.ivCover = null;
    target.recyclerView = null;
    target.tvSpokesmanSize = null;
    target.llBack = null;
    target.rlVideo = null;

    // Detaching each listener breaks the reference from the view to the activity captured in the
    // anonymous listener.
    videoView.setOnClickListener(null);
    videoView = null;
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    myCardView.setOnClickListener(null);
    myCardView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
