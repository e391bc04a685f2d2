/*
 * Collects a parent's name and avatar and submits them to complete the parent profile. The name is
 * entered on a separate input screen and comes back through onActivityResult under request code
 * 110. The avatar comes from the image picker in PhotoActivity, cropped with a 500 by 500 aspect.
 * A successful submit replaces the stored user, broadcasts a user switch, opens the pending
 * activity and closes this screen.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.PhotoActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.util.ActivityNavigator;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ParentInfoPerfectActivity extends PhotoActivity {
    /**
     * The flag is stored under the key "formActivity", and onCreate reads it back with that same
     * key.
     */
    public static void start(Context context, boolean fromActivity) {
        context.startActivity(new Intent(context, ParentInfoPerfectActivity.class)
                .putExtra("formActivity", fromActivity));
    }

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.vrNick)
    KeyValueLayout vrNick;

    /**
     * Starts empty so that complete refuses to submit until a name has come back from the input
     * screen.
     */
    private String nickname = "";

    private boolean fromActivity;

    private void onReset() {
        vrNick.setView("家长姓名", "点击设置");
    }

    /**
     * Checks run in order, avatar first and then name, and the first failure shows its toast and
     * stops. The avatar value sent is the path returned by getUploadedPath for the image view.
     */
    @OnClick(2131296840)
    public void complete() {
        if (!hasCaptureFile(ivAvatar)) {
            ToastUtil.showToast("请添加头像");
            return;
        }

        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast("请输入昵称");
            return;
        }

        String avatar = getUploadedPath(ivAvatar);

        ((PostRequest)
                ((PostRequest)
                        OkGo.<Result<UserBean>>post(ApiUrl.apiRoot + "login/completeStuParentInfo")
                                .params("nickname", nickname))
                        .params("avatar", avatar)
        )
                .execute(new ProgressCallback<Result<UserBean>>(self) {
                    @Override
                    public void onError(Response<Result<UserBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<UserBean>> response) {
                        UserBean me = response.body().data;
                        if (me != null) {
                            // The broadcast goes out before the user is swapped. Then the old user
                            // is cleared and the returned one stored.
                            sendBroadcast(new Intent("Broadcast_Notify_User_Switch"));
                            MyApp.getInstance().clearUser();
                            MyApp.getInstance().setUser(me);
                            ActivityNavigator.openPendingActivity(self);
                            finish();
                        }
                    }
                });
    }

    @OnClick(R.id.ivAvatar)
    public void takePhoto() {
        showImageChooser(ivAvatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so the previous nickname stays.
        if (resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("text");
            switch (requestCode) {
                case 110:
                    nickname = result;
                    vrNick.setValue(nickname);
                    break;
            }
        }
    }

    @Override
    protected int[] getCropAspect() {
        return new int[]{500, 500};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromActivity = getIntent().getBooleanExtra("formActivity", false);
        setContentView(R.layout.a_parent_info_perfect);
        setTopTitle("完善家长信息");
        enableBack();
        onReset();
    }

    @OnClick(R.id.vrNick)
    public void vrNick() {
        // Opens the input screen with request code 110, the title, a hint and the current
        // nickname. The result is handled in onActivityResult.
        InputActivity.startForResult(self, 110, "家长姓名", "请输入您的姓名", nickname);
    }
}
