/*
 * Binds the playback screen of a PlayActivity. The constructor looks up seventeen required views
 * and writes them into the activity's fields. It also attaches debounced click listeners to nine
 * views; each forwards to the activity method of the same name, except llProjectName, which calls
 * toProject. Each clicked view is also kept privately so unbind can detach its listener. unbind
 * then nulls every field the constructor filled and finally target, and a second unbind throws.
 * Lookups run in constructor order, so a layout missing an id fails at that id before later fields
 * are set.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class PlayActivityBinding<T extends PlayActivity> implements Unbinder {
  protected T target;

  /**
   * The nine View fields below exist only for unbind: they are the click targets whose listeners
   * must be removed, including ivBack, which has no field in the activity.
   */
  private View viewIvAvatar;

  private View viewIvAvatarRe;

  private View viewIvLike;

  private View viewIvFollow;

  private View viewIvFollowRe;

  private View viewIvComments;

  private View viewIvShare;

  private View viewLlProjectName;

  private View viewIvBack;

  public PlayActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These are plain field bindings with no listener, so unbind only nulls their fields.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.play = finder.findRequiredViewAsType(source, R.id.play, "field 'play'", FrameLayout.class);
    target.llBack = finder.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    // One lookup serves both roles: the view is cast to ImageView for the activity field and the
    // same instance receives the click listener, which is why the description names both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // The anonymous listener captures target; a tap calls ivAvatar on the activity, and the
    // debouncing listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.ivAvatarRe, "field 'ivAvatarRe' and method 'ivAvatarRe'");
    target.ivAvatarRe = finder.castView(view, R.id.ivAvatarRe, "field 'ivAvatarRe'", ImageView.class);
    viewIvAvatarRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivAvatarRe();
      }
    });
    view = finder.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'ivLike'");
    target.ivLike = finder.castView(view, R.id.ivLike, "field 'ivLike'", ImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivLike();
      }
    });
    view = finder.findRequiredView(source, R.id.ivFollow, "field 'ivFollow' and method 'ivFollow'");
    target.ivFollow = finder.castView(view, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
    viewIvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.ivFollowRe, "field 'ivFollowRe' and method 'ivFollowRe'");
    target.ivFollowRe = finder.castView(view, R.id.ivFollowRe, "field 'ivFollowRe'", ImageView.class);
    viewIvFollowRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivFollowRe();
      }
    });
    view = finder.findRequiredView(source, R.id.ivComments, "field 'ivComments' and method 'ivComments'");
    target.ivComments = finder.castView(view, R.id.ivComments, "field 'ivComments'", ImageView.class);
    viewIvComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivComments();
      }
    });
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivShare();
      }
    });
    target.llRecommend = finder.findRequiredViewAsType(source, R.id.llRecommend, "field 'llRecommend'", LinearLayout.class);
    target.tvDescription = finder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The field and the click method differ in name here: tapping the project name row calls
    // toProject.
    view = finder.findRequiredView(source, R.id.llProjectName, "field 'llProjectName' and method 'toProject'");
    target.llProjectName = finder.castView(view, R.id.llProjectName, "field 'llProjectName'", LinearLayout.class);
    viewLlProjectName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProject();
      }
    });
    target.tvProjectName = finder.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvLikes = finder.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    target.tvComments = finder.findRequiredViewAsType(source, R.id.tvComments, "field 'tvComments'", TextView.class);
    // ivBack is only a click target; the activity holds no field for it, so unbind clears its
    // listener but nulls no field.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is cleared last, so a repeated unbind fails here
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.play = null;
    target.llBack = null;
    target.ivAvatar = null;
    target.ivAvatarRe = null;
    target.ivLike = null;
    target.ivFollow = null;
    target.ivFollowRe = null;
    target.ivComments = null;
    target.ivShare = null;
    target.llRecommend = null;
    target.tvDescription = null;
    target.tvName = null;
    target.llProjectName = null;
    target.tvProjectName = null;
    target.tvLikes = null;
    target.tvComments = null;

    // Detaching listeners breaks the link from each view to its anonymous listener, which holds
    // the activity; the order of the nine removals does not matter.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewIvAvatarRe.setOnClickListener(null);
    viewIvAvatarRe = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewIvFollow.setOnClickListener(null);
    viewIvFollow = null;
    viewIvFollowRe.setOnClickListener(null);
    viewIvFollowRe = null;
    viewIvComments.setOnClickListener(null);
    viewIvComments = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewLlProjectName.setOnClickListener(null);
    viewLlProjectName = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
