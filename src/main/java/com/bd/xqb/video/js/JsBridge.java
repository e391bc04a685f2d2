package com.bd.xqb.video.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bd.xqb.R;
import com.bd.xqb.act.CommentFriendActivity;
import com.bd.xqb.act.PlayActivity;
import com.bd.xqb.act.UserIndexActivity;
import com.bd.xqb.act.VideoListActivity;
import com.bd.xqb.act.WebActivity;

import org.json.JSONObject;

/**
 * What the web pages of WebActivity may call, as window.android.*: open a user, play a video, pick
 * a video to join a project, pick a friend (answered by calling the page's onUserSelected(id,
 * nick)), close the page. Calls arrive off the main thread and are run on it.
 */
public class JsBridge {
    private WebActivity activity;

    public JsBridge(WebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void toUser(final long userId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserIndexActivity.launch(activity, userId);
            }
        });
    }

    @JavascriptInterface
    public void playVideo(final long videoId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlayActivity.startOneVideo(activity, videoId);
            }
        });
    }

    @JavascriptInterface
    public void joinProject(final long projectId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoListActivity.launch(activity, projectId);
            }
        });
    }

    /**
     * Opens the friend list; WebActivity hands the pick back through onUserSelected.
     */
    @JavascriptInterface
    public void selectFriend() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommentFriendActivity.startForResult(activity);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    /**
     * Tells the page which friend was picked: calls its onUserSelected(userId, nick).
     */
    public void onUserSelected(long userId, String nick) {
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        if (webView != null) {
            webView.evaluateJavascript("onUserSelected(" + userId + ", " + JSONObject.quote(nick) + ")", null);
        }
    }
}
