/*
 * Builds share content for users, videos, links, classes and campaign activities, then sends it to
 * WeChat, Weibo, QQ or QZone. Each public method derives a URL, title, description and image URL
 * from its subject and returns at once for channel 0. It then dispatches on the channel code: 100
 * WeChat chat, 101 WeChat timeline, 102 Weibo, 103 QQ and 105 QZone; any other code sends nothing.
 * WeChat and Weibo download the thumbnail on a new thread and fall back to a bundled icon, while
 * QQ and QZone hand the image URL to the Tencent SDK. Video, link and activity shares are then
 * reported to the server through SportsApi.
 */
package com.bd.xqb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.ClassBean;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.mgr.MyApp;
import com.logging.core.LogPrinter;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * 分享助手（涉及第三方分享）
 */
public class ShareHelper {
    /**
     * 微博
     */
    private static void shareToWeibo(final int iconResId, final String actionUrl, String title, String description, final String imageUrl, final BaseActivity activity) {
        // Nothing is sent when the activity has no Weibo share handler. The page fields are filled
        // on the calling thread, and the worker thread only adds the thumbnail and sends the
        // message.
        if (activity.shareHandler != null) {
            WebpageObject weiboMessage = new WebpageObject();
            // A fresh GUID on every call gives each shared page its own identifier.
            weiboMessage.identify = Utility.generateGUID();
            weiboMessage.title = title;
            weiboMessage.description = description;
            weiboMessage.actionUrl = actionUrl;

            final WebpageObject webpage = weiboMessage;

            // Downloading the image is network I/O, so it runs on a new thread, and shareMessage
            // is then called from that same thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {  // download bitmap
                        URL iconUrl = new URL(imageUrl);
                        InputStream inputStream = iconUrl.openStream();
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The bitmap is still null when the download threw or decodeStream could not
                    // decode the bytes. An empty image URL, which shareLink and shareAction pass,
                    // throws at once. In both cases the given icon resource is used instead.
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), iconResId);
                    }

                    webpage.setThumbImage(bitmap);

                    // Weibo receives the web page wrapped as the media part of a multi-message.
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    weiboMessage.mediaObject = webpage;

                    activity.shareHandler.shareMessage(weiboMessage, false);
                }
            }).start();
        }
    }

    /**
     * 微信
     */
    private static void shareToWeChat(final int iconResId, String shareUrl, String shareTitle, String shareDes, final String imageUrl, final BaseActivity activity, final boolean isTimeline) {
        // Title and description are set before the thread starts, and the worker only adds the
        // thumbnail and sends the request.
        WXWebpageObject objWeb = new WXWebpageObject();
        objWeb.webpageUrl = shareUrl;

        final WXMediaMessage msg = new WXMediaMessage(objWeb);
        msg.title = shareTitle;
        msg.description = shareDes;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Only IOException is caught, but MalformedURLException is one, so an empty image
                // URL still reaches the icon fallback below.
                try {
                    URL iconUrl = new URL(imageUrl);
                    InputStream inputStream = iconUrl.openStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), iconResId);
                }

                // The thumbnail is always forced to 120 by 120 pixels, whatever the source aspect
                // ratio, and stored in the message as PNG bytes.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                msg.thumbData = BitmapUtils.toPngBytes(thumbBmp, true);

                // The source is recycled only after the PNG bytes exist, because
                // createScaledBitmap returns the source itself when it is already 120 by 120.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                // isTimeline sends the page to the Moments feed; otherwise it goes to a chat the
                // user picks.
                req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                // The request goes through the app-wide WeChat API object held by MyApp.
                MyApp.getInstance().wxApi.sendReq(req);
            }
        }).start();
    }

    /**
     * Uses the launcher icon as the thumbnail fallback for the WeChat shares of users, videos,
     * links and classes.
     */
    private static void shareWeChatDefaultIcon(String shareUrl, String shareTitle, String shareDes, String imageUrl, BaseActivity activity, boolean isTimeline) {
        shareToWeChat(R.mipmap.ic_launcher, shareUrl, shareTitle, shareDes, imageUrl, activity, isTimeline);
    }

    /**
     * Uses the launcher icon as the Weibo thumbnail fallback, the same way as the WeChat wrapper
     * above.
     */
    private static void shareWeiboDefaultIcon(String shareUrl, String shareTitle, String shareDes, String imageUrl, BaseActivity activity) {
        shareToWeibo(R.mipmap.ic_launcher, shareUrl, shareTitle, shareDes, imageUrl, activity);
    }

    /**
     * A new Tencent instance is made on every call. The SDK opens QQ with the bundle and reports
     * back to the listener, which shows a toast for cancel, error or success and also logs the
     * error detail.
     */
    private static void shareToQq(String shareUrl, String shareTitle, String shareDes, String imageUrl, BaseActivity activity) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);//QQ分享要声明为QQ分享类型
        params.putString("title", shareTitle);
        params.putString("summary", shareDes);
        params.putString("targetUrl", shareUrl);
        // The image key is left out entirely when there is no image URL, as for shared links and
        // activities.
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);
        }
        // appName is the app's own label from resources.
        params.putString("appName", activity.getString(R.string.app_name));

        mTencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onCancel() {
                ToastUtil.showToast("分享取消");
            }

            @Override
            public void onError(UiError error) {
                ToastUtil.showToast("分享失败");
                LogPrinter.error(error.toString());
            }

            @Override
            public void onComplete(Object response) {
                ToastUtil.showToast("分享成功");
            }
        });
    }

    /**
     * Works like shareToQq, except that QZone takes images as a list of URLs. The single URL is
     * therefore wrapped in a list, and the key is omitted when that list is empty.
     */
    private static void shareToQZone(String shareUrl, String shareTitle, String shareDes, String imageUrl, BaseActivity activity) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        final ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrl)) {
            list.add(imageUrl);
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDes);
        params.putString("targetUrl", shareUrl);
        params.putString("appName", activity.getString(R.string.app_name));
        if (!list.isEmpty()) {
            params.putStringArrayList("imageUrl", list);
        }

        mTencent.shareToQzone(activity, params, new IUiListener() {
            @Override
            public void onCancel() {
                ToastUtil.showToast("分享取消");
            }

            @Override
            public void onError(UiError error) {
                ToastUtil.showToast("分享失败");
                LogPrinter.error(error.toString());
            }

            @Override
            public void onComplete(Object response) {
                ToastUtil.showToast("分享成功");
            }
        });
    }

    /**
     * Channel 0 returns before item is read, so item is not touched in that case.
     */
    public static void shareUser(BaseActivity activity, UserBean item, int channel) {
        switch (channel) {
            case 0:
                return;
        }

        // Teachers and students get different profile pages, and the id is appended directly: id
        // 42 gives the base URL followed by 42&showDownload=1.
        String shareUrl = item.isTeacher() ? ApiUrl.shareTeacherCenterUrl : ApiUrl.shareStuCenterUrl;
        shareUrl += item.id + "&showDownload=1";
        String shareTitle = item.nickname;
        String shareDes = "我发现TA的作品不错，一起分享给你~";
        String imageUrl = item.getAvatar();

        switch (channel) {
            case 100:
                shareWeChatDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity, false);
                break;
            case 101:
                shareWeChatDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity, true);
                break;
            case 102:
                shareWeiboDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
            case 103:
                shareToQq(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
            case 105:
                shareToQZone(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
        }
    }

    /**
     * Same dispatch as shareUser, followed by a share count sent to the server.
     */
    public static void shareVideo(BaseActivity activity, VideoBean item, int channel) {
        switch (channel) {
            case 0:
                return;
        }

        String shareUrl = ApiUrl.shareVideoUrl + item.id + "&showDownload=1";
        String shareTitle = item.title;
        String shareDes = "我发现一个有趣的视频，你也来看看吧~";
        String imageUrl = item.getThumb();

        switch (channel) {
            case 100:
                shareWeChatDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity, false);
                break;
            case 101:
                shareWeChatDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity, true);
                break;
            case 102:
                shareWeiboDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
            case 103:
                shareToQq(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
            case 105:
                shareToQZone(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
        }

        // The count is sent for every channel except 0, including codes that shared nothing.
        // SportsApi skips it when the video id is 0.
        SportsApi.addVideoShares(item.id);
    }

    //分享链接，标题为空时使用应用名
    public static void shareLink(BaseActivity activity, String shareUrl, String title, int channel) {
        // The flag is joined with &, so the URL must already carry a query string. It is appended
        // and logged before the channel check, so this happens even for channel 0.
        shareUrl += "&showDownload=1";
        LogPrinter.debug(shareUrl);

        switch (channel) {
            case 0:
                return;
        }

        String shareTitle = title;

        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = activity.getString(R.string.app_name);
        }

        String shareDes = "我在参与一个有趣的活动，你也来看看吧~";
        // With no image URL, WeChat and Weibo fall back to the launcher icon, and QQ and QZone get
        // no image key.
        String imageUrl = "";

        switch (channel) {
            case 100:
                shareWeChatDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity, false);
                break;
            case 101:
                shareWeChatDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity, true);
                break;
            case 102:
                shareWeiboDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
            case 103:
                shareToQq(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
            case 105:
                shareToQZone(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
        }

        //记录分享
        SportsApi.addProjectShares(JsonUtils.parseProjectId(shareUrl));
    }

    /**
     * Same pattern for a course: the course base URL plus its id, the course name as title and its
     * thumbnail as image. No share count is recorded.
     */
    public static void shareClass(BaseActivity activity, ClassBean item, int channel) {
        switch (channel) {
            case 0:
                return;
        }

        String shareUrl = ApiUrl.shareCourseUrl;
        shareUrl += item.id + "&showDownload=1";
        String shareTitle = item.name;
        String shareDes = "我发现一个免费体验课程，一起来参加吧~";
        String imageUrl = item.getThumb();

        switch (channel) {
            case 100:
                shareWeChatDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity, false);
                break;
            case 101:
                shareWeChatDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity, true);
                break;
            case 102:
                shareWeiboDefaultIcon(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
            case 103:
                shareToQq(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
            case 105:
                shareToQZone(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
        }
    }

    /**
     * Campaign shares use a per-type icon and call shareToWeChat and shareToWeibo directly instead
     * of the launcher-icon wrappers. For types 1 and 2 the title embeds the group number from
     * MyApp's problemResult, so that result must be set before calling.
     */
    public static void shareAction(final BaseActivity activity, int activity_type, int channel) {
        String shareUrl = ApiUrl.bullyShareUrl();
        String shareTitle = "";
        String shareDes = "";
        String imageUrl = "";
        // For an activity_type other than 1 or 2, the URL stays the default set above, title and
        // description stay empty and the icon id stays 0.
        int iconResId = 0;

        switch (activity_type) {
            case 1:
                iconResId = R.drawable.ic_launcher_activity;
                shareUrl = ApiUrl.bullyShareUrl();
                shareTitle = "我们是“抵制校园欺凌”第" + MyApp.getInstance().problemResult.no + "组代言人，快加入我们吧~";
                shareDes = "龙华区“护航青春，抵制欺凌”活动";
                break;
            case 2:
                iconResId = R.drawable.ic_launcher_activity_pneumonia;
                shareUrl = ApiUrl.epidemicShareUrl();
                shareTitle = "我们是“战疫情，在行动”活动第" + MyApp.getInstance().problemResult.no + "组行动人。";
                shareDes = "中小学生、幼儿园2020年“战疫情，在行动”抵御新型冠状病毒线上活动";
                break;
        }

        // The title is built before the channel check, so even channel 0 reads problemResult for
        // types 1 and 2.
        LogPrinter.debug(shareUrl);

        switch (channel) {
            case 0:
                return;
        }

        switch (channel) {
            case 100:
                // imageUrl is always empty here, so the WeChat and Weibo thumbnails always come
                // from iconResId.
                shareToWeChat(iconResId, shareUrl, shareTitle, shareDes, imageUrl, activity, false);
                break;
            case 101:
                shareToWeChat(iconResId, shareUrl, shareTitle, shareDes, imageUrl, activity, true);
                break;
            case 102:
                shareToWeibo(iconResId, shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
            case 103:
                shareToQq(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
            case 105:
                shareToQZone(shareUrl, shareTitle, shareDes, imageUrl, activity);
                break;
        }

        //记录分享
        SportsApi.addProjectShares(JsonUtils.parseProjectId(shareUrl));
    }

}
