/*
 * Fills the VideoCropActivity's fields for the list, seek bar, surface layout, texture view,
 * duration text and crop progress views by looking each id up in the source with its expected
 * type. No click handlers are attached, so unbind only has to null those fields and the target. A
 * second call to unbind throws.
 */
package com.bd.xqb.act;

import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.video.FanProgressBar;
import com.bd.xqb.video.HorizontalListView;
import com.bd.xqb.video.VideoSliceSeekBar;
import com.bd.xqb.video.VideoTrimFrameLayout;

public class VideoCropActivityUnbinder<T extends VideoCropActivity> implements Unbinder {
  protected T target;

  public VideoCropActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws with an error naming the field if the id is missing or the
    // view is not of the given class, so a layout mismatch surfaces here at construction.
    target.listView = finder.findRequiredViewAsType(source, R.id.aliyun_video_tailor_image_list, "field 'listView'", HorizontalListView.class);
    target.seekBar = finder.findRequiredViewAsType(source, R.id.aliyun_seek_bar, "field 'seekBar'", VideoSliceSeekBar.class);
    target.frame = finder.findRequiredViewAsType(source, R.id.aliyun_video_surfaceLayout, "field 'frame'", VideoTrimFrameLayout.class);
    target.textureview = finder.findRequiredViewAsType(source, R.id.aliyun_video_textureview, "field 'textureview'", TextureView.class);
    target.dirationTxt = finder.findRequiredViewAsType(source, R.id.aliyun_duration_txt, "field 'dirationTxt'", TextView.class);
    target.mCropProgressBg = finder.findRequiredViewAsType(source, R.id.aliyun_crop_progress_bg, "field 'mCropProgressBg'", FrameLayout.class);
    target.mCropProgress = finder.findRequiredViewAsType(source, R.id.aliyun_crop_progress, "field 'mCropProgress'", FanProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.seekBar = null;
    target.frame = null;
    target.textureview = null;
    target.dirationTxt = null;
    target.mCropProgressBg = null;
    target.mCropProgress = null;
    this.target = null;
  }
}
