/*
 * Loads image URLs into ImageViews through Glide from one shared instance, showing an error
 * drawable when a load fails. Each method first returns without loading when the context is null
 * or is a destroyed Activity.
 */
package com.bd.xqb.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bd.xqb.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
	public static ImageLoader getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * error is the drawable resource shown on failure; loadImage and loadVideoImage fix it to a
	 * user or video placeholder instead.
	 */
	public void displayImage(Context context, String url, int error, ImageView iv) {
		if (context == null || context instanceof Activity && ((Activity) context).isDestroyed()) {
			return;
		}
		Glide.with(context)
				.load(url)
				.apply(new RequestOptions()
						.error(error))
				.into(iv);
	}

	public void loadImage(Context context, String url, ImageView iv) {
		if (context == null || context instanceof Activity && ((Activity) context).isDestroyed()) {
			return;
		}
		Glide.with(context)
				.load(url)
				.apply(new RequestOptions()
						.error(R.drawable.bg_error_user))
				.into(iv);
	}

	public void loadVideoImage(Context context, String url, ImageView iv) {
		if (context == null || context instanceof Activity && ((Activity) context).isDestroyed()) {
			return;
		}
		Glide.with(context)
				.load(url)
				.apply(new RequestOptions()
						.error(R.drawable.bg_error_video))
				.into(iv);
	}

	/**
	 * The holder class defers creating the instance until getInstance first touches it, and class
	 * initialization yields one shared instance.
	 */
	private static class InstanceHolder {
		private static final ImageLoader instance = new ImageLoader();
	}
}
