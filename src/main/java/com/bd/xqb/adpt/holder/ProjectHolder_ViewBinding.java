/*
 * Fills all twenty-seven view fields of a ProjectHolder by looking up each resource ID in the
 * source and checking its type, then clears them again on unbind. The constructor runs the lookups
 * in field order, so the first missing or mistyped view throws and stops binding, leaving later
 * fields unset. unbind nulls the same fields and drops the target, after which a further unbind
 * throws. Adding a @BindView field to ProjectHolder means adding a lookup here and a matching null
 * assignment in unbind.
 */
package com.bd.xqb.adpt.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ProjectHolder_ViewBinding<T extends ProjectHolder> implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how unbind detects a repeat
   * call.
   */
  protected T target;

  public ProjectHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // parent is requested as a LinearLayout here, so the view with this ID in the row layout must
    // be a LinearLayout or this lookup throws.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvProject = finder.findRequiredViewAsType(source, R.id.tvProject, "field 'tvProject'", TextView.class);
    target.tvDescribe = finder.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.ivArrow = finder.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.llCount = finder.findRequiredViewAsType(source, R.id.llCount, "field 'llCount'", LinearLayout.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    // llVideo and the three rlVideo tiles must resolve, because the ProjectHolder constructor
    // reads them right after ButterKnife.bind to size the tiles.
    target.llVideo = finder.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
    target.rlVideo1 = finder.findRequiredViewAsType(source, R.id.rlVideo1, "field 'rlVideo1'", RelativeLayout.class);
    target.rlVideo2 = finder.findRequiredViewAsType(source, R.id.rlVideo2, "field 'rlVideo2'", RelativeLayout.class);
    target.rlVideo3 = finder.findRequiredViewAsType(source, R.id.rlVideo3, "field 'rlVideo3'", RelativeLayout.class);
    // Numbered fields are bound by kind rather than by tile, so the views of one tile are spread
    // over several groups of three lookups; tile n always uses IDs ending in n.
    target.ivVideo1 = finder.findRequiredViewAsType(source, R.id.ivVideo1, "field 'ivVideo1'", ImageView.class);
    target.ivVideo2 = finder.findRequiredViewAsType(source, R.id.ivVideo2, "field 'ivVideo2'", ImageView.class);
    target.ivVideo3 = finder.findRequiredViewAsType(source, R.id.ivVideo3, "field 'ivVideo3'", ImageView.class);
    target.tvReView1 = finder.findRequiredViewAsType(source, R.id.tvReView1, "field 'tvReView1'", TextView.class);
    target.tvReView2 = finder.findRequiredViewAsType(source, R.id.tvReView2, "field 'tvReView2'", TextView.class);
    target.tvReView3 = finder.findRequiredViewAsType(source, R.id.tvReView3, "field 'tvReView3'", TextView.class);
    // Each tile's owner data is split over a text view, an image view and a LinearLayout group,
    // and all three are required for every tile.
    target.tvOwner1 = finder.findRequiredViewAsType(source, R.id.tvOwner1, "field 'tvOwner1'", TextView.class);
    target.tvOwner2 = finder.findRequiredViewAsType(source, R.id.tvOwner2, "field 'tvOwner2'", TextView.class);
    target.tvOwner3 = finder.findRequiredViewAsType(source, R.id.tvOwner3, "field 'tvOwner3'", TextView.class);
    target.ivOwner1 = finder.findRequiredViewAsType(source, R.id.ivOwner1, "field 'ivOwner1'", ImageView.class);
    target.ivOwner2 = finder.findRequiredViewAsType(source, R.id.ivOwner2, "field 'ivOwner2'", ImageView.class);
    target.ivOwner3 = finder.findRequiredViewAsType(source, R.id.ivOwner3, "field 'ivOwner3'", ImageView.class);
    target.llOwner1 = finder.findRequiredViewAsType(source, R.id.llOwner1, "field 'llOwner1'", LinearLayout.class);
    target.llOwner2 = finder.findRequiredViewAsType(source, R.id.llOwner2, "field 'llOwner2'", LinearLayout.class);
    target.llOwner3 = finder.findRequiredViewAsType(source, R.id.llOwner3, "field 'llOwner3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here makes a double unbind visible instead
    // of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order of clearing does not matter; what matters is that every field bound in the
    // constructor is nulled, so the holder keeps no view references after unbind.
    target.parent = null;
    target.ivAvatar = null;
    target.tvProject = null;
    target.tvDescribe = null;
    target.tvCount = null;
    target.ivArrow = null;
    target.llCount = null;
    target.rlTitle = null;
    target.llVideo = null;
    target.rlVideo1 = null;
    target.rlVideo2 = null;
    target.rlVideo3 = null;
    target.ivVideo1 = null;
    target.ivVideo2 = null;
    target.ivVideo3 = null;
    target.tvReView1 = null;
    target.tvReView2 = null;
    target.tvReView3 = null;
    target.tvOwner1 = null;
    target.tvOwner2 = null;
    target.tvOwner3 = null;
    target.ivOwner1 = null;
    target.ivOwner2 = null;
    target.ivOwner3 = null;
    target.llOwner1 = null;
    target.llOwner2 = null;
    target.llOwner3 = null;

    // Nulling the target last arms the guard at the start of unbind against a second call.
    this.target = null;
  }
}
