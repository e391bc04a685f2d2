/*
 * Fills the WebActivity's webView and progressBar fields from the webview and progressbar ids,
 * with no click handlers. Construction fails if either view is missing or mistyped; unbind clears
 * both fields and the target and throws when repeated.
 */
package com.bd.xqb.act;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class WebActivityUnbinder<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.progressBar = null;
    this.target = null;
  }
}
