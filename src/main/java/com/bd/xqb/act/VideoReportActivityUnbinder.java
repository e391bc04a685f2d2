/*
 * Binds the VideoReportActivity's etInput, tvCount, tvType and recyclerView to its fields, and
 * routes debounced taps on tvType to tvType and on tvComplete to complete. tvComplete has no
 * activity field, so only tvCompleteView refers to it here. unbind, which may run once, nulls the
 * four fields, detaches both listeners and releases the target.
 */
package com.bd.xqb.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class VideoReportActivityUnbinder<T extends VideoReportActivity> implements Unbinder {
  protected T target;

  private View tvTypeView;

  private View tvCompleteView;

  public VideoReportActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etInput = finder.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // tvType is found once, cast to TextView for the field and reused for the listener, with the
    // raw view kept in tvTypeView so unbind can detach it.
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvType();
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tvComplete, "method 'complete'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.tvCount = null;
    target.tvType = null;
    target.recyclerView = null;

    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    this.target = null;
  }
}
