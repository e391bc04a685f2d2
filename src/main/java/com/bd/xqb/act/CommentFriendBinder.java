/*
 * Fills the friend-search activity's search field and its indexable list from the layout, and
 * clears both on unbind. A second unbind throws because target is nulled at the end of the first.
 */
package com.bd.xqb.act;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CommentFriendBinder<T extends CommentFriendActivity> implements Unbinder {
  protected T target;

  public CommentFriendBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Either lookup throws if its id is missing or has another view class.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.indexableLayout = finder.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.indexableLayout = null;

    this.target = null;
  }
}
