/*
 * One tappable share or action button whose icon and label come from XML attributes, and whose
 * icon resource also decides what a tap does. setData supplies the activity and the possible share
 * targets. share then either runs a video action (block, copy link, report, save to album) or maps
 * the icon to a platform code and hands the first target that is set to ShareHelper. Blocking
 * posts to the server and broadcasts the blocked video id on success.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.Styleables;
import com.bd.xqb.act.VideoReportActivity;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.ClassBean;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.VideoDownloadManager;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ShareHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ShareItemLayout extends LinearLayout {
    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(R.id.tv)
    public TextView tv;

    public ShareItemLayout(Context context) {
        this(context,null);
    }

    public ShareItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute index 0 is read as the icon and index 1 as the label; a missing icon gives 0
        // and a missing label gives null, and onFinishInflate skips each in that case.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.Styleable.ShareItem);
        iconRes = typedArray.getResourceId(0,0);
        label = typedArray.getString(1);
        typedArray.recycle();
    }

    /**
     * iconRes also selects the action in share; 0 means no icon and makes a tap do nothing.
     */
    private int iconRes;
    private String label;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(),R.layout.l_share_item,this);
        ButterKnife.bind(this);
        if (iconRes != 0)
            iv.setImageResource(iconRes);
        if (label != null)
            tv.setText(label);
    }

    /**
     * Set only by setData; until then video and the other targets are null and categoryId is 0, so
     * every branch of share finds nothing to act on.
     */
    private BaseActivity activity;
    private int categoryId;
    private String shareTitle;
    private String shareUrl;
    private VideoBean video;
    private UserBean user;
    private ClassBean classInfo;

    public void setData(BaseActivity activity, int categoryId, String shareTitle, String shareUrl, VideoBean video, UserBean user, ClassBean classInfo) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.video = video;
        this.user = user;
        this.classInfo = classInfo;
    }

    @OnClick(R.id.shareItem)
    public void share() {
        if (iconRes != 0) {
            // These four icons are video-only actions: each returns without sharing, even when
            // video is null.
            switch (iconRes) {
                case R.drawable.icon_block_video:
                    if (video != null) {
                        blockVideo();
                    }
                    return;
                case R.drawable.icon_copy_link:
                    if (video != null) {
                        // The link is ApiUrl.shareVideoUrl followed directly by the video id and
                        // "&showDownload=1".
                        DeviceUtils.copyToClipboard(activity, ApiUrl.shareVideoUrl + video.id + "&showDownload=1");
                    }
                    return;
                case R.drawable.icon_report:
                    if (video != null) {
                        VideoReportActivity.start(getContext(), video.id);
                    }
                    return;
                case R.drawable.icon_save_album:
                    if (video != null) {
                        new VideoDownloadManager(activity).downloadWithPermission(video.video_id, video.video_url);
                    }
                    return;
            }

            // platform code passed to ShareHelper
            int platform = 0;
            // Icons outside these five leave platform at 0, which is still passed to ShareHelper.
            switch (iconRes) {
                case R.drawable.icon_wechat_friend:
                    platform = 100;
                    break;
                case R.drawable.icon_wechat_circle:
                    platform = 101;
                    break;
                case R.drawable.icon_sina:
                    platform = 102;
                    break;
                case R.drawable.icon_qq_friend:
                    platform = 103;
                    break;
                case R.drawable.icon_qq_zone:
                    platform = 105;
                    break;
            }

            // Only one target is shared, chosen in this order; for example, with both video and
            // user set, the video is shared and user is ignored. categoryId is used only when it
            // is positive and no other target is set.
            if (video != null) {
                ShareHelper.shareVideo(activity, video, platform);
            } else if (user != null) {
                ShareHelper.shareUser(activity, user, platform);
            } else if (classInfo != null) {
                ShareHelper.shareClass(activity, classInfo, platform);
            } else if (shareTitle != null) {
                ShareHelper.shareLink(activity, shareTitle, shareUrl, platform);
            } else if (categoryId > 0) {
                ShareHelper.shareAction(activity, categoryId, platform);
            }
        }
    }

    private void blockVideo() {
        // The callback reads the video field when the response arrives, not when the request was
        // sent.
        OkGo.<Result<String>>post(ApiUrl.apiRoot + "video/blockVideo")
                .params("video_id", video.id)
                .execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        getContext().sendBroadcast(new Intent("Broadcast_Block_Video").putExtra("videoId", video.id));
                    }

                    @Override
                    public void onError(Response<Result<String>> response) {
                        // Errors get only JsonCallback's default handling; no broadcast is sent.
                        super.onError(response);
                    }
                });
    }
}
