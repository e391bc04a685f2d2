/*
 * Binds a RankingHotTopWeekLayout that shows a date, a rank background, a rule link and three
 * ranked slots, each slot having a container, an avatar, a name and a follow text. Seven views get
 * click listeners: the rule text calls toRule, avatar N calls toUserN, and follow text N calls the
 * target method tvFollowN, for N from 1 to 3. Each clicked view is stored on the target and given
 * its listener, and a private copy is kept so that unbind can detach it. unbind nulls the fifteen
 * fields, detaches the seven listeners and clears the target.
 */
package com.bd.xqb.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class RankingHotTopWeekLayoutBinder<T extends RankingHotTopWeekLayout> implements Unbinder {
  protected T target;

  /**
   * These private references mirror the clicked target fields but are not nulled along with them
   * in unbind, which still needs them to remove the listeners.
   */
  private View ruleView;

  private View avatar1View;

  private View follow1View;

  private View avatar2View;

  private View follow2View;

  private View avatar3View;

  private View follow3View;

  /**
   * Slots are bound in order 1, 2, 3, each as container, avatar with click, name, then follow text
   * with click. A missing id or wrong class at any step makes the Finder throw, and every later
   * field stays unset.
   */
  public RankingHotTopWeekLayoutBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivRankBg = finder.findRequiredViewAsType(source, R.id.ivRankBg, "field 'ivRankBg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'toRule'");
    target.tvRule = finder.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRule();
      }
    });
    target.llTop1 = finder.findRequiredViewAsType(source, R.id.llTop1, "field 'llTop1'", LinearLayout.class);
    // An avatar click goes to toUser1, and slots 2 and 3 repeat this with toUser2 and toUser3.
    view = finder.findRequiredView(source, R.id.ivAvatar1, "field 'ivAvatar1' and method 'toUser1'");
    target.ivAvatar1 = finder.castView(view, R.id.ivAvatar1, "field 'ivAvatar1'", ImageView.class);
    avatar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUser1();
      }
    });
    target.tvName1 = finder.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    // The click method has the same name, tvFollow1, as the field, and the listener calls that
    // method on the target.
    view = finder.findRequiredView(source, R.id.tvFollow1, "field 'tvFollow1' and method 'tvFollow1'");
    target.tvFollow1 = finder.castView(view, R.id.tvFollow1, "field 'tvFollow1'", TextView.class);
    follow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvFollow1();
      }
    });
    target.llTop2 = finder.findRequiredViewAsType(source, R.id.llTop2, "field 'llTop2'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ivAvatar2, "field 'ivAvatar2' and method 'toUser2'");
    target.ivAvatar2 = finder.castView(view, R.id.ivAvatar2, "field 'ivAvatar2'", ImageView.class);
    avatar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUser2();
      }
    });
    target.tvName2 = finder.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    view = finder.findRequiredView(source, R.id.tvFollow2, "field 'tvFollow2' and method 'tvFollow2'");
    target.tvFollow2 = finder.castView(view, R.id.tvFollow2, "field 'tvFollow2'", TextView.class);
    follow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvFollow2();
      }
    });
    target.llTop3 = finder.findRequiredViewAsType(source, R.id.llTop3, "field 'llTop3'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ivAvatar3, "field 'ivAvatar3' and method 'toUser3'");
    target.ivAvatar3 = finder.castView(view, R.id.ivAvatar3, "field 'ivAvatar3'", ImageView.class);
    avatar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUser3();
      }
    });
    target.tvName3 = finder.findRequiredViewAsType(source, R.id.tvName3, "field 'tvName3'", TextView.class);
    view = finder.findRequiredView(source, R.id.tvFollow3, "field 'tvFollow3' and method 'tvFollow3'");
    target.tvFollow3 = finder.castView(view, R.id.tvFollow3, "field 'tvFollow3'", TextView.class);
    follow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvFollow3();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binder cannot be reused, so binding again needs a new binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.ivRankBg = null;
    target.tvRule = null;
    target.llTop1 = null;
    target.ivAvatar1 = null;
    target.tvName1 = null;
    target.tvFollow1 = null;
    target.llTop2 = null;
    target.ivAvatar2 = null;
    target.tvName2 = null;
    target.tvFollow2 = null;
    target.llTop3 = null;
    target.ivAvatar3 = null;
    target.tvName3 = null;
    target.tvFollow3 = null;

    // Each listener captured target, so removing it stops the views from holding the layout.
    ruleView.setOnClickListener(null);
    ruleView = null;
    avatar1View.setOnClickListener(null);
    avatar1View = null;
    follow1View.setOnClickListener(null);
    follow1View = null;
    avatar2View.setOnClickListener(null);
    avatar2View = null;
    follow2View.setOnClickListener(null);
    follow2View = null;
    avatar3View.setOnClickListener(null);
    avatar3View = null;
    follow3View.setOnClickListener(null);
    follow3View = null;

    this.target = null;
  }
}
