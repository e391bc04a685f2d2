/*
 * Binds the views of a TopTitleLayout into its eight fields by id: a title container, left and
 * right ImageViews plus bt_right_c, left and right texts, the llRight row and the top title text.
 * No click listeners are set. unbind nulls the eight fields, then the target, and throws if it is
 * called again.
 */
package com.bd.xqb.ui.layout;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class TopTitleLayoutBinder<T extends TopTitleLayout> implements Unbinder {
  protected T target;

  public TopTitleLayoutBinder(T target, Finder finder, Object source) {
    this.target = target;

    // title_layout is only checked to be a ViewGroup, so any container class in the layout
    // satisfies it.
    target.title_layout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", ViewGroup.class);
    target.bt_left = finder.findRequiredViewAsType(source, R.id.bt_left, "field 'bt_left'", ImageView.class);
    target.bt_right = finder.findRequiredViewAsType(source, R.id.bt_right, "field 'bt_right'", ImageView.class);
    target.bt_right_c = finder.findRequiredViewAsType(source, R.id.bt_right_c, "field 'bt_right_c'", ImageView.class);
    target.tv_left = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.llRight = finder.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
    target.tv_title_top = finder.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tv_title_top'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_layout = null;
    target.bt_left = null;
    target.bt_right = null;
    target.bt_right_c = null;
    target.tv_left = null;
    target.tv_right = null;
    target.llRight = null;
    target.tv_title_top = null;

    this.target = null;
  }
}
