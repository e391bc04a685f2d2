/*
 * Binds the video play screen: the back layout and a WebView become activity fields. Debounced
 * clicks on the back image and the next view call ivBack and toNext. Those two clicked views are
 * held privately so unbind can detach their listeners after nulling the two fields. It then clears
 * the target, so a later unbind throws.
 */
package com.bd.xqb.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class VideoPlayActivityBinding<T extends ActivityVideoPlayActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View nextView;

  public VideoPlayActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llBack = finder.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    // The field is named mWebView but the view is looked up by R.id.webview. The lookup checks
    // that it is a WebView.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = finder.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "method 'toNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.mWebView = null;

    // Both listeners capture the activity, so they are removed before the handles are dropped.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
