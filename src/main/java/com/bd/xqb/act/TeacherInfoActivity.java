/*
 * Edits a teacher's profile and organization details held in the inherited user object. Each edit
 * result updates both user and its row; complete posts the user fields to updateTeacherInfo, saves
 * the returned user through MyApp and closes. BaseUserInfoActivity handles the interest grid,
 * birthday, region and signature through the overridden getters below.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseUserInfoActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.ui.layout.QGridView;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class TeacherInfoActivity extends BaseUserInfoActivity {

    @BindView(R.id.ivAvatar) ImageView ivAvatar;
    @BindView(R.id.vrNick) KeyValueLayout vrNick;
    @BindView(R.id.vrSex) KeyValueLayout vrSex;
    @BindView(R.id.vrBirthday) KeyValueLayout vrBirthday;
    @BindView(R.id.vrRegion) KeyValueLayout vrRegion;
    @BindView(R.id.vrOrgan) KeyValueLayout vrOrgan;
    @BindView(R.id.vrPlace) KeyValueLayout vrPlace;
    @BindView(R.id.vrPeople) KeyValueLayout vrPeople;
    @BindView(R.id.vrPhone) KeyValueLayout vrPhone;
    @BindView(R.id.vrSign) KeyValueLayout vrSign;

    @BindView(R.id.gridview) QGridView gridView;

    @BindView(R.id.ivLicense) ImageView ivLicense;

    public static void start47(Context context) {
        context.startActivity(new Intent(context, TeacherInfoActivity.class));
    }

    /**
     * Gives BaseUserInfoActivity the views and settings it works on.
     */
    @Override protected QGridView getCategoryGrid() {
        return gridView;
    }

    @Override protected KeyValueLayout getBirthdayLayout() {
        return vrBirthday;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_teacher_info);

        setTopTitle("个人信息编辑");
        enableBack();

        loadRegions();
        initCategoryGrid();
    }

    @Override protected KeyValueLayout getRegionLayout() {
        return vrRegion;
    }

    /**
     * Equal sides give a square avatar crop.
     */
    @Override protected int[] getCropAspect() {
        return new int[]{500, 500};
    }

    /**
     * initUser(false) must run first, since every later line reads user and user.teacher. Each row
     * gets a placeholder that is replaced only when the user value is non-empty. Sex is always
     * set: 0 shows male, any other value female.
     */
    private void loadRegions() {
        initUser(false);
        vrNick.setView("昵称", "点击设置");
        vrSex.setView("性别", "点击设置");
        vrBirthday.setView("生日", "点击设置");
        vrRegion.setView("所属区域", "点击设置");
        vrOrgan.setView("所属机构", "点击设置");
        vrPlace.setView("地址详情", "点击设置");
        vrPeople.setView("负责人", "点击设置");
        vrPhone.setView("联系方式", "点击设置");
        vrSign.setView("个性签名", "点击设置");

        Glide.with(self).load(user.getAvatar()).into(ivAvatar);
        Glide.with(self).load(user.teacher.getLicense()).into(ivLicense);
        vrSex.setValue(user.sex == 0 ? "男" : "女");
        if (!TextUtils.isEmpty(user.nickname)) vrNick.setValue(user.nickname);
        if (!TextUtils.isEmpty(user.getRegionPath())) vrRegion.setValue(user.getRegionPath());
        if (!TextUtils.isEmpty(user.signature)) vrSign.setValue(user.signature);

        if (!TextUtils.isEmpty(user.teacher.organization)) vrOrgan.setValue(user.teacher.organization);
        if (!TextUtils.isEmpty(user.teacher.address)) vrPlace.setValue(user.teacher.address);
        if (!TextUtils.isEmpty(user.teacher.supervisor)) vrPeople.setValue(user.teacher.supervisor);
        if (!TextUtils.isEmpty(user.teacher.phone_num)) vrPhone.setValue(user.teacher.phone_num);

        // Birthday is stored in seconds and multiplied by 1000 for formatting; zero or less keeps
        // the placeholder.
        if (user.birthday > 0)
            vrBirthday.setValue(DateUtils.formatTime(user.birthday * 1000, "yyyy-MM-dd"));
    }

    /**
     * Requires at least one selected interest. The values sent come from user fields, not from the
     * row text.
     */
    @OnClick(R.id.btn_complete) public void complete() {
        if (TextUtils.isEmpty(categoryAdapter.getSelectedIds())) {
            ToastUtil.showToast("请选择至少一个兴趣");
            return;
        }

        PostRequest request = OkGo.<Result<UserBean>>post(ApiUrl.apiRoot + "user/updateTeacherInfo")
                .params("nickname", user.nickname)
                .params("sex", user.sex)
                .params("birthday", user.birthday)
                .params("hobby", categoryAdapter.getSelectedIds())
                .params("signature", user.signature)
                .params("organization", user.teacher.organization)
                .params("address", user.teacher.address)
                .params("supervisor", user.teacher.supervisor)
                .params("phone_num", user.teacher.phone_num);
        // Avatar and license are sent only when a new capture exists for that view.
        if (hasCaptureFile(ivAvatar)) request.params("avatar", getUploadedPath(ivAvatar));
        if (hasCaptureFile(ivLicense)) request.params("license", getUploadedPath(ivLicense));
        // Region is compared as row text, so a region path already loaded from user counts as set.
        if (!TextUtils.equals(vrRegion.getValue(), "点击设置")) {
            request.params("region", user.region.region_id);
        }

        request
                .execute(new ProgressCallback<Result<UserBean>>(self) {
                    // Null data leaves the screen open and the stored user unchanged.
                    @Override
                    public void onSuccess(Response<Result<UserBean>> response) {
                        UserBean user = response.body().data;
                        if (user != null) {
                            MyApp.getInstance().saveUser(user);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<Result<UserBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. Codes must match the launchers: 110 nickname, 111 sex
        // from the "sex" extra, 104 signature from the "sign" extra, 106–109 teacher fields from
        // "text".
        if (resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("text");
            switch (requestCode) {
                case 110:  // 昵称
                    user.nickname = content;
                    vrNick.setValue(content);
                    break;
                case 111:
                    user.sex = data.getIntExtra("sex", 0);
                    vrSex.setValue(user.sex == 0 ? "男" : "女");
                    break;
                case 104:  // 个性签名
                    user.signature = data.getStringExtra("sign");
                    vrSign.setValue(user.signature);
                    break;
                case 106:
                    user.teacher.organization = content;
                    vrOrgan.setValue(content);
                    break;
                case 107:
                    user.teacher.supervisor = content;
                    vrPeople.setValue(content);
                    break;
                case 108:
                    user.teacher.address = content;
                    vrPlace.setValue(content);
                    break;
                case 109:
                    user.teacher.phone_num = content;
                    vrPhone.setValue(content);
                    break;
            }
        }
    }

    @OnClick(R.id.ivAvatar) public void takePhoto() {
        showImageChooser(ivAvatar);
    }

    @OnClick(R.id.vrBirthday) public void vrBirthday(View view) {
        super.showBirthdayPicker(view);
    }

    /**
     * Fixed region names handed to the base class.
     */
    @Override protected String[] getRegionNames() {
        return new String[]{"广东", "深圳", "龙华"};
    }

    @OnClick(R.id.vrRegion) public void vrLocation() {
        super.showRegionPicker();
    }

    /**
     * Editors are prefilled from user fields rather than row text, so the placeholder is never
     * passed in.
     */
    @OnClick(R.id.vrOrgan) public void vrOrgan() {
        InputActivity.startForResult(self, 106, "机构名称", "请输入所属机构名称", user.teacher.organization);
    }

    @OnClick(R.id.vrPlace) public void vrPlace() {
        InputActivity.startForResult(self, 108, "详细地址", "请输入详细地址", user.teacher.address);
    }

    @OnClick(R.id.vrPeople) public void vrPeople() {
        InputActivity.startForResult(self, 107, "负责人", "请输入负责人姓名", user.teacher.supervisor);
    }

    @OnClick(R.id.vrPhone) public void vrPhone() {
        InputActivity.startNumeric(self, 109, "联系方式", "请输入联系方式", user.teacher.phone_num);
    }

    @OnClick(R.id.vrNick) public void vrNick() {
        InputActivity.startWithMaxLength(self, 110, "修改昵称", "请输入您的昵称", user.nickname, 25);
    }

    @OnClick(R.id.vrSex) public void vrSex() {
        SexSettingActivity.start(self, user.sex);
    }

    @OnClick(R.id.vrSign) public void vrSign() {
        super.openSignatureEditor();
    }
}
