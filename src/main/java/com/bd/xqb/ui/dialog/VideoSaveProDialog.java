/*
 * A non-cancelable, untitled, fullscreen dialog that shows download progress. setProgress writes
 * into the progress label, which onCreate looks up.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bd.xqb.R;

public class VideoSaveProDialog extends Dialog {
    private TextView progressView;

    public VideoSaveProDialog(Context context) {
        super(context);
    }

    /**
     * progressView is assigned in onCreate, so this works only after the dialog has been created
     * by showing it. For example, 42 shows "下载中(42%)...".
     */
    public void setProgress(int val) {
        progressView.setText("下载中(" + val + "%)...");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the user cannot close it while the download runs.
        setCancelable(false);
        Window w = getWindow();
        // Android requires requestWindowFeature before content is set, so it precedes
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.d_save_video);
        //设置页面全屏
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        progressView = (TextView) this.findViewById(R.id.tvProgress);
    }
}
