/*
 * Binds three text views of an OrderScreenPop to its tv1–tv3 fields and sends clicks on all three
 * to one click(View) method, which tells them apart by the tapped view. Each lookup in the
 * constructor needs the id to be present in source and the view to cast to TextView. unbind()
 * nulls the target's fields, detaches each listener and drops target, so it can be called only
 * once.
 */
package com.bd.xqb.ui.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class OrderScreenPopBinding<T extends OrderScreenPop> implements Unbinder {
  protected T target;

  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  public OrderScreenPopBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id in the layout fails here in the constructor, not on the first click.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'click'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'click'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'click'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of failing on the already cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;

    this.target = null;
  }
}
