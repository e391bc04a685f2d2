/*
 * Connects a StudentInfoPerfectActivity to its layout. It follows the same flow as the other
 * binders: find each required view, cast it into the activity's field, and register a debouncing
 * click listener that calls one of the activity's handlers. Views with listeners are remembered
 * privately so unbind can detach them. unbind is valid once: it nulls the activity's fields,
 * removes the listeners, then clears target, and any later call throws IllegalStateException.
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
import com.bd.xqb.ui.layout.QGridView;

/**
 * T can be any StudentInfoPerfectActivity subtype because only members of that class are touched.
 */
public class StudentInfoPerfectActivityBinder<T extends StudentInfoPerfectActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its cleared flag.
   */
  protected T target;

  /**
   * These nine fields mirror the nine setOnClickListener calls below and exist only so unbind can
   * undo them.
   */
  private View ivAvatarView;

  private View vrNickView;

  private View vrSexView;

  private View vrClassView;

  private View vrRegionView;

  private View vrSchoolView;

  private View llCheckRuleView;

  private View tvCompleteView;

  private View tvRuleView;

  /**
   * A missing id or a view of the wrong class makes the Finder throw during construction, so the
   * layout must contain every id used here.
   */
  public StudentInfoPerfectActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The plain View is kept in a local variable so it can both be cast into the field and receive
    // the listener.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'takePhoto'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener drops rapid repeat clicks, so handlers such as takePhoto are not run
    // twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.vrNick, "field 'vrNick' and method 'vrNick'");
    target.vrNick = finder.castView(view, R.id.vrNick, "field 'vrNick'", KeyValueLayout.class);
    vrNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrNick();
      }
    });
    // vrSex, like vrNick, is both exposed to the activity and clickable; its handler takes no
    // argument.
    view = finder.findRequiredView(source, R.id.vrSex, "field 'vrSex' and method 'vrSex'");
    target.vrSex = finder.castView(view, R.id.vrSex, "field 'vrSex'", KeyValueLayout.class);
    vrSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vrSex();
      }
    });
    // gridView is stored without a listener, so it has no private View field and unbind only nulls
    // it.
    target.gridView = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", QGridView.class);
    view = finder.findRequiredView(source, R.id.vrClass, "field 'vrClass' and method 'vrClass'");
    target.vrClass = finder.castView(view, R.id.vrClass, "field 'vrClass'", KeyValueLayout.class);
    vrClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only vrClass passes the clicked view to its handler.
        target.vrClass(v);
      }
    });
    // Clicking the vrRegion view calls vrLocation, not a method named after the field.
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
    // ivCheckRule is display-only here; clicks on the surrounding llCheckRule go to checkRule.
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
    // tvComplete is both a field and a click source, so it appears in both clearing blocks of
    // unbind.
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'complete'");
    target.tvComplete = finder.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
    // tvRule gets a handler but no field on the activity, so unbind only removes its listener.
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
    // Without this guard, a second unbind would dereference the already-null View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivAvatar = null;
    target.vrNick = null;
    target.vrSex = null;
    target.gridView = null;
    target.vrClass = null;
    target.vrRegion = null;
    target.vrSchool = null;
    target.ivCheckRule = null;
    target.llCheckRule = null;
    target.tvComplete = null;

    // Detaching each listener drops the view's reference to the listener, which captured target,
    // before the binder's own reference is nulled.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    vrNickView.setOnClickListener(null);
    vrNickView = null;
    vrSexView.setOnClickListener(null);
    vrSexView = null;
    vrClassView.setOnClickListener(null);
    vrClassView = null;
    vrRegionView.setOnClickListener(null);
    vrRegionView = null;
    vrSchoolView.setOnClickListener(null);
    vrSchoolView = null;
    llCheckRuleView.setOnClickListener(null);
    llCheckRuleView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;

    // Cleared last so the guard at the top rejects any further unbind.
    this.target = null;
  }
}
