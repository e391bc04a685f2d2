/*
 * Binds a ProjectSearchActivity. The constructor fills seven activity fields, among them the
 * search box, two XCFlowLayout tag areas, the results RecyclerView and the empty-state layout. It
 * wires ivDelHits and tvCancel to the activity methods of the same name through debounced
 * listeners. unbind nulls those seven fields, removes both listeners and clears target, so it
 * works once and throws on a second call.
 */
package com.bd.xqb.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.XCFlowLayout;

public class ProjectSearchActivityBinding<T extends ProjectSearchActivity> implements Unbinder {
  protected T target;

  private View viewTvCancel;

  private View viewIvDelHits;

  public ProjectSearchActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llSearch = finder.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.rlVideos = finder.findRequiredViewAsType(source, R.id.rlVideos, "field 'rlVideos'", RelativeLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.xcfHot = finder.findRequiredViewAsType(source, R.id.xcfHot, "field 'xcfHot'", XCFlowLayout.class);
    target.xcfHistory = finder.findRequiredViewAsType(source, R.id.xcfHistory, "field 'xcfHistory'", XCFlowLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The lookup uses the id empty_layout but writes the activity field emptyLayout, so renaming
    // one side does not rename the other.
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // ivDelHits and tvCancel are click targets only; no activity field is set for them, and their
    // views are kept here just so unbind can reach them.
    view = finder.findRequiredView(source, R.id.ivDelHits, "method 'ivDelHits'");
    viewIvDelHits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivDelHits();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'tvCancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.rlVideos = null;
    target.etSearch = null;
    target.xcfHot = null;
    target.xcfHistory = null;
    target.recyclerView = null;
    target.emptyLayout = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which capture the
    // activity.
    viewIvDelHits.setOnClickListener(null);
    viewIvDelHits = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    this.target = null;
  }
}
