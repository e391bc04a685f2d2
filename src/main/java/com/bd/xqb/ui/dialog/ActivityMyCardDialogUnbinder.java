/*
 * Wires an ActivityMyCardDialog to its layout with ButterKnife. Six image and text views are
 * stored in the dialog's fields. The ivClose and tvComplete views call close() and complete()
 * through debounced listeners, so a quick double tap runs the handler once. Those two views are
 * kept here so that unbind can detach their listeners. The findRequired lookups throw when a view
 * is absent from source.
 */
package com.bd.xqb.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ActivityMyCardDialogUnbinder<T extends ActivityMyCardDialog> implements Unbinder {
  protected T target;

  private View viewIvClose;
  private View viewTvComplete;

  public ActivityMyCardDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivParent = finder.findRequiredViewAsType(source, R.id.ivParent, "field 'ivParent'", ImageView.class);
    target.tvNameParent = finder.findRequiredViewAsType(source, R.id.tvNameParent, "field 'tvNameParent'", TextView.class);
    target.ivStudent = finder.findRequiredViewAsType(source, R.id.ivStudent, "field 'ivStudent'", ImageView.class);
    target.tvNameStudent = finder.findRequiredViewAsType(source, R.id.tvNameStudent, "field 'tvNameStudent'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);

    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "method 'close'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.tvComplete, "method 'complete'");
    viewTvComplete = view;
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
    // unbind works once; a second call throws, since target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivParent = null;
    target.tvNameParent = null;
    target.ivStudent = null;
    target.tvNameStudent = null;
    target.tvContent = null;
    target.ivCover = null;
    // Removing the listeners drops the views' references to the dialog before the fields are
    // cleared.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;

    this.target = null;
  }
}
