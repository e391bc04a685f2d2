/*
 * Full-screen viewer that loads the image URL from the imageUrl extra into one ImageView and
 * closes when the image or the root layout is tapped.
 */
package com.bd.xqb.act;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.util.ImageLoader;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.ivCover)
    ImageView ivCover;

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this screen leaves with the down_act_close animation and the
        // screen beneath gets no entry animation.
        overridePendingTransition(0, R.anim.down_act_close);
    }

    @OnClick({R.id.ivCover, R.id.llRoot})
    public void dismiss() {
        finish();
    }

    @Override
    protected int initUpdateManager() {
        return android.R.color.black;
    }

    @Override
    protected int navigationBarColor() {
        return android.R.color.black;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_image);
        String src = getIntent().getStringExtra("imageUrl");
        ImageLoader.getInstance().loadImage(self, src, ivCover);
    }
}
