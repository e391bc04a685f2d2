/*
 * Connects the fifteen view fields of an ActivityProblemsHolder to views found in source, and
 * removes those links on unbind. The constructor does all the lookups at once. unbind sets the
 * same fields back to null and then drops its own reference to the holder, so the pair acts as a
 * single bind/unbind cycle.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ActivityProblemsHolder_ViewBinding<T extends ActivityProblemsHolder> implements Unbinder {
  protected T target;

  public ActivityProblemsHolder_ViewBinding(T target, Finder finder, Object source) {
    // The holder is stored before the lookups so that unbind can later find the fields to clear.
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view to the given class. If the id is
    // missing or the class does not match, it throws, and the error names the field through the
    // quoted text.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The four choice groups are looked up in the same order as they are declared, One to Four,
    // each as container, image, then text.
    target.llChoiceOne = finder.findRequiredViewAsType(source, R.id.llChoiceOne, "field 'llChoiceOne'", LinearLayout.class);
    target.ivChoiceOne = finder.findRequiredViewAsType(source, R.id.ivChoiceOne, "field 'ivChoiceOne'", ImageView.class);
    target.tvChoiceOne = finder.findRequiredViewAsType(source, R.id.tvChoiceOne, "field 'tvChoiceOne'", TextView.class);
    target.llChoiceTwo = finder.findRequiredViewAsType(source, R.id.llChoiceTwo, "field 'llChoiceTwo'", LinearLayout.class);
    target.ivChoiceTwo = finder.findRequiredViewAsType(source, R.id.ivChoiceTwo, "field 'ivChoiceTwo'", ImageView.class);
    target.tvChoiceTwo = finder.findRequiredViewAsType(source, R.id.tvChoiceTwo, "field 'tvChoiceTwo'", TextView.class);
    target.llChoiceThree = finder.findRequiredViewAsType(source, R.id.llChoiceThree, "field 'llChoiceThree'", LinearLayout.class);
    target.ivChoiceThree = finder.findRequiredViewAsType(source, R.id.ivChoiceThree, "field 'ivChoiceThree'", ImageView.class);
    target.tvChoiceThree = finder.findRequiredViewAsType(source, R.id.tvChoiceThree, "field 'tvChoiceThree'", TextView.class);
    target.llChoiceFour = finder.findRequiredViewAsType(source, R.id.llChoiceFour, "field 'llChoiceFour'", LinearLayout.class);
    target.ivChoiceFour = finder.findRequiredViewAsType(source, R.id.ivChoiceFour, "field 'ivChoiceFour'", ImageView.class);
    target.tvChoiceFour = finder.findRequiredViewAsType(source, R.id.tvChoiceFour, "field 'tvChoiceFour'", TextView.class);
    // tvParsing is the last lookup. If it fails, the fields assigned above keep their views, but
    // no binding object is returned.
    target.tvParsing = finder.findRequiredViewAsType(source, R.id.tvParsing, "field 'tvParsing'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is set to null here, so a holder that is kept around
    // does not hold on to its views.
    target.parent = null;
    target.tvTitle = null;
    target.llChoiceOne = null;
    target.ivChoiceOne = null;
    target.tvChoiceOne = null;
    target.llChoiceTwo = null;
    target.ivChoiceTwo = null;
    target.tvChoiceTwo = null;
    target.llChoiceThree = null;
    target.ivChoiceThree = null;
    target.tvChoiceThree = null;
    target.llChoiceFour = null;
    target.ivChoiceFour = null;
    target.tvChoiceFour = null;
    target.tvParsing = null;

    // Clearing the reference last is what lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
