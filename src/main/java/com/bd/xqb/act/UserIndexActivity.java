/*
 * Shows another user's profile page and the buttons to follow or unfollow them. launch sends the
 * current user to the main screen's own tab and anyone else to this screen, with the id as an
 * extra. onCreate sets up the share button, finds the embedded fragment and posts the id to
 * user/index. The loaded user is kept in one field that the click handlers, the share popup and
 * the follow broadcast all read. Follow state is shown by switching between two layouts, both when
 * the data loads and when onFollowChanged reports a change for this user.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.fgm.UserIndexFragment;
import com.bd.xqb.mgr.FollowHelper;
import com.bd.xqb.ui.pop.SharePop;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class UserIndexActivity extends TopBaseActivity {

    public static void launch(Context context, long userId) {
        // An id of 0, which is also the default when the extra is missing, starts nothing.
        if (userId != 0) {
            boolean isCurrentUser = DeviceUtils.isCurrentUser(userId);
            // If the context is not an Activity, the current user falls through to the else branch
            // and opens this screen like any other user.
            if (isCurrentUser && context instanceof Activity) {
                MainActivity.startOnMeTab((Activity) context);
            } else
                context.startActivity(new Intent(context, UserIndexActivity.class).putExtra("userId", userId));
        }
    }

    /**
     * Fragment that shows the loaded user. It is looked up in onCreate before loadUser runs,
     * because bindUser calls setUser on it.
     */
    private UserIndexFragment fragment;

    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    @BindView(R.id.llFollowUn)
    LinearLayout llFollowUn;
    @BindView(R.id.llFollowed)
    LinearLayout llFollowed;

    private UserBean user;

    /**
     * The follow and followed layouts both call onReset, which passes user.id to FollowHelper.
     */
    @OnClick(R.id.llFollowUn)
    public void llFollowUn() {
        onReset();
    }

    @OnClick(R.id.llFollowed)
    public void llFollowed() {
        onReset();
    }

    @OnClick(R.id.llOrder)
    public void llOrder() {
        // Opens the class list for the loaded user. This layout is only made visible after a
        // teacher has loaded.
        ClassListActivity.start(self, user.id);
    }

    private void bindUser(UserBean user) {
        fragment.setUser(user);
        // The order layout is only ever made visible here and never hidden again.
        if (user.isTeacher())
            llOrder.setVisibility(View.VISIBLE);
        // An is_follow of exactly 1 counts as followed. Any other value shows the follow button
        // instead.
        llFollowUn.setVisibility(user.is_follow == 1 ? View.GONE : View.VISIBLE);
        llFollowed.setVisibility(user.is_follow == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onFollowChanged(long userId, boolean followed) {
        super.onFollowChanged(userId, followed);
        // Changes for other users, and changes that arrive before the user has loaded, are
        // ignored.
        if (user != null && userId == user.id)
            setFollowed(followed);
    }

    private void setFollowed(boolean followed) {
        // Keeps user.is_follow in step with the layouts, so the next onReset broadcast computes
        // its flag from the current state.
        user.is_follow = followed ? 1 : 0;
        llFollowUn.setVisibility(followed ? View.GONE : View.VISIBLE);
        llFollowed.setVisibility(followed ? View.VISIBLE : View.GONE);


    }

    private void loadUser(long userId) {
        String url = ApiUrl.apiRoot + "user/index";
        PostRequest request = OkGo.<Result<UserBean>>post(url);
        request.params("user_id", userId);
        request.execute(new JsonCallback<Result<UserBean>>() {
            @Override
            public void onError(Response<Result<UserBean>> response) {
                super.onError(response);
                ToastUtil.showToast("获取用户信息失败");
            }

            @Override
            public void onSuccess(Response<Result<UserBean>> response) {
                // A null data payload closes the screen without a toast. Network or parse errors
                // only show a toast and leave the screen open.
                user = response.body().data;
                if (user == null)
                    finish();
                else
                    bindUser(user);
            }
        });
    }

    private void onReset() {
        new FollowHelper(new FollowHelper.FollowListener() {
            @Override
            public void onFollowed() {
                Intent intent = new Intent("Broadcast_Follow_User_Call_All");
                intent.putExtra("userId", user.id);
                // The broadcast flag is the inverse of the stored state. For example, is_follow 0
                // sends followed=true, and is_follow 1 sends followed=false.
                intent.putExtra("followed", user.is_follow == 0);
                sendBroadcast(intent);
            }
        }).follow(user.id);
    }

    private SharePop sharePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and that value is still posted to the server.
        long userId = getIntent().getLongExtra("userId", 0);
        setContentView(R.layout.a_user_index);
        enableBack();
        setRightTextButton("推荐TA", R.drawable.icon_share_top_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share popup is built on the first tap after the user has loaded,
                // then reused.
                if (user == null)
                    return;
                if (sharePop == null)
                    sharePop = new SharePop(self, user);
                sharePop.show();
            }
        });
        // This lookup must come before loadUser, because the success callback calls bindUser,
        // which uses the fragment.
        fragment = (UserIndexFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        loadUser(userId);
    }
}
