/*
 * Assigns a VideoReportPhotoHolder's five views through required, type-checked lookups at
 * construction. unbind sets each field to null and then clears target, so the holder keeps no view
 * references afterwards.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class VideoReportPhotoHolder_ViewBinding<T extends VideoReportPhotoHolder> implements Unbinder {
  protected T target;

  public VideoReportPhotoHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // llNor and llDel are both cast to LinearLayout, so changing either to another view class in
    // the layout makes this constructor fail.
    target.llNor = finder.findRequiredViewAsType(source, R.id.llNor, "field 'llNor'", LinearLayout.class);
    target.llDel = finder.findRequiredViewAsType(source, R.id.llDel, "field 'llDel'", LinearLayout.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null here only after an earlier unbind, so repeated calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.llNor = null;
    target.llDel = null;
    target.ivCover = null;
    target.tvCount = null;

    this.target = null;
  }
}
