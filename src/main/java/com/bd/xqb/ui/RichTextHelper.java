/*
 * Renders an HTML string into a TextView, resolving each image source to a file in the thumbnail
 * cache. A missing or unreadable image shows an error placeholder, and a missing one also starts a
 * download into that cache. When a download finishes, the whole HTML is parsed again, so the new
 * file is found on the next lookup. showText starts the process, and the download callbacks reuse
 * the stored context, HTML and view.
 */
package com.bd.xqb.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.b.a.a_2;
import com.bd.xqb.R;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.FileIo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.text.DecimalFormat;

public class RichTextHelper {
    private String html;
    private TextView textView;
    private Context context;

    public RichTextHelper(Context context, String html, TextView textView) {
        this.context = context;
        this.html = html;
        this.textView = textView;
    }

    public void showText() {
        textView.setText(Html.fromHtml(html, new LocalImageGetter(), null));
    }

    /**
     * Html.fromHtml sizes each image by the bounds of the drawable it gets, so the wrapper and the
     * wrapped drawable both take the intrinsic width and height.
     */
    public class BoundedDrawable extends BitmapDrawable {
        private Drawable drawable;

        public BoundedDrawable(Drawable drawable) {
            bindDrawable(drawable);
        }

        private void bindDrawable(Drawable drawable) {
            this.drawable = drawable;
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        @Override
        public void draw(Canvas canvas) {
            // Draws the wrapped drawable instead of a bitmap of its own.
            drawable.draw(canvas);
        }
    }

    class LocalImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            // use the cached image if present, otherwise show a placeholder and download it
            String path = CacheUtils.getThumbPath() + FileIo.getFileName(source);
            Drawable drawable;
            if (new File(path).exists()) {
                drawable = Drawable.createFromPath(path);
                // A file that cannot be decoded gives null and falls back to the placeholder.
                if (drawable == null) {
                    drawable = new BoundedDrawable(context.getResources().getDrawable(R.drawable.bg_error_video));
                } else {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            } else {
                Resources resources = context.getResources();
                drawable = new BoundedDrawable(resources.getDrawable(R.drawable.bg_error_video));
                // Starts a download for each image source not yet found in the cache during this
                // parse.
                downloadImage(source);
            }
            return drawable;
        }
    }

    private void downloadImage(String url) {
        // Formats sizes with two decimals for the progress log.
        DecimalFormat df = new DecimalFormat("0.00");
        String name = FileIo.getFileName(url);
        OkDownload.request(name, OkGo.<File>get(url))
                .folder(CacheUtils.getThumbPath())
                .fileName(name)
                .save()
                .register(new DownloadListener(0) {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // Divides by 1,000,000, so 2,500,000 bytes prints as 2.50MB.
                        float currentSize = (float) progress.currentSize / 1000000;
                        float totalSize = (float) progress.totalSize / 1000000;
                        a_2.b("----> " + df.format(currentSize) + "MB/" + df.format(totalSize) + "MB");
                    }

                    @Override
                    public void onError(Progress progress) {
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        onDownloaded(file,progress);
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }

                    public void onDownloaded (File file,Progress progress){
                        // Parses the full HTML again; the finished file now exists, so getDrawable
                        // loads it instead of the placeholder.
                        textView.setText(Html.fromHtml(html, new LocalImageGetter(),null));
                    }
                }).start();
    }
}
