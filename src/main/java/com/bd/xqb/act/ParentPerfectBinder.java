/*
 * Binds the parent-profile screen on ParentPerfectActicity: the avatar, the name field and the
 * man/woman icons are stored on the activity. Taps on the avatar, on the llMan and llWoman
 * containers and on tvAdd go to takePhoto(), man(), woman() and add(). unbind nulls the four
 * fields and detaches the four listeners, then throws on any later call.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ParentPerfectBinder<T extends ParentPerfectActicity> implements Unbinder {
  protected T target;

  private View avatarView;

  private View manView;

  private View womanView;

  private View addView;

  public ParentPerfectBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The avatar is both a field and the takePhoto click source, so castView and the listener
    // share this one lookup.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'takePhoto'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    target.etName = finder.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    // ivMan and ivWoman are only stored, with no click handler; the gender taps are attached to
    // the llMan and llWoman views below.
    target.ivMan = finder.findRequiredViewAsType(source, R.id.ivMan, "field 'ivMan'", ImageView.class);
    target.ivWoman = finder.findRequiredViewAsType(source, R.id.ivWoman, "field 'ivWoman'", ImageView.class);
    // llMan, llWoman and tvAdd have no activity fields, so manView, womanView and addView are the
    // only references unbind has to them.
    view = finder.findRequiredView(source, R.id.llMan, "method 'man'");
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.man();
      }
    });
    view = finder.findRequiredView(source, R.id.llWoman, "method 'woman'");
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.woman();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAdd, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.etName = null;
    target.ivMan = null;
    target.ivWoman = null;

    // The listeners hold the activity, so removing them stops a lingering view from keeping it
    // reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    manView.setOnClickListener(null);
    manView = null;
    womanView.setOnClickListener(null);
    womanView = null;
    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
