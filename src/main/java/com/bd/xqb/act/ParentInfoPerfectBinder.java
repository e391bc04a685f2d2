/*
 * Binds the parent-info screen: the avatar image and the nickname row are stored on the activity,
 * and they also get click listeners that call takePhoto() and vrNick(). A third view, tvComplete,
 * gets only a listener for complete(). unbind nulls both fields and detaches all three listeners
 * through the private view fields.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.KeyValueLayout;

public class ParentInfoPerfectBinder<T extends ParentInfoPerfectActivity> implements Unbinder {
  protected T target;

  private View avatarView;

  private View nickView;

  private View completeView;

  public ParentInfoPerfectBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves as both the avatar field and the takePhoto click source.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'takePhoto'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.vrNick, "field 'vrNick' and method 'vrNick'");
    target.vrNick = finder.castView(view, R.id.vrNick, "field 'vrNick'", KeyValueLayout.class);
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vrNick();
      }
    });
    // tvComplete has no activity field, so completeView is the only way unbind can reach it.
    view = finder.findRequiredView(source, R.id.tvComplete, "method 'complete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.vrNick = null;

    // Each listener captures the activity, so each is cleared before the target is dropped.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
