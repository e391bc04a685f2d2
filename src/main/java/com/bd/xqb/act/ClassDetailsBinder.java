/*
 * Connects the class-details screen's views to the activity's fields and sends its taps to the
 * activity's handler methods. The constructor looks up each view in source by id and stores it on
 * the target. It puts a click listener on five views and also keeps those views in private fields.
 * unbind later uses those fields to remove the listeners and to null every field it filled.
 * Binding has to happen once, before the activity touches any of these fields, and unbind can run
 * only once.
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

/**
 * target is set only between construction and unbind, and it is the instance that every listener
 * calls into.
 */
public class ClassDetailsBinder<T extends ClassDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These are kept apart from the activity's fields so that unbind can still reach each clicked
   * view after those fields have been nulled.
   */
  private View bmView;

  private View editView;

  private View orderView;

  private View backView;

  private View shareView;

  public ClassDetailsBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not of the given class, so the layout must contain every id used here.
    target.rlCover = finder.findRequiredViewAsType(source, R.id.rlCover, "field 'rlCover'", RelativeLayout.class);
    target.llBack = finder.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.llShare = finder.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTimeBm = finder.findRequiredViewAsType(source, R.id.tvTimeBm, "field 'tvTimeBm'", TextView.class);
    target.tvTimeSk = finder.findRequiredViewAsType(source, R.id.tvTimeSk, "field 'tvTimeSk'", TextView.class);
    target.tvDuration = finder.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvSurplus = finder.findRequiredViewAsType(source, R.id.tvSurplus, "field 'tvSurplus'", TextView.class);
    target.tvTeacher = finder.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
    target.tvDescription = finder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    View view;
    // tvBm is both an activity field and a click source, so one lookup feeds the castView and also
    // the listener.
    view = finder.findRequiredView(source, R.id.tvBm, "field 'tvBm' and method 'tvBm'");
    target.tvBm = finder.castView(view, R.id.tvBm, "field 'tvBm'", TextView.class);
    bmView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a fast double tap calls tvBm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBm();
      }
    });
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOrder();
      }
    });
    // The clicks go on the llBack and llShare containers, around their icons.
    view = target.llBack;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = target.llShare;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivShare();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCover = null;
    target.llBack = null;
    target.llShare = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvTimeBm = null;
    target.tvTimeSk = null;
    target.tvDuration = null;
    target.tvLocation = null;
    target.tvSurplus = null;
    target.tvTeacher = null;
    target.tvDescription = null;
    target.tvBm = null;
    target.tvEdit = null;
    target.tvOrder = null;

    // The listeners capture the activity, so detaching them drops that reference even if a view
    // outlives it. backView and shareView still hold llBack and llShare here, although those
    // activity fields were just nulled.
    bmView.setOnClickListener(null);
    bmView = null;
    editView.setOnClickListener(null);
    editView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
