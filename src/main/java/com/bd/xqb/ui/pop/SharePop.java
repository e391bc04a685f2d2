/*
 * Share sheet built on a Dialog. Each constructor stores one kind of subject (share type, class,
 * user, video, or title and content) and then calls init, which builds the whole dialog at once,
 * so every field that createDialog reads must be set first. The share items are gathered into a
 * list and each is given the same activity, share type and subject, with the unused subjects left
 * null. show and dismiss forward to the dialog, and the close icon is bound to dismiss.
 */
package com.bd.xqb.ui.pop;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.ClassBean;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.ui.layout.ShareItemLayout;
import com.bd.xqb.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePop {

    private Dialog dialog;
    private BaseActivity activity;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    private VideoBean videoBean;
    private UserBean userBean;
    private ClassBean classBean;

    private String content;
    private String title;
    /**
     * Only the first constructor sets this; every other one leaves it at 0.
     */
    private int shareType;

    /**
     * True only through the video constructor that takes the flag; setupItems reads it.
     */
    private boolean showBlock;

    /**
     * The share item layouts, filled in setupItems in a fixed order and used only to pass them
     * their data.
     */
    private List<ShareItemLayout> shareItems = new ArrayList<>();

    public SharePop(BaseActivity activity, int shareType) {
        this.shareType = shareType;
        init(activity);
    }

    public SharePop(BaseActivity activity, ClassBean classBean) {
        this.classBean = classBean;
        init(activity);
    }

    public SharePop(BaseActivity activity, UserBean userBean) {
        this.userBean = userBean;
        init(activity);
    }

    public SharePop(BaseActivity activity, VideoBean videoBean) {
        this.videoBean = videoBean;
        init(activity);
    }

    public SharePop(BaseActivity activity, VideoBean videoBean, boolean showBlock) {
        this.videoBean = videoBean;
        // showBlock must be assigned before init, because createDialog reads it at once.
        this.showBlock = showBlock;
        init(activity);
    }

    public SharePop(BaseActivity activity, String title, String content) {
        this.content = content;
        this.title = title;
        init(activity);
    }

    private void setupItems(View view) {
        // Each id has to exist in the layout as a ShareItemLayout; a missing one adds null and the
        // setData loop below fails.
        shareItems.add((ShareItemLayout) view.findViewById(R.id.stlQQFriend));
        shareItems.add((ShareItemLayout) view.findViewById(R.id.stlQQZone));
        shareItems.add((ShareItemLayout) view.findViewById(R.id.stlWxFriend));
        shareItems.add((ShareItemLayout) view.findViewById(R.id.stlWxCircle));
        shareItems.add((ShareItemLayout) view.findViewById(R.id.stlSina));
        shareItems.add((ShareItemLayout) view.findViewById(R.id.stlReport));
        shareItems.add((ShareItemLayout) view.findViewById(R.id.stlSave));
        shareItems.add((ShareItemLayout) view.findViewById(R.id.stlCopy));
        // The block item joins the list only when shown; otherwise it is hidden and never gets
        // data.
        if (showBlock) {
            shareItems.add((ShareItemLayout) view.findViewById(R.id.stlBlock));
        } else {
            view.findViewById(R.id.stlBlock).setVisibility(View.GONE);
        }
        for (ShareItemLayout itemLayout : shareItems) {
            itemLayout.setData(activity, shareType, content, title, videoBean, userBean, classBean);
        }
    }

    private void init(BaseActivity activity) {
        this.activity = activity;
        createDialog();
    }

    private void createDialog() {
        View dialog_view = View.inflate(activity, R.layout.p_share, null);
        ButterKnife.bind(this, dialog_view);
        // The bottom row shows only for video shares and is hidden for class, user, type or text
        // shares.
        if (videoBean == null) {
            llBottom.setVisibility(View.GONE);
        }
        //底部分享布局的条目
        setupItems(dialog_view);
        // The dialog is created only after the views are bound and their items set up.
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialog_view);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        // The y coordinate is the full screen height and the width spans the parent;
        // onWindowAttributesChanged then applies these attributes to the window.
        lp.y = DeviceUtils.getScreenHeight(activity); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Bound to the close icon and also callable directly to close the sheet.
     */
    @OnClick(R.id.ivClose)
    public void dismiss() {
        dialog.dismiss();
    }
}
