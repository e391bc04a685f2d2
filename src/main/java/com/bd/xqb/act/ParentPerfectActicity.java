/*
 * Registers the account's admin parent with a required avatar, a required trimmed name and a sex
 * flag (0 for man by default, 1 for woman). A successful post stores the returned user, opens
 * ChangeUserActivity and closes this screen. Leaving by back logs the user out.
 */
package com.bd.xqb.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ParentPerfectActicity extends PhotoActivity {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.ivMan)
    ImageView ivMan;
    @BindView(R.id.ivWoman)
    ImageView ivWoman;

    /**
     * Sent as the sex parameter. The man and woman handlers set it and swap the two check icons to
     * match.
     */
    private int sex = 0;

    @OnClick(R.id.tvAdd)
    public void add() {
        if (!hasCaptureFile(ivAvatar)) {
            ToastUtil.showToast("请添加头像");
            return;
        }

        // Trimmed before the empty check, so a name of only spaces counts as missing.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入姓名");
            return;
        }

        PostRequest<Result<UserBean>> req =
                OkGo.<Result<UserBean>>post(ApiUrl.apiRoot + "login/addparent")
                        .params("sex", sex);

        req.params("nickname", name);

        req.params("avatar", getUploadedPath(ivAvatar));

        req.execute(new ProgressCallback<Result<UserBean>>(self) {
            @Override
            public void onError(Response<Result<UserBean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<UserBean>> response) {
                UserBean bean = response.body().data;
                // Without returned user data the screen stays open with no message from this
                // callback.
                if (bean != null) {
                    MyApp.getInstance().setUser(bean);
                    ChangeUserActivity.start(ParentPerfectActicity.this.self);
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
    protected int[] getCropAspect() {
        return new int[]{500, 500};
    }

    @OnClick(R.id.ivMan)
    public void man() {
        sex = 0;
        ivMan.setImageResource(R.drawable.icon_check_small_p);
        ivWoman.setImageResource(R.drawable.icon_check_small_n);
    }

    @OnClick(R.id.ivWoman)
    public void woman() {
        sex = 1;
        ivMan.setImageResource(R.drawable.icon_check_small_n);
        ivWoman.setImageResource(R.drawable.icon_check_small_p);
    }

    /**
     * Back does not return to the previous screen. It calls logout, and the top bar back button is
     * routed here as well.
     */
    @Override
    public void onBackPressed() {
        MyApp.getInstance().logout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_parent_perfect);
        setTopTitle("完善账号管理员信息");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
