/*
 * A dialog at 80% of the screen width that announces a medal chosen by a level number. After
 * ButterKnife binds the views in onCreate, bindLevel fills the image, title and message. Only
 * level 1 also shows a rank hint built from levelText. The close icon dismisses it.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.util.DeviceUtils;

public class UserPopHonorDialog extends Dialog {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvLevelHint)
    TextView tvLevelHint;
    /**
     * Expected in 0 to 3. Other values match no case and leave the layout's default content.
     */
    private int level;
    private String levelText;

    public UserPopHonorDialog(Context context, int level, String levelText) {
        super(context, R.style.transparentFrameWindowStyle);
        this.level = level;
        this.levelText = levelText;
    }

    private void bindLevel() {
        // The hint is hidden first so only the level 1 branch makes it visible.
        tvLevelHint.setVisibility(View.GONE);

        switch (level) {
            case 0:
                ivCover.setImageResource(R.drawable.icon_user_level_1_userpop);
                tvLevel.setText("勇者勋章");
                tvContent.setText("恭喜获得勇者勋章，继续努力 获得更多成就吧~");
                break;
            case 1:
                ivCover.setImageResource(R.drawable.icon_user_level_2_userpop);
                tvLevel.setText("挑战成功勋章");
                tvContent.setText("恭喜获得挑战成功勋章，继续努力 获得更多成就吧~");
                // For example, levelText "黄金" shows "当前段位：黄金".
                tvLevelHint.setText("当前段位：" + levelText);
                tvLevelHint.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivCover.setImageResource(R.drawable.icon_user_level_3_userpop);
                tvLevel.setText("百折不挠勋章");
                tvContent.setText("恭喜获得百折不挠勋章，继续努力 获得更多成就吧~");
                break;
            case 3:
                ivCover.setImageResource(R.drawable.icon_user_level_4_userpop);
                tvLevel.setText("最强勇士勋章");
                tvContent.setText("恭喜获得最强勇士勋章，继续努力 获得更多成就吧~");
                break;
        }
    }

    @OnClick(R.id.ivClose)
    public void close() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_userpop_honor);
        // Binding must precede bindLevel at the end, which writes to the bound views.
        ButterKnife.bind(this);

        //获取当前屏幕的宽
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        //获取当前Dialog的窗口属性
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Width is 80% of the screen, truncated to int.
        wl.width = (int) (screenWidth * 0.8);
        getWindow().setAttributes(wl);

        bindLevel();
    }
}
