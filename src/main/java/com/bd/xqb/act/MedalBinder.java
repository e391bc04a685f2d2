/*
 * Stores eight text views on the medal activity, a count and a label for each of four levels, and
 * nulls them on unbind. There are no click handlers, so unbind only clears fields and then throws
 * if it is called again.
 */
package com.bd.xqb.act;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class MedalBinder<T extends MedalActivity> implements Unbinder {
  protected T target;

  public MedalBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The ids come in count/label pairs for levels 1 to 4; each must exist as a TextView in source
    // or binding throws.
    target.tvLevel1Count = finder.findRequiredViewAsType(source, R.id.tvLevel1Count, "field 'tvLevel1Count'", TextView.class);
    target.tvLevel1 = finder.findRequiredViewAsType(source, R.id.tvLevel1, "field 'tvLevel1'", TextView.class);
    target.tvLevel2Count = finder.findRequiredViewAsType(source, R.id.tvLevel2Count, "field 'tvLevel2Count'", TextView.class);
    target.tvLevel2 = finder.findRequiredViewAsType(source, R.id.tvLevel2, "field 'tvLevel2'", TextView.class);
    target.tvLevel3Count = finder.findRequiredViewAsType(source, R.id.tvLevel3Count, "field 'tvLevel3Count'", TextView.class);
    target.tvLevel3 = finder.findRequiredViewAsType(source, R.id.tvLevel3, "field 'tvLevel3'", TextView.class);
    target.tvLevel4Count = finder.findRequiredViewAsType(source, R.id.tvLevel4Count, "field 'tvLevel4Count'", TextView.class);
    target.tvLevel4 = finder.findRequiredViewAsType(source, R.id.tvLevel4, "field 'tvLevel4'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target being null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLevel1Count = null;
    target.tvLevel1 = null;
    target.tvLevel2Count = null;
    target.tvLevel2 = null;
    target.tvLevel3Count = null;
    target.tvLevel3 = null;
    target.tvLevel4Count = null;
    target.tvLevel4 = null;

    this.target = null;
  }
}
