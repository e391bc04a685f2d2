/*
 * Wires four text views of a CommentScreenPop to its tv1–tv4 fields and sends a click on any of
 * them to the single click(View) method, which has to tell them apart by the View it receives. The
 * constructor finds each required view in source through the Finder, casts it to TextView, stores
 * it on the target, keeps its own reference and installs a debouncing listener. unbind() undoes
 * all of this and can run once; a second call throws because target is already null.
 */
package com.bd.xqb.ui.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class CommentScreenPopBinding<T extends CommentScreenPop> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.tv1 so unbind() can still remove the listener after the target's field
   * has been cleared.
   */
  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  private View viewTv4;

  public CommentScreenPopBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails here in the constructor if the layout lacks this id; the description
    // string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'click'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    // The debouncing listener guards against rapid repeated taps reaching click more than once.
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
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'click'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    viewTv4 = view;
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
    // Guards against a second unbind, when every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture target.
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
    viewTv4.setOnClickListener(null);
    viewTv4 = null;

    this.target = null;
  }
}
